/*
 * Runs a full-screen portrait camera screen that records short video with the Aliyun recorder and
 * hands the result to the editor. Once the camera permissions are granted, iniAliCamera configures
 * the recorder and starts the preview. It then starts background tasks that scan the filter folder
 * and copy assets; when the copy ends, the face-track model path and logo image are set. Click
 * handlers drive recording, speed, beauty, filter and effect choices, and recorder callbacks move
 * the views between the idle and recording layouts. State that both sides share: recordState,
 * RECORDED_DURATION and outputpath are written by callbacks and handlers and read by the done
 * button and goToEditor.
 */
package com.tordanor.gullystar.view.recordvideo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.aliyun.common.utils.CommonUtil;
import com.aliyun.common.utils.MySystemParams;
import com.aliyun.common.utils.StorageUtils;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.effect.EffectFilter;
import com.aliyun.svideosdk.common.struct.effect.EffectImage;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import com.aliyun.svideosdk.common.struct.recorder.MediaInfo;
import com.aliyun.svideosdk.recorder.AliyunIClipManager;
import com.aliyun.svideosdk.recorder.AliyunIRecorder;
import com.aliyun.svideosdk.recorder.RecordCallback;
import com.aliyun.svideosdk.recorder.impl.AliyunRecorderCreator;
import com.tordanor.gullystar.AliEditor.effects.control.EffectInfo;
import com.tordanor.gullystar.AliCamera.Fragment.BeatyFragment;
import com.tordanor.gullystar.AliCamera.Fragment.EffectFilter.EffectFilterFragment;
import com.tordanor.gullystar.AliCamera.Fragment.Filters.FilterFragment;
import com.tordanor.gullystar.AliCamera.Interface.BeautyChangerListener;
import com.tordanor.gullystar.AliCamera.Interface.OnEffectFilterListener;
import com.tordanor.gullystar.AliCamera.Interface.OnFilterItemClickListener;
import com.tordanor.gullystar.AliCamera.NotchScreenUtil;
import com.tordanor.gullystar.AliCamera.PlayBackSpeed.RecordRate;
import com.tordanor.gullystar.AliCamera.Util.FixedToastUtils;
import com.tordanor.gullystar.AliCamera.Util.RecordCommon;
import com.tordanor.gullystar.AliCamera.Util.RecordState;
import com.tordanor.gullystar.AliCamera.Util.ScreenUtils;
import com.tordanor.gullystar.AliCamera.Util.StorageConst;
import com.tordanor.gullystar.AliCamera.Util.ThreadUtils;
import com.tordanor.gullystar.AliCamera.View.OrientationDetector;
import com.tordanor.gullystar.AliCamera.bean.LittleVideoParamConfig;
import com.tordanor.gullystar.AliCamera.recorder.util.SharedPreferenceUtils;
import com.tordanor.gullystar.AliEditor.EditorMediaActivity;
import com.tordanor.gullystar.AliEditor.bean.AlivcEditInputParam;
import com.tordanor.gullystar.AliEditor.editor.EditorActivity;
import com.tordanor.gullystar.AliEditor.util.PermissionUtils;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.Extras.Permissions;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.customview.progressbar.ProgressBarListener;
import com.tordanor.gullystar.databinding.ActivityMyNewAliCameraBinding;
import com.tordanor.gullystar.view.music.MusicFrameFragment;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import static com.tordanor.gullystar.Extras.Commn.commonLog;

/**
 * Implements the three listener interfaces so the beauty, filter and effect dialogs opened in
 * handleClicks report back to this activity, which passes each choice to the recorder.
 */
public class MyNewAliCamera extends AppCompatActivity implements BeautyChangerListener, OnFilterItemClickListener, OnEffectFilterListener {

    /**
     * Assigned in onCreate by DataBindingUtil.setContentView; all view access goes through it, so
     * nothing that touches views may run before that call.
     */
    private ActivityMyNewAliCameraBinding binding;
    private static final int PERMISSION_REQUEST_CODE = 1001;
    private Context context;
    /**
     * Both activity and context hold this instance; lambdas and the nested tasks use them in place
     * of an outer-class reference.
     */
    private MyNewAliCamera activity;
    private BeautyChangerListener beautyChangerListener;
    private OrientationDetector orientationDetector;
    /**
     * Set by startRecording to a fresh timestamped file for each clip, then replaced in onFinish
     * by the path the recorder reports; goToEditor reads that last value.
     */
    private String outputpath;
    /**
     * The latest value from onProgress, in milliseconds; the done button compares it with
     * MIN_RECORDING_TIME, and goToEditor passes it to the editor as the clip duration.
     */
    private long RECORDED_DURATION;
    /**
     * True from onPause or onDestroy until onResume; while it is true, startRecording refuses to
     * start a clip.
     */
    private boolean mIsBackground;
    /**
     * Limits are in milliseconds: 2000, and 15000 unless the starter sends "mMaxDuration".
     */
    private final int MIN_RECORDING_TIME = 2 * 1000;
    private int MAX_RECORDING_TIME = 15 * 1000;

