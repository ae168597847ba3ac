/*
 * The four states the recorder can be in; the values carry no data.
 */
package com.tordanor.gullystar.AliCamera.Util;

public enum RecordState {
    STOP,
    READY,
    RECORDING,
    COUNT_DOWN_RECORDING
}
