/*
 * Opens the video whose path comes in the launching intent with the Aliyun short-video editor and
 * starts playback at once. It then ties the editor's pause, resume and teardown to the activity
 * lifecycle. The editor is created only when the intent carries the path extra. Otherwise it stays
 * null and every lifecycle hook skips it.
 */
package com.tordanor.gullystar.view.editor;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.aliyun.svideosdk.editor.AliyunIEditor;
import com.aliyun.svideosdk.editor.EditorCallBack;
import com.aliyun.svideosdk.editor.impl.AliyunEditorFactory;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.databinding.ActivityMyNewAliEditorBinding;

import java.io.File;

public class MyNewAliEditorActivity extends AppCompatActivity {

    EditorCallBack editorCallBack;
    /**
     * This is null until loadPreview finds the path extra, so each lifecycle method checks it
     * before calling it.
     */
    private AliyunIEditor editor;
    private ActivityMyNewAliEditorBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_new_ali_editor);
        loadPreview();
    }

    private void loadPreview() {
        // The callbacks take no action, and both render hooks return 0, so render, error, progress
        // and end events do not change this screen.
        editorCallBack = new EditorCallBack() {
            @Override
            public void onDataReady() {

            }

            @Override
            public int onCustomRender(int textureId, int width, int height) {
                return 0;
            }

            @Override
            public int onTextureRender(int textureId, int width, int height) {
                return 0;
            }

            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onPlayProgress(long currentPlayTime, long currentStreamPlayTime) {

            }

            @Override
            public void onEnd(int state) {

            }
        };
        String path;
        if (getIntent().hasExtra(Commn.video_path)) {
            Commn.commonLog("video_path:" + getIntent().getStringExtra(Commn.video_path));
            path = getIntent().getStringExtra(Commn.video_path);
            // The path is wrapped with Uri.fromFile, so the extra must be a local file path, not a
            // remote URL.
            editor = AliyunEditorFactory.creatAliyunEditor(Uri.fromFile(new File(path)), editorCallBack);
            editor.play();
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        if (editor != null) {
            editor.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (editor != null) {
            editor.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (editor != null) {
            // This releases the editor's resources when the activity is torn down, after the
            // framework's own onDestroy work.
            editor.onDestroy();
        }
    }

}