    /**
     * Given to recorder.setGop and forwarded unchanged to the editor as "mGop".
     */
    private int mGop = 5;
    /**
     * 编码视频参数
     */
    private VideoCodecs mVideoCodec = VideoCodecs.H264_HARDWARE;
    private CameraType cameraType = CameraType.FRONT;
    private FlashType flashType = FlashType.OFF;
    /**
     * Not used by the recorder here; forwarded to the editor as "mResolutionMode".
     */
    private int mResolutionMode = 3;
    /**
     * Forwarded to the editor as "mRatioMode" and used by setRaceEffectView to pick the logo
     * height scale; changeAspectRatio cycles it through 0, 1 and 2.
     */
    private int mAspectRatio = 2;
    private RecordRate recordRate = RecordRate.STANDARD;
    private boolean isMaxDuration = false;
    /**
     * Starts at STOP and is only written through setRecordState; the start button and the
     * recording overlay read it to decide between starting and stopping.
     */
    private RecordState recordState = RecordState.STOP;
    private AliyunIClipManager clipManager;
    private int rotation;
    /**
     * When true, setFaceTrackModePath also places the logo image after setting the model path.
     */
    private boolean isSvideoRace = true;
    private EffectImage effectImage;
    /**
     * Filled on a worker thread by setAssetPath; slot 0 is null and the other slots hold full
     * filter folder paths.
     */
    private String[] mEffDirs;
    private AsyncTask<Void, Void, Void> assetPathTask;
    private AsyncTask<Void, Void, Void> copyAssetsTask;
    private OnFilterItemClickListener filterItemClickListener;
    private OnEffectFilterListener onEffectFilterListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //lock in portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //singe MySystemParams
        MySystemParams.getInstance().init(this);
        // Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Remove notification bar
        Window window = getWindow();
        //hide the status bar unless the screen has a notch
        if (!NotchScreenUtil.checkNotchScreen(this)) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Runs after requestWindowFeature above, which Android requires to come before the content
        // view is set.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_new_ali_camera);
        activity = this;
        context = this;
        beautyChangerListener = this;
        filterItemClickListener = this;
        onEffectFilterListener = this;
        // The override is read before permissions are requested, so the clip limit, music range
        // and progress bar length all see it; a missing, zero or negative extra keeps 15000, and
        // an extra of 30000 gives a 30000 ms limit.
        if (getIntent().getIntExtra("mMaxDuration", 0) > 0) {
            MAX_RECORDING_TIME = getIntent().getIntExtra("mMaxDuration", 0);
        }
        // The recorder is only created from the grant callback, so until then recorder is null and
        // no click handlers are installed.
        iniPermissions();
    }
    /**
     * Checks the permission set with TedPermission; a grant leads to iniAliCamera, a denial shows
     * the message and asks again.
     */
    private void iniPermissions() {
        TedPermission.with(context)
                .setPermissionListener(iniCameraListener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Permissions.ali_camera_permissions)
                .check();
    }
    PermissionListener iniCameraListener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            iniAliCamera();
        }
        @Override
        public void onPermissionDenied(List<String> deniedPermissions) {
            // Asks again with the same settings, so the camera stays uninitialized until the
            // permissions are granted.
            iniPermissions();
        }
    };
    /**
     * Null until permissions are granted; this is why onResume, onPause, switchCamera and several
     * handlers check it first.
     */
    AliyunIRecorder recorder;
    /**
     * Configures media size, quality, GOP and optional music, then attaches the preview view. The
     * recorder callbacks are registered before startPreview. Clip limits and beauty are applied
     * next, then the asset tasks and progress bar start. Click handlers are wired last, so no
     * button acts before the recorder exists.
     */
    private void iniAliCamera() {
        recorder = AliyunRecorderCreator.getRecorderInstance(context);
        MediaInfo mediaInfo = new MediaInfo();
        /***************************  set video size ********************************/
        mediaInfo.setVideoHeight(900);
        mediaInfo.setVideoWidth(400);
        recorder.setMediaInfo(mediaInfo);
        /***************************  set video quality ********************************/
        recorder.setVideoQuality(VideoQuality.HD);
        /***************************  set GOP ********************************/
        recorder.setGop(mGop);
        // With a sound extra, the recorder gets that sound path with 0 and MAX_RECORDING_TIME, so
        // the music range follows any mMaxDuration override; the sound name is shown on the sound
        // button.
        if (getIntent().hasExtra(Commn.sound_uri)) {
            recorder.setMusic(getIntent().getStringExtra(Commn.sound_uri), 0, MAX_RECORDING_TIME);
            binding.tvMySounds.setText(getIntent().getStringExtra(Commn.sound_name));
        }
        /********************************************************************/
        recorder.setDisplayView(binding.cameraPreview);
        // The clip manager stores the recorded segments; its limits are set after the preview
        // starts.
        clipManager = recorder.getClipManager();
        callbackRecording();
        /********************************************************************/
        recorder.setCamera(CameraType.FRONT);
        recorder.startPreview();
        // The detector is created only after the preview runs, because its listener immediately
        // pushes rotations into the recorder.
        initOrientationDetector();
        recorder.setFocusMode(0);
        /***************************  clip duration ********************************/
        clipManager.setMaxDuration(MAX_RECORDING_TIME);
        clipManager.setMinDuration(MIN_RECORDING_TIME);
        /*************************************************************/
        // face beaty
        recorder.setBeautyStatus(true);
        // Starts from the saved beauty level; later changes come from the beauty dialog through
        // getBeautyRange.
        recorder.setBeautyLevel(SharedPreferenceUtils.getBeautyLevel(context));
        // Scans the filter folder on a worker thread, while copyFilters copies the bundled assets
        // after a delay.
        initAssetPath();
        copyFilters();
        iniProgress();
        commonLog("private_direct:"+getDir("svideo_libs", Context.MODE_PRIVATE).getAbsolutePath());
        handleClicks();
    }
    /**
     * The bar animates over MAX_RECORDING_TIME ms by itself, and each clip boundary gets a white
     * 4-wide divider from onComplete. Its listener reports elapsed milliseconds and calls
     * finishRecording when the value equals the limit exactly; with a 15000 limit, only a report
     * of 15000 triggers it.
     */
    private void iniProgress() {
        binding.progressBar.enableAutoProgressView(MAX_RECORDING_TIME);
        binding.progressBar.setDividerColor(Color.WHITE);
        binding.progressBar.setDividerEnabled(true);
        binding.progressBar.setDividerWidth(4);
        binding.progressBar.SetListener(new ProgressBarListener() {
            @Override
            public void TimeInMill(long ProgressTime) {
                //progress_on_finish
                commonLog("current_progress_millis:"+ProgressTime);
                if(MAX_RECORDING_TIME==ProgressTime){
                    recorder.finishRecording();
                }
            }
        });
        // The three shader stops use one theme color, so the bar fills in a single color.
        binding.progressBar.setShader(new int[]{ContextCompat.getColor(this,R.color.colorTheme),ContextCompat.getColor(this,R.color.colorTheme),ContextCompat.getColor(this,R.color.colorTheme)});
    }
    /**
     * Posts to the looper of the calling thread and waits 700 ms before starting CopyAssetsTask on
     * the thread pool; when that task finishes, it sets the face-track path and logo.
     */
    private void copyFilters() {
        final Handler handler = new Handler();
        // here we start copy task with a little delay
        handler.postDelayed(() -> {
            copyAssetsTask = new CopyAssetsTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }, 700);
    }
    /**
     * On each orientation change it recomputes the rotation with getCameraRotation and applies the
     * same value to the preview, face detection and recording, so all three stay in step.
     */
    private void initOrientationDetector() {
        orientationDetector = new OrientationDetector(context);
        orientationDetector.setOrientationChangedListener(new OrientationDetector.OrientationChangedListener() {
            @Override
            public void onOrientationChanged() {
                rotation = getCameraRotation();
                recorder.setRotation(rotation);
                recorder.setFaceDetectRotation(rotation);
                recorder.setRecordRotation(rotation);
            }
        });
    }
    /**
     * Binds recorder events to screen state. A stopped clip arrives as onComplete and a finalized
     * recording as onFinish, which opens the editor. Progress ticks switch the views into the
     * recording layout, and errors reset recordState.
     */
    private void callbackRecording() {
        recorder.setRecordCallBack(new RecordCallback() {
            @Override
            public void onComplete(boolean validClip, long clipDuration) {
                // The view and progress updates are wrapped in runOnUiThread so views are touched
                // on the main thread, whatever thread delivers the callback.
                runOnUiThread(() -> {
                    binding.progressBar.pause();
                    // Pausing and then adding a divider marks the clip boundary, so the next clip
                    // continues the bar from the same point.
                    binding.progressBar.addDivider();
                    setRecordState(RecordState.STOP);
                    updateDefaultView();
                });
                commonLog("Recording:onComplete:l:"+clipDuration);
            }
            @Override
            public void onFinish(final String outputPath) {
                // Replaces the per-clip path from startRecording with the finalized output, which
                // goToEditor reads next.
                outputpath = outputPath;
                commonLog("Recording:onFinish:"+outputpath);
                // now go to editor with videopath
                goToEditor();
            }
            @Override
            public void onProgress(final long duration) {
                // Stored for both the done button's minimum check and the duration passed to the
                // editor; each tick also reapplies the recording layout.
                RECORDED_DURATION = duration;
                commonLog("Recording:onProgress:"+duration);
                updateRecordingView();
            }
            @Override
            public void onMaxDuration() {
                isMaxDuration = true;
                // Reaching the clip limit finalizes at once, which leads to onFinish and the
                // editor.
                recorder.finishRecording();
                commonLog("Recording:onMaxDuration:");
            }
            @Override
            public void onError(int errorCode) {
                commonLog("Recording:onError:"+errorCode);
                // Only the state is reset here; the views stay in whatever layout they were in.
                setRecordState(RecordState.STOP);
            }
            @Override
            public void onInitReady() {
                commonLog("Recording:onInitReady:");
            }
            @Override
            public void onDrawReady() { commonLog("Recording:onDrawReady:"); }

            @Override
            public void onPictureBack(Bitmap bitmap) {

            }

            @Override
            public void onPictureDataBack(byte[] data) {

            }
        });
        // The audio callback only logs; the sample data is not used.
        recorder.setOnAudioCallback((data, length) -> { commonLog("Recording:onAudioDataBack:bytes:"+data+":length:"+length); });
    }
    /**
     * Wraps the finished file in a one-item list of the editor's own MediaInfo (fully qualified
     * because the SDK MediaInfo is imported), starting at 0 with the recorded duration, then opens
     * EditorActivity. It passes frame rate 30 and this screen's ratio, GOP, HD quality, resolution
     * mode and codec.
     */
    private void goToEditor() {
        com.tordanor.gullystar.AliEditor.bean.MediaInfo mMediaInfo = new com.tordanor.gullystar.AliEditor.bean.MediaInfo();
        mMediaInfo.filePath = outputpath;
        mMediaInfo.startTime = 0;
        mMediaInfo.mimeType = "video";
        // Milliseconds fit in an int for any realistic length; 8000 ms of recording arrives as
        // 8000.
        mMediaInfo.duration = (int) RECORDED_DURATION;
        ArrayList<com.tordanor.gullystar.AliEditor.bean.MediaInfo> mediaInfos = new ArrayList<>();
        mediaInfos.add(mMediaInfo);
        Intent intent = new Intent(activity, EditorActivity.class);
        intent.putExtra("mFrame", 30);
        intent.putExtra("mRatioMode", mAspectRatio);
        intent.putExtra("mGop", mGop);
        intent.putExtra("mVideoQuality", VideoQuality.HD);
        intent.putExtra("mResolutionMode", mResolutionMode);
        intent.putExtra("mVideoCodec", mVideoCodec);

        intent.putExtra("canReplaceMusic", true);
        intent.putExtra("hasWaterMark", true);
        intent.putParcelableArrayListExtra("mediaInfos", mediaInfos);
        startActivity(intent);
    }

    /**
     * The exact inverse of updateRecordingView: the same ten views flip between shown and hidden.
     * The done button is also disabled and made transparent, so it cannot be pressed between
     * clips.
     */
    private void updateDefaultView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                 /* exit_RecordingView */
                binding.rlRecordingView.setVisibility(View.GONE);
                binding.ivStartVideo.setVisibility(View.VISIBLE);
                binding.tvDoneRecording.setEnabled(false);
                binding.tvDoneRecording.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                /* exit_RecordingView */
                binding.llCameraContent.setVisibility(View.VISIBLE);
                binding.llSpeedContainer.setVisibility(View.VISIBLE);
                binding.ivFlip.setVisibility(View.VISIBLE);
                binding.ivGallery.setVisibility(View.VISIBLE);
                binding.ivClose.setVisibility(View.VISIBLE);
                binding.llSound.setVisibility(View.VISIBLE);
            }
        });
    }private void updateRecordingView() {
        // Runs on every onProgress tick, so during recording the same visibility is set again many
        // times; it enables the done button and paints it red.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                /* enter_RecordingView */
                binding.rlRecordingView.setVisibility(View.VISIBLE);
                binding.ivStartVideo.setVisibility(View.GONE);
                binding.tvDoneRecording.setEnabled(true);
                binding.tvDoneRecording.setBackgroundColor(context.getResources().getColor(R.color.red));
                /* enter_RecordingView */
                binding.llCameraContent.setVisibility(View.GONE);
                binding.llSpeedContainer.setVisibility(View.GONE);
                binding.ivFlip.setVisibility(View.GONE);
                binding.ivGallery.setVisibility(View.GONE);
                binding.ivClose.setVisibility(View.GONE);
                binding.llSound.setVisibility(View.GONE);
            }
        });
    }
    private void handleClicks() {
        binding.ivFlip.setOnClickListener(view -> switchCamera());
        // Each tap builds a new dialog and passes this activity as its listener, so selections
        // come back through getBeautyRange, onFilterClick or onEffectClick.
        binding.cameraWidges.ivBeauty.setOnClickListener(view -> new BeatyFragment(beautyChangerListener).show(getSupportFragmentManager(),""));
        binding.ivClose.setOnClickListener(view -> onBackPressed());
        binding.cameraWidges.ivFlash.setOnClickListener(view -> {
            // Toggles the light only once the recorder exists; the flashType field is not updated
            // here.
            if(recorder!=null){
                recorder.switchLight();
            }
        });
        binding.cameraWidges.ivFilter.setOnClickListener(view -> new FilterFragment(filterItemClickListener).show(getSupportFragmentManager(),""));
        binding.cameraWidges.ivEffects.setOnClickListener(view -> new EffectFilterFragment(onEffectFilterListener).show(getSupportFragmentManager(),""));
        binding.ivStartVideo.setOnClickListener(view -> startRecording());

        binding.rlRecordingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the plain RECORDING state matches, so a tap during COUNT_DOWN_RECORDING is
                // ignored. Stopping the clip later fires onComplete, which resets the views again.
                if(recordState ==RecordState.RECORDING) {
                    updateDefaultView();
                    recorder.stopRecording();
                }
            }
        });
        binding.tvDoneRecording.setOnClickListener(view -> {//stop recording
            // Below the 2000 ms minimum, the button only ends the current clip (onComplete) so
            // recording can resume. At or past it, it finalizes the output (onFinish), which opens
            // the editor.
            if(RECORDED_DURATION<MIN_RECORDING_TIME){
                // This path ends the clip without finalizing, so onComplete runs and recording can
                // resume.
                stopRecording();
            }else {
                // Finalizing the recording fires onFinish, which opens the editor with this file.
                recorder.finishRecording();
            }
        });
        playbackSpeedClick();
        binding.ivGallery.setOnClickListener(view -> jumpToEditor());
        // The sound picker in camera mode: a picked sound opens the recorder with it.
        binding.llSound.setOnClickListener(view -> new MusicFrameFragment().show(getSupportFragmentManager(), MusicFrameFragment.class.getSimpleName()));
    }
    /**
     * Storage permissions needed before the import screen can list media.
     */
    String[] permission = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",};
    /**
     * If a storage permission is missing, it only requests it with PERMISSION_REQUEST_CODE, and
     * the import screen opens on a later tap. Otherwise it opens the import screen with fixed
     * settings: ratio 3, frame rate 25, GOP 125, and the scale mode and quality from
     * LittleVideoParamConfig.Editor.
     */
    private void jumpToEditor() {
        if (!PermissionUtils.checkPermissionsGroup(this, permission)) {
            PermissionUtils.requestPermissions(this, permission, PERMISSION_REQUEST_CODE);
        } else {
            EditorMediaActivity.startImport(this,
                    new AlivcEditInputParam.Builder()
                            .setRatio(3)
                            .setScaleMode(LittleVideoParamConfig.Editor.VIDEO_SCALE)
                            .setVideoQuality(LittleVideoParamConfig.Editor.VIDEO_QUALITY)
                            .setFrameRate(25)
                            .setGop(125)
                            .build());
        }
    }
    /**
     * Ends only the current clip; the recorder then reports it through onComplete.
     */
    private void stopRecording(){
        if(recorder!=null){
            recorder.stopRecording();
        }
    }
    /**
     * The start button acts as a toggle: when a clip is running it stops it. Otherwise it checks
     * free space, switches to the recording layout, and starts a new clip in a file named with the
     * current millisecond timestamp and "-record.mp4". The progress bar resumes from where the
     * last onComplete paused it.
     */
    private void startRecording(){
        // SDFreeSize must be at least 50 * 1000 * 1000 before any start or stop is allowed; below
        // that a toast is shown and nothing else happens.
        if(CommonUtil.SDFreeSize()<50 * 1000 * 1000){
            FixedToastUtils.show(context, getResources().getString(R.string.alivc_music_no_free_memory));
            return;
        }
        if(recordState == RecordState.RECORDING || recordState == RecordState.COUNT_DOWN_RECORDING){
            stopRecording();
            return;
        }
        // A start is skipped without a recorder or while backgrounded, so a tap during onPause
        // cannot open the camera.
        if (recorder!= null && !mIsBackground) {
            updateRecordingView();
            outputpath = StorageConst.SDCardConstants.getDir(context.getApplicationContext())
                    + File.separator + System.currentTimeMillis() + "-record.mp4";
            recorder.setOutputPath(outputpath);
            setRecordState(RecordState.RECORDING);
            recorder.startRecording();
            binding.progressBar.resume();
            commonLog("startRecording" +
                    "    isStopToCompleteDuration:"+outputpath);
        }
    }

    /**
     * Maps a RECORDING request made from READY to COUNT_DOWN_RECORDING and stores any other
     * request as given. From STOP, a RECORDING request stores RECORDING; from READY it stores
     * COUNT_DOWN_RECORDING.
     */
    private void setRecordState(RecordState state){
        // A recording request while ready becomes a countdown recording
        if(state == RecordState.RECORDING) {
            if (recordState == RecordState.READY) {
                recordState = RecordState.COUNT_DOWN_RECORDING;
            }else {
                recordState = state;
            }
        }else {
            recordState = state;
        }
    }
    /**
     *
     * @return the current state, with countdown recording reported as recording
     */
    public RecordState getRecordState() {
        // Both recording variants are reported as RECORDING, so callers see one state whether or
        // not a countdown came first.
        if(recordState.equals(RecordState.COUNT_DOWN_RECORDING) || recordState.equals(RecordState.RECORDING)){
            return RecordState.RECORDING;
        }
        return recordState;
    }
    /**
     * Each of the five speed labels highlights itself, stores its RecordRate and passes that
     * rate's getRate value to the recorder, which applies it to clips recorded from then on.
     */
    private void playbackSpeedClick() {
        binding.speed.tvFaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onfasterSpeedBG();
                recordRate = RecordRate.VERY_FAST;
                recorder.setRate(recordRate.getRate());
            }
        });
        binding.speed.tvFast.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View view) {
                onfastSpeedBG();
                recordRate = RecordRate.FAST;
                recorder.setRate(recordRate.getRate());
            }
        });
        binding.speed.tvNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onnormalSpeedBG();
                recordRate = RecordRate.STANDARD;
                recorder.setRate(recordRate.getRate());
            }
        });
        binding.speed.tvSlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onslowSpeedBG();
                recordRate = RecordRate.FLOW;
                recorder.setRate(recordRate.getRate());
            }
        });
        binding.speed.tvSlower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onslowerSpeedBG();
                recordRate = RecordRate.VERY_FLOW;
                recorder.setRate(recordRate.getRate());
            }
        });
    }
    /**
     * The five highlight helpers share one pattern: the chosen label gets black text and a
     * selection background, and the other four get white text and no background (resource 0). The
     * two end labels use the right and left drawables; the inner three share the center drawable.
     */
    private void onfasterSpeedBG() {
        binding.speed.tvFaster.setTextColor(context.getResources().getColor(R.color.black));
        binding.speed.tvFaster.setBackgroundResource(R.drawable.right_video_speedingbg);
        binding.speed.tvSlow.setTextColor(context.getResources().getColor(R.color.white));
        binding.speed.tvSlower.setTextColor(context.getResources().getColor(R.color.white));
        binding.speed.tvNormal.setTextColor(context.getResources().getColor(R.color.white));
        binding.speed.tvFast.setTextColor(context.getResources().getColor(R.color.white));
        binding.speed.tvSlow.setBackgroundResource(0);
        binding.speed.tvSlower.setBackgroundResource(0);
        binding.speed.tvNormal.setBackgroundResource(0);
        binding.speed.tvFast.setBackgroundResource(0);
    }

    private void onfastSpeedBG() {
        binding.speed.tvFast.setTextColor(context.getResources().getColor(R.color.black));
        binding.speed.tvFast.setBackgroundResource(R.drawable.speed_center_selection_bg);
        binding.speed.tvSlow.setTextColor(context.getResources().getColor(R.color.white));
        binding.speed.tvSlower.setTextColor(context.getResources().getColor(R.color.white));
        binding.speed.tvNormal.setTextColor(context.getResources().getColor(R.color.white));
        binding.speed.tvFaster.setTextColor(context.getResources().getColor(R.color.white));
        binding.speed.tvSlow.setBackgroundResource(0);
        binding.speed.tvSlower.setBackgroundResource(0);
        binding.speed.tvNormal.setBackgroundResource(0);
        binding.speed.tvFaster.setBackgroundResource(0);
    }

    private void onnormalSpeedBG() {
        binding.speed.tvNormal.setTextColor(context.getResources().getColor(R.color.black));
        binding.speed.tvNormal.setBackgroundResource(R.drawable.speed_center_selection_bg);
        binding.speed.tvSlow.setTextColor(context.getResources().getColor(R.color.white));
        binding.speed.tvSlower.setTextColor(context.getResources().getColor(R.color.white));
        binding.speed.tvFast.setTextColor(context.getResources().getColor(R.color.white));
        binding.speed.tvFaster.setTextColor(context.getResources().getColor(R.color.white));
        binding.speed.tvSlow.setBackgroundResource(0);
        binding.speed.tvSlower.setBackgroundResource(0);
        binding.speed.tvFast.setBackgroundResource(0);
        binding.speed.tvFaster.setBackgroundResource(0);
    }

    private void onslowSpeedBG() {
        binding.speed.tvSlow.setTextColor(context.getResources().getColor(R.color.black));
        binding.speed.tvSlow.setBackgroundResource(R.drawable.speed_center_selection_bg);
        binding.speed.tvSlower.setTextColor(context.getResources().getColor(R.color.white));
        binding.speed.tvNormal.setTextColor(context.getResources().getColor(R.color.white));
        binding.speed.tvFast.setTextColor(context.getResources().getColor(R.color.white));
        binding.speed.tvFaster.setTextColor(context.getResources().getColor(R.color.white));
        binding.speed.tvSlower.setBackgroundResource(0);
        binding.speed.tvNormal.setBackgroundResource(0);
        binding.speed.tvFast.setBackgroundResource(0);
        binding.speed.tvFaster.setBackgroundResource(0);
    }

    private void onslowerSpeedBG() {
        binding.speed.tvSlower.setTextColor(context.getResources().getColor(R.color.black));
        binding.speed.tvSlower.setBackgroundResource(R.drawable.left_video_speed_bg);
        binding.speed.tvSlow.setTextColor(context.getResources().getColor(R.color.white));
        binding.speed.tvNormal.setTextColor(context.getResources().getColor(R.color.white));
        binding.speed.tvFast.setTextColor(context.getResources().getColor(R.color.white));
        binding.speed.tvFaster.setTextColor(context.getResources().getColor(R.color.white));
        binding.speed.tvSlow.setBackgroundResource(0);
        binding.speed.tvNormal.setBackgroundResource(0);
        binding.speed.tvFast.setBackgroundResource(0);
        binding.speed.tvFaster.setBackgroundResource(0);
    }
    /**
     * Cycles the ratio 0 → 1 → 2 → 0; any other value resets it to 2.
     */
    private void changeAspectRatio() {
        switch (mAspectRatio) {
            case 0:
                mAspectRatio = 1;
                break;
            case 1:
                mAspectRatio = 2;
                break;
            case 2:
                mAspectRatio = 0;
                break;
            default:
                mAspectRatio = 2;
                break;
        }
    }
    /**
     * Runs setAssetPath on the thread pool through a task that holds the activity only weakly.
     */
    private void initAssetPath() {
        assetPathTask = new AssetPathInitTask(activity)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Runs on a worker thread. It lists the "filter" folder under the cache directory's
     * "AliyunDemo" folder and builds mEffDirs with an extra empty first slot. For three entries a,
     * b and c, the array has length 4: null, then the three full paths. A missing or empty folder
     * leaves mEffDirs as it was.
     */
    private void setAssetPath() {

        String path = StorageUtils.getCacheDirectory(this).getAbsolutePath()
                + File.separator + "AliyunDemo" + File.separator;

        File filterPathRoot = new File(path);

        // filter path
        File rootFile = new File(filterPathRoot, "filter");

        // File.list returns null when the path is not a readable directory, which the next check
        // treats like an empty folder.
        String[] fileLists = rootFile.list();
        if (fileLists == null || fileLists.length == 0) {
            return;
        }

        mEffDirs = new String[fileLists.length + 1];
        mEffDirs[0] = null;  // 手动添加"无"滤镜选项
        for (int i = 0; i < fileLists.length; i++) {
            mEffDirs[i+1] = rootFile.getPath() + File.separator + fileLists[i];
        }
    }
    /**
     * Sets the face-track model folder under external files "AliyunDemo" on a sub thread. It does
     * nothing if the recorder is gone, and it also places the logo when isSvideoRace is true. It
     * is called from CopyAssetsTask after the copy, so the model files are in place first.
     */
    public void setFaceTrackModePath() {

        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                String path = getExternalFilesDir("") + File.separator + "AliyunDemo"
                        + File.separator;
                if (recorder != null) {
                    recorder.needFaceTrackInternal(true);
                    recorder.setFaceTrackInternalModelPath(path + "/model");
                    if(isSvideoRace){
                        setRaceEffectView();
                    }
                }
            }
        });

    }

    /**
     * Places the logo from external files under the app name's "tail" folder at fixed position
     * 0.13, 0.1, set once. Sizes are fractions of the real screen: width is 100 divided by the
     * width, so 1000 pixels gives 0.1. With a 2000-pixel height, the height is 0.04 for ratio 2,
     * about 0.053 for ratio 0 (×4/3) and about 0.071 for ratio 1 (×16/9). The image is removed
     * before being added again.
     */
    private void setRaceEffectView() {
        String effectImagePath =  context.getExternalFilesDir("") + "/" +context.getString(R.string.app_name) +"/tail/logo.png" ;
        if(effectImage == null){
            effectImage = new EffectImage(effectImagePath);
            effectImage.x = 0.13f ;
            effectImage.y = 0.1f;
        }
        switch (mAspectRatio){
            case 0:
                effectImage.width = 100f / ScreenUtils.getRealWidth(activity);
                effectImage.height = 80f / ScreenUtils.getRealHeight(activity) / 3 * 4;
                break;
            case 1:
                effectImage.width = 100f / ScreenUtils.getRealWidth(activity);
                effectImage.height = 80f / ScreenUtils.getRealHeight(activity) / 9 * 16;
                break;
            case 2:
                effectImage.width = 100f / ScreenUtils.getRealWidth(activity);
                effectImage.height = 80f / ScreenUtils.getRealHeight(activity);
                break;
            default:
                effectImage.width = 100f / ScreenUtils.getRealWidth(activity);
                effectImage.height = 80f / ScreenUtils.getRealHeight(activity);
                break;
        }
        recorder.removeImage(effectImage);
        recorder.addImage(effectImage);
    }
    /**
     * Takes the type that recorder.switchCamera returns, finds the CameraType with that getType
     * value, stores it for getCameraRotation and sets it on the recorder; if no value matches, the
     * stored type stays unchanged.
     */
    private void switchCamera() {
        if(recorder!= null) {
            int type = recorder.switchCamera();
            for (CameraType cameraType1 : CameraType.values()) {
                if(cameraType1.getType() == type){
                    cameraType = cameraType1;
                    recorder.setCamera(cameraType1);
                }
            }
        }
    }
    /**
     *
     *caculate rotation with camera
     */
    private int getCameraRotation() {
        // Sensor angles map as follows: 45–134 gives 180, 135–224 gives 270, 225–314 gives 0, and
        // anything else (including 315–359 and 0–44) gives 90.
        final int orientation = orientationDetector.getOrientation();
        int rotation = 90;
        if (orientation >= 45 && orientation < 135) {
            rotation = 180;
        }
        if (orientation >= 135 && orientation < 225) {
            rotation = 270;
        }
        if (orientation >= 225 && orientation < 315) {
            rotation = 0;
        }

        Camera.CameraInfo info =
                new Camera.CameraInfo();
        // The stored camera type's getType value is passed as the camera id to get its facing.
        Camera.getCameraInfo(cameraType.getType(), info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras mirror the result: 90 becomes 270 and 270 becomes 90, while 180 and 0
            // stay. So a phone held at 0 degrees on the front camera yields 270.
            if(rotation != 0) {
                rotation = 360 - rotation;
            }
        }
        return rotation;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag re-allows startRecording, and the preview restarts only if permissions
        // already created the recorder.
        mIsBackground = false;
        if (recorder != null) {
            recorder.startPreview();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recorder != null) {
            // Releases the recorder when the activity goes away; the field keeps the destroyed
            // instance afterwards.
            recorder.destroy();
        }
        mIsBackground = true;
    }
    @Override
    protected void onPause() {
        super.onPause();
        mIsBackground = true;
        // Leaving the screen ends a running clip (kept like any other) and releases the camera
        // until onResume starts the preview again; the next start tap begins a new clip.
        if (recorder != null) {
            recorder.stopRecording();
            recorder.stopPreview();
        }
        setRecordState(RecordState.STOP);
    }
    /**
     * Called by the beauty dialog; the level goes to the recorder only once it exists and is not
     * saved to preferences here.
     */
    @Override
    public void getBeautyRange(int range) {
        if(recorder!= null)
        recorder.setBeautyLevel(range);
        commonLog("onBeautySelected:="+range);
    }

    /**
     * A null selection is ignored; otherwise the chosen item's path becomes an EffectFilter
     * applied to the live preview.
     */
    @Override
    public void onFilterClick(EffectInfo effectInfo, int position) {
        if(effectInfo!= null){
            String selected_filter_path = effectInfo.getPath();
            commonLog("selected_filter_path:"+selected_filter_path);
            EffectFilter effectFilter = new EffectFilter(selected_filter_path);
            recorder.applyFilter(effectFilter);
        }
    }

    @Override
    public void onResetFilter(boolean isReset) {
        // A false flag does nothing; true applies an EffectFilter built with a null path.
        if(isReset){
            EffectFilter effectFilter = new EffectFilter(null);
            commonLog("onResetFilter:true");
            recorder.applyFilter(effectFilter);
        }
    }

    @Override
    public void onItemClick(EffectInfo info, int position) {

    }

    @Override
    public void onEffectClick(EffectInfo info, int position) {
        // A null selection is ignored; otherwise the item's path is applied as an animation
        // filter, separate from the colour filter of onFilterClick.
        if(info!= null){
            String selected_effect_path = info.getPath();
            commonLog("selected_effect_path:"+selected_effect_path);
            EffectFilter effectFilter = new EffectFilter(selected_effect_path);
            recorder.applyAnimationFilter(effectFilter);
        }
    }

    @Override
    public void onResetEffect(boolean isReset) {
        // A false flag does nothing; true removes the animation filter using an EffectFilter with
        // a null path.
        if(isReset){
            EffectFilter effectFilter = new EffectFilter(null);
            commonLog("onResetEffect:true");
            recorder.removeAnimationFilter(effectFilter);
        }
    }

    /**
     * Static with a WeakReference so the pending task does not keep the activity reachable; if the
     * activity has been collected, doInBackground does nothing.
     */
    public static class AssetPathInitTask extends AsyncTask<Void, Void, Void>{

        private final WeakReference<MyNewAliCamera> weakReference;

        AssetPathInitTask(MyNewAliCamera activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            MyNewAliCamera activity = weakReference.get();
            if(activity!= null){
                activity.setAssetPath();
            }
            return null;
        }
    }
    /**
     * Copies the bundled assets with RecordCommon.copyAll and copyRace on a worker thread. Then,
     * on the main thread, it sets the face-track path unless the activity is gone or finishing.
     * This order makes the model path point at files that the copy has already written.
     */
    public static class CopyAssetsTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<MyNewAliCamera> weakReference;

        CopyAssetsTask(MyNewAliCamera activity) {
            weakReference = new WeakReference<MyNewAliCamera>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MyNewAliCamera activity = weakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            MyNewAliCamera activity = weakReference.get();
            if (activity != null) {
                RecordCommon.copyAll(activity);
                RecordCommon.copyRace(activity);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            MyNewAliCamera activity = weakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.setFaceTrackModePath();
        }
    }
}
