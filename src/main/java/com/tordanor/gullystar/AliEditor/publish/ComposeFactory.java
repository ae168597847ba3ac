/*
 * A one-value enum that returns a new compose object from the SDK factory on every call.
 */
package com.tordanor.gullystar.AliEditor.publish;

import com.aliyun.svideosdk.editor.AliyunIVodCompose;
import com.aliyun.svideosdk.editor.impl.AliyunComposeFactory;

public enum ComposeFactory {
    INSTANCE;

    public AliyunIVodCompose getAliyunVodCompose() {
        return AliyunComposeFactory.createAliyunVodCompose();
    }
}
