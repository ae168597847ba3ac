package com.aliyun.svideosdk.editor;

import android.net.Uri;

import com.aliyun.svideosdk.common.struct.effect.EffectBean;
import com.aliyun.svideosdk.common.struct.project.Project;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * STAND-IN for the short-video SDK's editor and player (the SDK is not served; rendering belongs
 * to a device). It reads the project (or the single media file) the Uri names, keeps the music
 * the app applies, writes it back into the project on saveEffectToLocal, and plays: play reports
 * onDataReady, the progress to the project's end and onEnd from a worker thread, or onError when
 * the file is missing.
 */
public class AliyunIEditor {
    private final File file;
    private final EditorCallBack callBack;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    public Project project;
    public boolean playing;

    public AliyunIEditor(Uri uri, EditorCallBack callBack) {
        this.file = new File(uri.getPath());
        this.callBack = callBack;
    }

    /** Loads the project: 0, or -1 when the file is missing. */
    public int init() {
        project = Project.read(file);
        return project == null ? -1 : 0;
    }

    public long getDuration() {
        return project == null ? 0 : project.duration();
    }

    public void play() {
        if (project == null && init() != 0) {
            worker.execute(() -> callBack.onError(-1));
            return;
        }
        playing = true;
        long duration = getDuration();
        worker.execute(() -> {
            callBack.onDataReady();
            callBack.onPlayProgress(duration, duration);
            callBack.onEnd(0);
        });
    }

    public void resume() {
        playing = project != null;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void applyMusic(EffectBean music) {
        project.music.clear();
        project.music.add(music);
    }

    public int saveEffectToLocal() {
        try {
            project.write(file);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public void onDestroy() {
        playing = false;
        worker.shutdown();
    }
}
