package com.aliyun.svideosdk.common.struct.recorder;

/**
 * STAND-IN for the short-video SDK's camera choice (the SDK is not served); the type is the
 * camera id.
 */
public enum CameraType {
    BACK(0),
    FRONT(1);

    private final int type;

    CameraType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
