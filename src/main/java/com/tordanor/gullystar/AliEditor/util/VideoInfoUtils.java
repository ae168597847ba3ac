/*
 * Logs whether a file exists and its size in bytes; a missing file shows exists=false bytes=0.
 */
package com.tordanor.gullystar.AliEditor.util;

import com.tordanor.gullystar.Extras.Commn;

import java.io.File;

public class VideoInfoUtils {

    public static void printVideoInfo(String path) {
        File file = new File(path);
        Commn.commonLog("videoInfo:" + path + " exists=" + file.exists() + " bytes=" + file.length());
    }
}
