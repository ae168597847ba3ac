package com.aliyun.svideosdk.editor.impl;

import android.net.Uri;

import com.aliyun.svideosdk.editor.AliyunIEditor;
import com.aliyun.svideosdk.editor.EditorCallBack;

/**
 * STAND-IN for the short-video SDK's editor factory (the SDK is not served).
 */
public class AliyunEditorFactory {

    public static AliyunIEditor creatAliyunEditor(Uri uri, EditorCallBack callBack) {
        return new AliyunIEditor(uri, callBack);
    }
}
