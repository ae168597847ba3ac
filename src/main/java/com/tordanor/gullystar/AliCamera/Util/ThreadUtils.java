/*
 * Runs tasks off the calling thread on one shared cached pool, which makes threads as needed and
 * reuses idle ones.
 */
package com.tordanor.gullystar.AliCamera.Util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final ExecutorService SUB_THREADS = Executors.newCachedThreadPool();

    public static void runOnSubThread(Runnable runnable) {
        SUB_THREADS.execute(runnable);
    }
}
