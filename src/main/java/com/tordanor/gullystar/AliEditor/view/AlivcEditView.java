/*
 * onFinishInflate finds the child views and wires Next to complete(). setParam must be called
 * next: it creates the editor, and until then addSoundToEditor, complete and the lifecycle methods
 * do nothing. The host activity forwards its lifecycle calls to the matching methods here, which
 * pass them to the editor.
 */
package com.tordanor.gullystar.AliEditor.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;
import com.aliyun.svideosdk.common.struct.effect.EffectBean;
import com.aliyun.svideosdk.editor.AliyunIEditor;
import com.aliyun.svideosdk.editor.EditorCallBack;
import com.aliyun.svideosdk.editor.impl.AliyunEditorFactory;
import com.tordanor.gullystar.AliEditor.bean.AlivcEditOutputParam;
import com.tordanor.gullystar.AliEditor.effects.control.EffectInfo;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * The edit screen's view: plays the project the Uri names through the editor, shows its length,
 * takes music into its audio mix, and on Next saves the project with its thumbnail and hands both
 * to the finish listener. Its parts come from alivc_editor_acitvity_edit.
 */
public class AlivcEditView extends FrameLayout {
    /**
     * Public so the host activity can show, hide or update these parts directly.
     */
    public View ll_music;
    public View ll_creating_video;
    public View mTvRight;
    public ProgressBar creating_progress;
    private TextView tvInfo;
    private TextView tvMusic;
    /**
     * Null until setParam; after a failed init it stays set, so the guards that follow also check
     * its project.
     */
    private AliyunIEditor editor;
    private Uri source;
    private AliyunVideoParam videoParam;
    /**
     * Both flags are only recorded and logged here.
     */
    private boolean hasRecordMusic;
    private boolean isMixRecord;
    private OnFinishListener mOnFinishListener;

    public interface OnFinishListener {
        void onComplete(AlivcEditOutputParam outputParam);
    }

    public AlivcEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ll_music = findViewById(R.id.ll_music);
        ll_creating_video = findViewById(R.id.ll_creating_video);
        mTvRight = findViewById(R.id.tv_right);
        creating_progress = findViewById(R.id.creating_progress);
        tvInfo = findViewById(R.id.tv_edit_info);
        tvMusic = findViewById(R.id.tv_music);
        mTvRight.setOnClickListener(v -> complete());
    }

    public void setParam(AliyunVideoParam param, Uri uri, boolean hasTailAnimation, boolean hasWaterMark) {
        videoParam = param;
        source = uri;
        // callBack is a field initializer, and those run before the constructor body, so it is
        // already set when setParam uses it.
        editor = AliyunEditorFactory.creatAliyunEditor(uri, callBack);
        // A non-zero result means the project could not be loaded. The user sees a toast, and
        // nothing is shown or played.
        if (editor.init() != 0) {
            Commn.myToast(getContext(), getContext().getString(R.string.alivc_editor_project_missing));
            return;
        }
        // Example: 720 × 1280 output with a duration of 15300 gives "720 × 1280 · 15.3 s".
        tvInfo.setText(String.format(Locale.US, "%d × %d · %.1f s", param.outputWidth, param.outputHeight, editor.getDuration() / 1000f));
        editor.play();
    }

    public void setReplaceMusic(boolean canReplaceMusic) {
        // GONE also frees the layout space, unlike INVISIBLE.
        ll_music.setVisibility(canReplaceMusic ? VISIBLE : GONE);
    }

    public void setHasRecordMusic(boolean hasRecordMusic) {
        this.hasRecordMusic = hasRecordMusic;
    }

    public void setIsMixRecord(boolean isMixRecord) {
        this.isMixRecord = isMixRecord;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        mOnFinishListener = listener;
    }

    /** Puts the sound into the audio mix, replacing any earlier one. */
    public void addSoundToEditor(EffectInfo info) {
        // Ignored before setParam, or when the project failed to load.
        if (editor == null || editor.project == null) {
            return;
        }
        EffectBean music = new EffectBean();
        music.path = info.getPath();
        music.weight = info.musicWeight;
        music.startTime = info.startTime;
        // Both lengths are end minus start: startTime 2000 and endTime 12000 give 10000;
        // streamStartTime 5000 and streamEndTime 15000 give a streamDuration of 10000.
        music.duration = info.endTime - info.startTime;
        music.streamStartTime = info.streamStartTime;
        music.streamDuration = info.streamEndTime - info.streamStartTime;
        editor.applyMusic(music);
        // String.valueOf turns a null path into "null" instead of passing null to File.
        tvMusic.setText(new File(String.valueOf(info.getPath())).getName());
        Commn.commonLog("addSoundToEditor:" + info.getPath() + " recordMusic=" + hasRecordMusic + " mix=" + isMixRecord);
    }

    private void complete() {
        // Short-circuit order: the project is saved only when editor and project exist, and a
        // non-zero save result stops the hand-off.
        if (editor == null || editor.project == null || editor.saveEffectToLocal() != 0) {
            return;
        }
        // The thumbnail is written next to the project config that the source Uri points to.
        File config = new File(source.getPath());
        File thumbnail = new File(config.getParentFile(), "thumbnail.png");
        // The placeholder is a quarter of the output size, e.g. 720 × 1280 gives 180 × 320; an
        // output side under 4 gives 0, and createBitmap rejects that.
        Bitmap frame = Bitmap.createBitmap(videoParam.outputWidth / 4, videoParam.outputHeight / 4, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(thumbnail)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed thumbnail is only logged; the listener still gets the path.
            Commn.commonLog("thumbnail:" + e);
        }
        if (mOnFinishListener != null) {
            mOnFinishListener.onComplete(new AlivcEditOutputParam(config.getPath(), thumbnail.getPath()));
        }
    }

    public void onStart() {
        Commn.commonLog("editView:onStart");
    }

    public void onResume() {
        if (editor != null) {
            editor.resume();
        }
    }

    public void onPause() {
        if (editor != null) {
            editor.pause();
        }
    }

    public void onStop() {
        if (editor != null) {
            editor.stop();
        }
    }

    public void onDestroy() {
        if (editor != null) {
            editor.onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Commn.commonLog("editView:onActivityResult:" + requestCode + ":" + resultCode);
    }

    /** True: leaving the edit asks first. */
    public boolean onBackPressed() {
        // Always true, whatever the editor state.
        return true;
    }

    /**
     * Created with the view, before setParam can use it; apart from logging, it leaves playback
     * alone.
     */
    private final EditorCallBack callBack = new EditorCallBack() {
        @Override
        public void onDataReady() {
            Commn.commonLog("editor:onDataReady");
        }

        @Override
        public int onCustomRender(int textureId, int width, int height) {
            // Returning the incoming texture unchanged passes the frame through without custom
            // drawing.
            return textureId;
        }

        @Override
        public int onTextureRender(int textureId, int width, int height) {
            return textureId;
        }

        @Override
        public void onError(int errorCode) {
            Commn.commonLog("editor:onError:" + errorCode);
        }

        @Override
        public void onPlayProgress(long currentPlayTime, long currentStreamPlayTime) {
        }

        @Override
        public void onEnd(int state) {
            Commn.commonLog("editor:onEnd:" + state);
        }
    };
}
