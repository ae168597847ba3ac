package com.tordanor.gullystar.customview.progressbar;

public interface ProgressBarListener {
    /** The recorded time so far in ms; the maximum itself is reported exactly once reached. */
    void TimeInMill(long ProgressTime);
}
