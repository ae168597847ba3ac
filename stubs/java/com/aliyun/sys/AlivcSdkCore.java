package com.aliyun.sys;

import android.content.Context;

/**
 * STAND-IN for the short-video SDK's core registry (the SDK is not served): keeps the app
 * context and the log levels.
 */
public class AlivcSdkCore {
    public static Context context;
    public static AlivcLogLevel logLevel;
    public static AlivcDebugLoggerLevel debugLoggerLevel;

    public enum AlivcLogLevel {
        AlivcLogDebug
    }

    public enum AlivcDebugLoggerLevel {
        AlivcDLAll
    }

    public static void register(Context appContext) {
        context = appContext;
    }

    public static void setLogLevel(AlivcLogLevel level) {
        logLevel = level;
    }

    public static void setDebugLoggerLevel(AlivcDebugLoggerLevel level) {
        debugLoggerLevel = level;
    }
}
