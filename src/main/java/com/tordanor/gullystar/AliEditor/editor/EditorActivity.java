/*
 * Runs a video editing screen: it turns the incoming media list into an editor project, shows it
 * in the edit view, and when editing finishes composes the result into an mp4 and opens a preview
 * of it. startEdit packs the parameters into intent extras; onCreate calls initData to rebuild
 * them, then getProjectJsonPath imports the clips and writes the project configuration that the
 * edit view loads as a file Uri. The edit view's finish listener stores the output parameters and
 * calls generatingVideo, which hands the edit's config path to mCompose with mCallback. The
 * callback drives the progress overlay, registers the finished file with the media library and
 * launches the preview. Music picked in the fragment reaches the editor either through the
 * add_sound local broadcast or through onEffectChange.
 */
package com.tordanor.gullystar.AliEditor.editor;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.aliyun.svideosdk.common.struct.common.AliyunImageClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.aliyun.svideosdk.editor.AliyunIComposeCallBack;
import com.aliyun.svideosdk.editor.AliyunIVodCompose;
import com.aliyun.svideosdk.importer.AliyunIImport;
import com.aliyun.svideosdk.importer.impl.AliyunImportCreator;
import com.aliyun.sys.AlivcSdkCore;
import com.google.gson.Gson;
import com.tordanor.gullystar.AliCamera.Util.StorageConst;
import com.tordanor.gullystar.AliCamera.Util.ThreadUtils;
import com.tordanor.gullystar.AliEditor.bean.AlivcEditInputParam;
import com.tordanor.gullystar.AliEditor.bean.AlivcEditOutputParam;
import com.tordanor.gullystar.AliEditor.bean.MediaInfo;
import com.tordanor.gullystar.AliEditor.effects.control.EffectInfo;
import com.tordanor.gullystar.AliEditor.publish.ComposeFactory;
import com.tordanor.gullystar.AliEditor.util.DateTimeUtils;
import com.tordanor.gullystar.AliEditor.util.UriUtils;
import com.tordanor.gullystar.AliEditor.util.VideoInfoUtils;
import com.tordanor.gullystar.AliEditor.view.AlivcEditView;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.new_works.Interface.OnLocalSoundMuisc;
import com.tordanor.gullystar.view.music.MusicFrameFragment;
import com.tordanor.gullystar.view.preview.PreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditorActivity extends FragmentActivity implements OnLocalSoundMuisc {

    /**
     * Set in onCreate after initData; every lifecycle method forwards to it only when it is
     * non-null.
     */
    private AlivcEditView editView;

    /**
     * Obtained anew in every onResume and released and nulled either on a completed compose or in
     * onDestroy, so it can be null between those points.
     */
    private AliyunIVodCompose mCompose;
    /**
     * Set to true by onComposeCompleted and never cleared; onBackPressed reads it to decide
     * whether leaving needs a confirmation.
     */
    private boolean mComposeCompleted;

    /**
     * Rebuilt for each compose in generatingVideo and read afterwards by mCallback to publish and
     * preview the file.
     */
    private String mOutputPath = "";

    private AlivcEditInputParam mInputParam;
    private AliyunVideoParam mVideoParam;
    /**
     * Assigned by the finish listener before composing; supplies the config path to compose and
     * the thumbnail path for the preview.
     */
    private AlivcEditOutputParam outputParam;
    boolean hasTailAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.alivc_editor_acitvity_edit);
        // Must run before getProjectJsonPath, because it fills mInputParam and mVideoParam, which
        // the importer uses.
        initData();
        editView = findViewById(R.id.alivc_edit_view);
        // 处理传过来的参数
        hasTailAnimation = mInputParam.isHasTailAnimation();
        boolean canReplaceMusic = mInputParam.isCanReplaceMusic();
        boolean isMixRecorder = mInputParam.isMixRecorder();
        ArrayList<MediaInfo> mMediaInfos = mInputParam.getMediaInfos();
        // The importer writes a project configuration file from the clips, and its path is wrapped
        // as a file Uri for the edit view.
        Uri source = Uri.fromFile(new File(getProjectJsonPath(mMediaInfos)));
        Commn.commonLog("final_uri:"+source.toString() +",media_info:"+new Gson().toJson(mMediaInfos));

        editView.setParam(mVideoParam, source, hasTailAnimation, mInputParam.isHasWaterMark());
        editView.setReplaceMusic(canReplaceMusic);
        editView.setHasRecordMusic(canReplaceMusic);
        editView.setIsMixRecord(isMixRecorder);
        // Stores the output parameters first and shows the creating overlay before starting the
        // compose, so the callbacks find both ready.
        editView.setOnFinishListener(new AlivcEditView.OnFinishListener() {
            @Override
            public void onComplete(AlivcEditOutputParam outputParam) {
                Commn.commonLog("final_video:"+new Gson().toJson(outputParam));
                EditorActivity.this.outputParam = outputParam;
                editView.ll_creating_video.setVisibility(View.VISIBLE);
                generatingVideo();
            }
        });

        // The fragment is tagged with the EDITOR choose type; the chosen sound comes back through
        // add_sound or onEffectChange.
        editView.ll_music.setOnClickListener(v -> {

            MusicFrameFragment musicFrameFragment = new MusicFrameFragment();
            Bundle arg = new Bundle();
            arg.putString(Commn.CHOOSE_TYPE, Commn.EDITOR);
            musicFrameFragment.setArguments(arg);
            musicFrameFragment.show(getSupportFragmentManager(), musicFrameFragment.getClass().getSimpleName());
        });
    }


    /**
     * Called on every onResume, so after a completed compose released the instance, returning to
     * the screen makes mCompose usable again.
     */
    private void iniCompose() {
        mCompose = ComposeFactory.INSTANCE.getAliyunVodCompose();
        mCompose.init(getApplicationContext());
        if (mCompose != null) {
            mCompose.resumeCompose();
        }
    }

    //    合成视频
    private void generatingVideo() {
        // The output name is the formatted current time plus "-compose.mp4" in the storage
        // directory, so each compose gets a new file.
        String date = DateTimeUtils.getDateTimeFromMillisecond(System
                .currentTimeMillis());
        mOutputPath = StorageConst.SDCardConstants.getDir(this) + date + "-compose.mp4";

        if (mCallback != null) {
            // Progress, completion and errors arrive through mCallback; a compose that fails to
            // start is reported the same way.
            int composeResult = mCompose.compose(outputParam.getConfigPath(), mOutputPath, mCallback);
            // A non-zero return means the compose did not start; routing it to onComposeError
            // closes the overlay and re-enables the button.
            if (composeResult != 0) {
                mCallback.onComposeError(composeResult);
            }
        }
    }

    /**
     * Reads every setting from the intent with a fallback, so a launch that skips startEdit still
     * builds parameters: 30 for frame rate, 250 for gop, 2 for ratio, 3 for resolution, 23 for
     * crf, 1 for scale rate.
     */
    private void initData() {

        Intent intent = getIntent();

        int mFrame = intent.getIntExtra("mFrame", 30);
        int mGop = intent.getIntExtra("mGop", 250);
        int mRatioMode = intent.getIntExtra("mRatioMode", 2);
        VideoQuality mVideoQuality = (VideoQuality) intent.getSerializableExtra("mVideoQuality");
        if (mVideoQuality == null) {
            mVideoQuality = VideoQuality.LD;
        }
        int mResolutionMode = intent.getIntExtra("mResolutionMode", 3);
        VideoCodecs mVideoCodec = (VideoCodecs) intent.getSerializableExtra("mVideoCodec");
        if (mVideoCodec == null) {
            mVideoCodec = VideoCodecs.H264_HARDWARE;
        }
        int mCrf = intent.getIntExtra("mCrf", 23);
        float mScaleRate = intent.getFloatExtra("mScaleRate", 1f);
        VideoDisplayMode mScaleMode = (VideoDisplayMode) intent.getSerializableExtra("mScaleMode");
        if (mScaleMode == null) {
            mScaleMode = VideoDisplayMode.FILL;
        }
        // 片尾水印
        boolean mHasTailAnimation = intent.getBooleanExtra("mHasTailAnimation", false);
        // Unlike the other flags, this one defaults to true when the extra is absent.
        boolean canReplaceMusic = intent.getBooleanExtra("canReplaceMusic", true);
        // Null when the extra is missing; startEdit only launches with a non-empty list.
        ArrayList<MediaInfo> mediaInfos = intent.getParcelableArrayListExtra("mediaInfos");
        boolean hasWaterMark = intent.getBooleanExtra("hasWaterMark", false);
        boolean isMixRecord = intent.getBooleanExtra("isMixRecord", false);

        AlivcEditInputParam.Builder builder = new AlivcEditInputParam.Builder()
                .setFrameRate(mFrame)
                .setGop(mGop)
                .setRatio(mRatioMode)
                .setVideoQuality(mVideoQuality)
                .setResolutionMode(mResolutionMode)
                .setVideoCodec(mVideoCodec)
                .setCrf(mCrf)
                .setScaleRate(mScaleRate)
                .setScaleMode(mScaleMode)
                .setHasTailAnimation(mHasTailAnimation)
                .setCanReplaceMusic(canReplaceMusic)
                .addMediaInfos(mediaInfos)
                .setHasWaterMark(hasWaterMark)
                .setIsMixRecorder(isMixRecord)
        ;
        mInputParam = builder.build();
        // Mix recordings get their video parameters from a separate generator on the same input.
        if (isMixRecord) {
            mVideoParam = mInputParam.generateMixVideoParam();
        } else {
            mVideoParam = mInputParam.generateVideoParam();
        }
        // The receiver listens for the EDITOR action and is unregistered in onDestroy, so it lives
        // exactly as long as the activity.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(add_sound, new IntentFilter(Commn.EDITOR));

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (editView != null) {
            editView.onResume();
        }
        iniCompose();
        // The extra is only logged; nothing else reads it here.
        if (getIntent().hasExtra("outputParam")) {
            Commn.commonLog("get_trimmed_video");
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (editView != null) {
            editView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (editView != null) {
            editView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters first so no broadcast reaches an edit view that is being torn down, then
        // releases any compose still held.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(add_sound);
        if (editView != null) {
            editView.onDestroy();
        }
        if (mCompose != null) {
            mCompose.release();
            mCompose = null;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (editView != null) {
            editView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (editView != null) {
            editView.onStart();
            // SDK logging is set up on each start, but only when the edit view exists.
            iniLog();
        }
    }

    /**
     * Registers the SDK core with the application context and turns on debug logging at every
     * debug logger level.
     */
    private void iniLog() {
        AlivcSdkCore.register(getApplicationContext());
        AlivcSdkCore.setLogLevel(AlivcSdkCore.AlivcLogLevel.AlivcLogDebug);
        AlivcSdkCore.setDebugLoggerLevel(AlivcSdkCore.AlivcDebugLoggerLevel.AlivcDLAll);
    }


    @Override
    public void onBackPressed() {
        // The edit view's answer decides the path: only when it returns true and no compose has
        // completed does the user get a confirmation dialog.
        boolean back = false;
        if (editView != null) {
            back = editView.onBackPressed();
        }
        if (!mComposeCompleted && back) {
            if (!mComposeCompleted) {
                new AlertDialog.Builder(this).setTitle(R.string.alivc_editor_publish_dialog_cancel_content_tip)
                        .setNegativeButton(R.string.alivc_editor_publish_goback, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Checked again inside the click because the compose may finish
                                // while the dialog is open; a running compose is cancelled before
                                // the screen closes.
                                if (!mComposeCompleted) {
                                    if (mCompose != null) {
                                        mCompose.cancelCompose();
                                    }
                                    finish();
                                } else {
                                    finish();
                                }

                            }
                        })
                        .setPositiveButton(R.string.alivc_editor_publish_continue, null)
                        .create()
                        .show();
            } else {
                super.onBackPressed();
                finish();
            }
        } else {
            // Default back handling followed by finish closes the screen without a prompt.
            super.onBackPressed();
            // 销毁页面
            finish();
        }
    }


    /**
     * 获取草稿箱json路径
     */
    private String getProjectJsonPath(List<MediaInfo> input) {
        // Adds each video as a trimmed clip and each image as a still, generates the project
        // configuration, releases the importer and returns the configuration path; items whose
        // mime type is neither video nor image are skipped.
        AliyunIImport importer = AliyunImportCreator.getImportInstance(this);
        importer.setVideoParam(mVideoParam);
        int size = input.size();
        for (int i = 0; i < size; i++) {
            MediaInfo m = input.get(i);
            if (m.mimeType.startsWith("video")) {
                // 源文件路径
                String path = m.filePath;
                // 裁剪开始时间
                long startTime = m.startTime;
                // 裁剪结束时间
                long endTime = m.startTime + m.duration;
                // 视频Clip，startTime、endTime
                Commn.commonLog("getProjectJsonPath:path="+path);

                AliyunVideoClip clip = new AliyunVideoClip.Builder()
                        .source(path)
                        .startTime(startTime)
                        .endTime(endTime)
                        .build();
                importer.addMediaClip(clip);
            } else if (m.mimeType.startsWith("image")) {
                // source：图片路径
                String path = m.filePath;
                // duration 图片停留时长
                long duration = m.duration;
                AliyunImageClip clip = new AliyunImageClip.Builder()
                        .source(path)
                        .duration(duration)
                        .build();
                importer.addMediaClip(clip);
            }
        }
        String projectJsonPath = importer.generateProjectConfigure();
        Commn.commonLog("projectConfigure:"+projectJsonPath);
        importer.release();
        return projectJsonPath;
    }


    /**
     * Each UI change is posted with runOnUiThread; the callbacks do not assume they run on the
     * main thread.
     */
    private final AliyunIComposeCallBack mCallback = new AliyunIComposeCallBack() {
        @Override
        public void onComposeError(int errorCode) {
            // The overlay closes and the right button works again, so the user can retry.
            runOnUiThread(() -> {
                editView.mTvRight.setEnabled(true);
                editView.ll_creating_video.setVisibility(View.GONE);
                editView.creating_progress.setProgress(0);
                Commn.myToast(EditorActivity.this, "Video could not be created (error " + errorCode + ")");
            });
        }

        @Override
        public void onComposeProgress(int progress) {
            runOnUiThread(() -> {
                // The right button stays disabled while progress arrives, so a second compose
                // cannot start on top of the running one.
                editView.mTvRight.setEnabled(false);
                editView.creating_progress.setProgress(progress);
            });

        }

        @Override
        public void onComposeCompleted() {

            // From API 29 the file is copied into MediaStore on a worker thread; on older versions
            // the path is passed to the media scanner as video/mp4 so it shows up in the gallery.
            if (Build.VERSION.SDK_INT >= 29) {
                ThreadUtils.runOnSubThread(() -> UriUtils.saveVideoToMediaStore(EditorActivity.this, mOutputPath));
            } else {
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{
                        mOutputPath
                }, new String[]{"video/mp4"}, null);
            }

            // Set before the UI reset so a back press from here on closes without the cancel
            // prompt.
            mComposeCompleted = true;
            runOnUiThread(() -> {
                // Releasing on the UI thread keeps this in step with onDestroy, which also
                // releases and nulls mCompose on that thread.
                if (mCompose != null) {
                    mCompose.release();
                    mCompose = null;
                }
                editView.mTvRight.setEnabled(true);
                editView.ll_creating_video.setVisibility(View.GONE);
                editView.creating_progress.setProgress(0);
            });
            VideoInfoUtils.printVideoInfo(mOutputPath);
            //发布
            Intent intent = new Intent(EditorActivity.this, PreviewActivity.class);
            // The preview receives the composed file and the edit's thumbnail path as string
            // extras.
            intent.putExtra("post_video", mOutputPath);
            intent.putExtra("post_image", outputParam.getThumbnailPath() + "");
            startActivity(intent);
        }
    };

    /**
     * Accepts only intents whose action is EDITOR and whose EDITOR extra holds JSON, parses it
     * into EffectInfo and adds that sound to the editor.
     */
    public BroadcastReceiver add_sound = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && intent.getAction().equalsIgnoreCase(Commn.EDITOR)) {
                if (intent.hasExtra(Commn.EDITOR)) {
                    if (intent.getStringExtra(Commn.EDITOR) != null) {
                        EffectInfo effectInfo = new Gson().fromJson(intent.getStringExtra(Commn.EDITOR), EffectInfo.class);
                        Commn.commonLog( "recieved_broadcast_editor:" + new Gson().toJson(effectInfo));
                        if (effectInfo != null) {
                            editView.addSoundToEditor(effectInfo);
                        }
                    }
                }
            }

        }
    };

    /**
     * 开始编辑
     */
    public static void startEdit(Context context, AlivcEditInputParam param) {
        if (param == null || param.getMediaInfos() == null || param.getMediaInfos().size() == 0) {
            return;
        }
        Intent intent = new Intent(context, EditorActivity.class);
        intent.putExtra("mFrame", param.getFrameRate());
        intent.putExtra("mGop", param.getGop());
        intent.putExtra("mRatioMode", param.getRatio());
        intent.putExtra("mVideoQuality", VideoQuality.LD);
        intent.putExtra("mResolutionMode", param.getResolutionMode());
        intent.putExtra("mVideoCodec", param.getVideoCodec());
        intent.putExtra("mCrf", param.getCrf());
        intent.putExtra("mScaleRate", param.getScaleRate());
        intent.putExtra("mScaleMode", param.getScaleMode());
        intent.putExtra("mHasTailAnimation", param.isHasTailAnimation());
        intent.putExtra("canReplaceMusic", param.isCanReplaceMusic());
        intent.putExtra("hasWaterMark", false);
        intent.putExtra("isMixRecord", param.isMixRecorder());
        intent.putParcelableArrayListExtra("mediaInfos", param.getMediaInfos());
        context.startActivity(intent);
    }

    @Override
    public void onEffectChange(EffectInfo effectInfo) {
        if (effectInfo != null) {
            editView.addSoundToEditor(effectInfo);
        }
    }


}
