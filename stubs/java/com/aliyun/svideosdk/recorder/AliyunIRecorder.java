/*
 * Each clip is a text line, unlike the SDK's recorder, which encodes camera frames into video. The
 * file finishRecording writes therefore holds those lines joined, not playable video.
 */
package com.aliyun.svideosdk.recorder;

import android.content.Context;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.effect.EffectFilter;
import com.aliyun.svideosdk.common.struct.effect.EffectImage;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import com.aliyun.svideosdk.common.struct.recorder.MediaInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * STAND-IN for the short-video SDK's recorder (the SDK is not served; camera and renderer belong
 * to a device). It keeps what the app sets and writes plain files: each startRecording and
 * stopRecording pair writes one clip (a text line naming its length and settings) and reports
 * onProgress every 50 ms and at its end, then onComplete; reaching the clip manager's maximum stops the clip
 * and reports onMaxDuration; finishRecording joins the clips into the output path and reports
 * onFinish. Callbacks come in order from one worker thread, as the SDK's do. Recorded time is
 * SystemClock.uptimeMillis divided by the rate.
 */
public class AliyunIRecorder {
    private final File clipDir;
    private final AliyunIClipManager clipManager = new AliyunIClipManager();
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
    private RecordCallback callback;
    private ScheduledFuture<?> ticking;
    private long clipStart;
    private long recordedBefore;

    public MediaInfo mediaInfo;
    public VideoQuality quality;
    public int gop;
    public SurfaceView display;
    public CameraType camera;
    public FlashType flash = FlashType.OFF;
    public boolean previewing;
    public int focusMode;
    public boolean beautyOn;
    public int beautyLevel;
    public int rotation;
    public float rate = 1f;
    public String outputPath;
    public String filter;
    public String animationFilter;
    public String music;
    public String faceTrackModelPath;
    public final List<EffectImage> images = new ArrayList<>();
    public final List<File> clips = new ArrayList<>();
    public boolean recording;
    public OnAudioCallBack audioCallBack;

    public AliyunIRecorder(Context context) {
        clipDir = new File(context.getCacheDir(), "recorder-" + System.nanoTime());
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public void setVideoQuality(VideoQuality quality) {
        this.quality = quality;
    }

    public void setGop(int gop) {
        this.gop = gop;
    }

    public void setDisplayView(SurfaceView display) {
        this.display = display;
    }

    public AliyunIClipManager getClipManager() {
        return clipManager;
    }

    public void setCamera(CameraType camera) {
        this.camera = camera;
    }

    public int switchCamera() {
        camera = camera == CameraType.FRONT ? CameraType.BACK : CameraType.FRONT;
        return camera.getType();
    }

    public FlashType switchLight() {
        flash = flash == FlashType.OFF ? FlashType.TORCH : FlashType.OFF;
        return flash;
    }

    public void startPreview() {
        previewing = true;
    }

    public void stopPreview() {
        previewing = false;
    }

    public void setFocusMode(int focusMode) {
        this.focusMode = focusMode;
    }

    public void setBeautyStatus(boolean on) {
        beautyOn = on;
    }

    public void setBeautyLevel(int level) {
        beautyLevel = level;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setFaceDetectRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setRecordRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setRecordCallBack(RecordCallback callback) {
        this.callback = callback;
    }

    public void setOnAudioCallback(OnAudioCallBack audioCallBack) {
        this.audioCallBack = audioCallBack;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    /** The sound played and recorded with the clips, from its start (ms) for its duration. */
    public void setMusic(String path, long startTime, long duration) {
        // Only the path is kept. The start time and duration are ignored here, while the SDK uses
        // them to pick the part of the sound it plays.
        music = path;
    }

    /**
     * The empty body leaves face tracking unchanged, unlike the SDK, which switches its internal
     * face tracking with this flag.
     */
    public void needFaceTrackInternal(boolean need) {
    }

    public void setFaceTrackInternalModelPath(String path) {
        faceTrackModelPath = path;
    }

    public synchronized void addImage(EffectImage image) {
        images.add(image);
    }

    public synchronized void removeImage(EffectImage image) {
        images.remove(image);
    }

    public void applyFilter(EffectFilter effectFilter) {
        filter = effectFilter.getPath();
    }

    public void applyAnimationFilter(EffectFilter effectFilter) {
        animationFilter = effectFilter.getPath();
    }

    public void removeAnimationFilter(EffectFilter effectFilter) {
        animationFilter = null;
    }

    public synchronized int startRecording() {
        if (recording || !previewing) {
            return -1;
        }
        recording = true;
        clipStart = SystemClock.uptimeMillis();
        ticking = worker.scheduleWithFixedDelay(this::tick, 0, 50, TimeUnit.MILLISECONDS);
        return 0;
    }

    private long clipDuration() {
        return (long) ((SystemClock.uptimeMillis() - clipStart) / rate);
    }

    private void tick() {
        long total;
        synchronized (this) {
            if (!recording) {
                return;
            }
            total = recordedBefore + clipDuration();
        }
        callback.onProgress(Math.min(total, clipManager.maxDuration));
        if (total >= clipManager.maxDuration) {
            stopRecording();
            worker.execute(callback::onMaxDuration);
        }
    }

    public synchronized void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        ticking.cancel(false);
        long duration = Math.min(clipDuration(), clipManager.maxDuration - recordedBefore);
        recordedBefore += duration;
        File clip = new File(clipDir, "clip-" + clips.size());
        String line = "clip " + clips.size() + " duration=" + duration + " rate=" + rate + " camera=" + camera
                + " filter=" + filter + " effect=" + animationFilter + " beauty=" + beautyLevel + " music=" + music + "\n";
        try {
            clipDir.mkdirs();
            Files.write(clip.toPath(), line.getBytes());
            clips.add(clip);
            long total = recordedBefore;
            worker.execute(() -> {
                callback.onProgress(total);
                callback.onComplete(true, duration);
            });
        } catch (IOException e) {
            worker.execute(() -> callback.onError(-1));
        }
    }

    /** Stops a running clip, joins all clips into the output path and reports it; no clips, no output. */
    public synchronized void finishRecording() {
        stopRecording();
        if (clips.isEmpty()) {
            return;
        }
        String path = outputPath;
        try (FileOutputStream out = new FileOutputStream(path)) {
            for (File clip : clips) {
                out.write(Files.readAllBytes(clip.toPath()));
            }
            clips.clear();
            recordedBefore = 0;
            worker.execute(() -> callback.onFinish(path));
        } catch (IOException e) {
            worker.execute(() -> callback.onError(-1));
        }
    }

    public void destroy() {
        stopRecording();
        worker.shutdown();
        previewing = false;
    }
}
