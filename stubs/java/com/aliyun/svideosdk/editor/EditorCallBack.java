package com.aliyun.svideosdk.editor;

/**
 * STAND-IN for the short-video SDK's editor callbacks (the SDK is not served).
 */
public interface EditorCallBack {
    void onDataReady();

    int onCustomRender(int textureId, int width, int height);

    int onTextureRender(int textureId, int width, int height);

    void onError(int errorCode);

    void onPlayProgress(long currentPlayTime, long currentStreamPlayTime);

    void onEnd(int state);
}
