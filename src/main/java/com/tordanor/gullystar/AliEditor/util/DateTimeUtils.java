/*
 * Turns epoch milliseconds into a date-time stamp for use in file names.
 */
package com.tordanor.gullystar.AliEditor.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /** The time as a file-name-safe stamp, e.g. 2026-12-16-17-05-09. */
    public static String getDateTimeFromMillisecond(long millis) {
        // A new formatter on each call avoids sharing SimpleDateFormat across threads; Locale.US
        // keeps the digits ASCII, and the device time zone is used.
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date(millis));
    }
}
