package com.aliyun.svideosdk.editor;

import android.content.Context;

import com.aliyun.svideosdk.common.struct.project.Project;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * STAND-IN for the short-video SDK's composer (the SDK is not served; encoding belongs to a
 * device). compose reads the project config on a worker thread, reports progress in steps of 25,
 * writes the output file (the project, marked composed) and reports onComposeCompleted, or
 * onComposeError when the config is missing or the output can't be written.
 */
public class AliyunIVodCompose {
    private ExecutorService worker;
    private volatile boolean cancelled;

    public void init(Context context) {
        worker = Executors.newSingleThreadExecutor();
    }

    public void resumeCompose() {
        cancelled = false;
    }

    public int compose(String configPath, String outputPath, AliyunIComposeCallBack callBack) {
        cancelled = false;
        worker.execute(() -> {
            Project project = configPath == null ? null : Project.read(new File(configPath));
            if (project == null) {
                callBack.onComposeError(-1);
                return;
            }
            for (int progress = 0; progress <= 100; progress += 25) {
                if (cancelled) {
                    return;
                }
                callBack.onComposeProgress(progress);
            }
            project.composed = true;
            try {
                project.write(new File(outputPath));
                callBack.onComposeCompleted();
            } catch (IOException e) {
                callBack.onComposeError(-2);
            }
        });
        return 0;
    }

    public void cancelCompose() {
        cancelled = true;
    }

    public void release() {
        worker.shutdown();
    }
}
