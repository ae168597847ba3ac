package com.aliyun.svideosdk.recorder;

import android.graphics.Bitmap;

/**
 * STAND-IN for the short-video SDK's recorder callbacks (the SDK is not served).
 */
public interface RecordCallback {
    void onComplete(boolean validClip, long clipDuration);

    void onFinish(String outputPath);

    void onProgress(long duration);

    void onMaxDuration();

    void onError(int errorCode);

    void onInitReady();

    void onDrawReady();

    void onPictureBack(Bitmap bitmap);

    void onPictureDataBack(byte[] data);
}
