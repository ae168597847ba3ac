/*
 * Lists the device's audio through MusicLoader and MusicAdapter, previews the tapped track on a
 * looping MediaPlayer, and passes a confirmed track either to the recorder screen or, as an
 * EffectInfo, to the host activity. onActivityCreated builds the adapter, starts the load and
 * wires the done button. Adapter selections go through onMusicSelected and prepareMusicInfo, and
 * the two handler runnables then replay the track from mStartTime every mLoopTime ms. onAttach and
 * onResume create the player and retriever, onPause releases them, and setVisibleStatus posts or
 * cancels playback. The mSelect fields hold the current choice, and the mCache fields hold the
 * last confirmed one, which back press restores.
 */
package com.tordanor.gullystar.new_works.new_fragments;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.common.utils.ToastUtil;
import com.google.gson.Gson;
import com.tordanor.gullystar.AliCamera.Downloader.FileDownloaderCallback;
import com.tordanor.gullystar.AliCamera.Util.StorageConst;
import com.tordanor.gullystar.AliCamera.bean.AlivcRecordInputParam;
import com.tordanor.gullystar.AliCamera.bean.LittleVideoParamConfig;
import com.tordanor.gullystar.AliCamera.recorder.activity.AlivcSvideoRecordActivity;
import com.tordanor.gullystar.AliCamera.recorder.bean.RenderingMode;
import com.tordanor.gullystar.AliCamera.recorder.view.music.MusicSelectListener;
import com.tordanor.gullystar.AliEditor.effectmanager.EffectBody;
import com.tordanor.gullystar.AliEditor.effects.audiomix.MusicAdapter;
import com.tordanor.gullystar.AliEditor.effects.audiomix.MusicFileBean;
import com.tordanor.gullystar.AliEditor.effects.audiomix.MusicLoader;
import com.tordanor.gullystar.AliEditor.effects.control.EffectInfo;
import com.tordanor.gullystar.AliEditor.effects.control.OnEffectActionLister;
import com.tordanor.gullystar.AliEditor.effects.control.OnEffectChangeListener;
import com.tordanor.gullystar.AliCamera.Filter.UIEditorPage;
import com.tordanor.gullystar.AliEditor.util.MD5Utils;
import com.tordanor.gullystar.AliEditor.util.UriUtils;
import com.tordanor.gullystar.AliEditor.widget.MusicChooseView;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.databinding.FragmentLocalSoundBinding;
import com.tordanor.gullystar.new_works.Interface.OnLocalSoundMuisc;
import com.tordanor.gullystar.new_works.new_adapter.LocalSoundAdapter;
import com.tordanor.gullystar.new_works.new_models.LocalSoundModel;
import com.tordanor.gullystar.utils.Global;
import com.tordanor.gullystar.view.music.MusicFrameFragment;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.mtechviral.mplaylib.MusicFinder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The listener fields below are pointed at this instance in onCreateView, so callbacks made
 * through them come back into this class's own methods.
 */
public class LocalSoundFragment extends Fragment implements LocalSoundAdapter.OnLocalSound, MusicSelectListener, OnEffectChangeListener, OnEffectActionLister {
    private FragmentLocalSoundBinding binding;
    public OnLocalSoundMuisc onLocalSoundMuisc;
    private LocalSoundAdapter.OnLocalSound onLocalSound;
    private MusicSelectListener musicSelectListener;
    public OnEffectChangeListener mOnEffectChangeListener;
    private OnEffectActionLister mOnEffectActionLister;

    /**
     * Filled only by onLoadLocalMusicCompleted, which clears and refills it; the adapter receives
     * this same list object through setData.
     */
    private ArrayList<EffectBody<MusicFileBean>> mLocalMusicList = new ArrayList<>();//本地音乐列表

    /**
     * The four mCache fields are a snapshot taken when the done button confirms a choice;
     * onMusicSelected, onAttach and onKeyDown read it back.
     */
    private boolean mCacheIsLocalMusic;
    private int mCacheStartTime;
    private int mCachePosition;
    private MusicFileBean mCacheMusic;

    /**
     * While this is false, download callbacks update the rows and scrolling near the end loads
     * more online music.
     */
    private boolean isLocalMusic = false;//当前页是否是本地音乐

    private MediaMetadataRetriever mmr;
    /**
     * 15000 ms: the recorder's max duration, the adapter's stream duration and the upper bound for
     * mLoopTime.
     */
    private int mRecordTime = 15 * 1000;

    /*添加到view时，显示上次选中的音乐*/
    boolean isShowed;//是否显示过
    /**
     * Offset in ms that each loop seeks to; set by the seek callback, or reset or restored from
     * the cache in onMusicSelected.
     */
    private int mStartTime;
    private MediaPlayer mMediaPlayer;//播放
    private MusicAdapter mMusicAdapter;//界面音乐适配器
    private int mSelectPosition;//选择的位置
    private MusicFileBean mSelectMusic;//选择的音乐
    private MusicFinder musicFinder;//加载本地音乐
    private MusicLoader musicLoader;//加载音乐库
    private boolean isViewAttached;//View是否已经添加到父窗口
    private boolean isVisible;//View是否可见

    /**
     * Runs on the main looper, so the runnables touch the MediaPlayer on the UI thread.
     */
    private Handler mPlayHandler = new Handler(Looper.getMainLooper());

    /**
     * Delay between loop restarts; prepareMusicInfo replaces it with the track duration capped at
     * mRecordTime.
     */
    private int mLoopTime = 15 * 1000;

    private List<LocalSoundModel> list=new ArrayList<>();

    private LocalSoundAdapter adapter;
   private String sound_path,selected_sound_name;

    public LocalSoundFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept for later callbacks, which use it for the list view and as a Context
        // source.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_local_sound, container, false);
        onLocalSound = this;
        musicSelectListener = this;
        mOnEffectChangeListener = this;
        mOnEffectActionLister = this;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // iniData must come first, because the load callback started by getLocalSound calls
        // setData on mMusicAdapter.
        iniData();
        getLocalSound();
        handleClick();
    }

    private void handleClick() {
        binding.aliyunCompeletBtn.setOnClickListener(v -> {onMusicSelectListner();});
    }

    private void onMusicSelectListner() {
        // Nothing is selected while the device has no music or before its list has loaded.
        if (mSelectMusic == null) {
            Commn.myToast(getContext(), "Select a sound first");
            return;
        }
        if (musicSelectListener != null) {
            Commn.commonLog("log_music_start_time : " + mStartTime);
            // On API 29+ a content uri is copied into the cache dir as MD5-of-uri plus ".mp3" so
            // that later steps get a file path; an existing copy is reused, and if copying fails
            // the path stays as it was.
            if(Build.VERSION.SDK_INT >= 29 && !TextUtils.isEmpty(mSelectMusic.uri)) {
                String dstFile = StorageConst.SDCardConstants.getCacheDir(getContext())
                        + File.separator + MD5Utils.getMD5(mSelectMusic.uri) + ".mp3";
                if (new File(dstFile).exists() || UriUtils.copyFileToDir(getContext(), mSelectMusic.uri, dstFile)) {
                    mSelectMusic.path = dstFile;
                }
            }
            // musicSelectListener is this, so onMusicSelect below runs before the cache snapshot
            // is taken.
            musicSelectListener.onMusicSelect(this.mSelectMusic, this.mStartTime);
            // Records the confirmed choice that back press and reattachment fall back to.
            this.mCacheMusic = this.mSelectMusic;
            this.mCacheStartTime = this.mStartTime;
            this.mCachePosition = this.mSelectPosition;
            this.mCacheIsLocalMusic = this.isLocalMusic;
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A new player and retriever are made on each attach, matching the release in onPause.
        mMediaPlayer = new MediaPlayer();
        mmr = new MediaMetadataRetriever();
        isViewAttached = true;
        // Posts the start runnable after 500 ms and the loop after mLoopTime - playedTime, which
        // is 15000 - 0 = 15000 ms on the first attach.
        setVisibleStatus(true);

        if(context instanceof OnLocalSoundMuisc) {
            onLocalSoundMuisc = (OnLocalSoundMuisc) context;
        }

        // Has no effect on the first attach, since the adapter is created later in
        // onActivityCreated.
        selectLocalTab(mCachePosition);

        // On reattachment, re-highlights the confirmed row and offset, then prepares the track and
        // starts the loop at once.
        if (isShowed && mCacheMusic != null && mMusicAdapter != null) {//添加时，显示之前选中的音乐
            mMusicAdapter.notifySelectPosition(mCacheStartTime, mCachePosition);
            binding.rvLocalSound.scrollToPosition(mCachePosition);

            Commn.commonLog("onAttachedToWindow notifySelectPosition");
            try {
                prepareMusicInfo(mCacheMusic);
                mMediaPlayer.setLooping(true);
                mPlayHandler.postDelayed(mMusicRunnable, 0);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // No confirmed choice yet, so the first row at offset 0 is highlighted.
            if (isShowed && mMusicAdapter != null) {
                mMusicAdapter.notifySelectPosition(0, 0);
                binding.rvLocalSound.scrollToPosition(0);
            }
        }
    }

    private void selectLocalTab(int position) {
        if (this.mMusicAdapter != null) {

            this.mMusicAdapter.setData(this.mLocalMusicList, position);
        }
    }

    public void setVisibleStatus(boolean visible) {
        if (isViewAttached) {
            if (visible) {
                // Both runnables are cancelled before reposting so that repeated calls never stack
                // duplicate loops.
                mPlayHandler.removeCallbacks(mStartRunnable);
                mPlayHandler.removeCallbacks(mMusicRunnable);
                mPlayHandler.postDelayed(mStartRunnable, 500);
                // playedTime shortens the first wait after being hidden. For example, hidden at
                // position 7000 with mStartTime 2000 gives 5000, so the next restart comes after
                // 15000 - 5000 = 10000 ms.
                mPlayHandler.postDelayed(mMusicRunnable, mLoopTime - playedTime);
                isShowed = true;
            } else {
                mPlayHandler.removeCallbacks(mStartRunnable);
                mPlayHandler.removeCallbacks(mMusicRunnable);
                if (mMediaPlayer.isPlaying()) {
                    // Time already played in the current loop, kept for the next show.
                    playedTime = mMediaPlayer.getCurrentPosition() - mStartTime;
                    // Uses the same class lock as mStartRunnable and mMusicRunnable, so pausing
                    // cannot interleave with a restart.
                    synchronized (MusicChooseView.class) {
                        mMediaPlayer.pause();
                        isVisible = false;
                    }
                }
            }
        }
        // Both runnables read this flag under the lock and do nothing, without reposting, while it
        // is false.
        isVisible = visible;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called while isViewAttached is still true so that it cancels and pauses; the flag is
        // cleared afterwards so that onResume knows to rebuild.
        setVisibleStatus(false);
        isViewAttached = false;
        mPlayHandler.removeCallbacks(mMusicRunnable);
        // The player is stopped and released here, and the metadata retriever with it; onResume
        // makes them again.
        mMediaPlayer.stop();
        mMediaPlayer.release();
        try { mmr.release(); } catch (IOException e) { e.printStackTrace(); }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onPause, the player and the retriever are made again and the selected track is
        // prepared and looped again, as onAttach does, while the tab is shown.
        if (!isViewAttached) {
            mMediaPlayer = new MediaPlayer();
            mmr = new MediaMetadataRetriever();
            isViewAttached = true;
            // The tab's visibility hint decides whether playback is rescheduled.
            setVisibleStatus(getUserVisibleHint());
            if (mSelectMusic != null) {
                try {
                    prepareMusicInfo(mSelectMusic);
                    mMediaPlayer.setLooping(true);
                    mPlayHandler.postDelayed(mMusicRunnable, 0);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 恢复一开始播放时的延时时间
     */
    private int playedTime;

    /**
     * 10000 ms window for the audio mix: endTime, and streamEndTime = streamStartTime + 10000.
     */
    private long mStreamDuration = 10 * 1000;

    /**
     * 初始化数据
     */
    private void iniData() {
        if (mMusicAdapter == null) {
            mMusicAdapter = new MusicAdapter();
            mMusicAdapter.setStreamDuration(mRecordTime);
            mMusicAdapter.setOnMusicSeekListener(new MusicAdapter.OnMusicSeek() {
                @Override
                public void onSeekStop(long time) {
                    mPlayHandler.removeCallbacks(mMusicRunnable);
                    mStartTime = (int) time;
                    mPlayHandler.postDelayed(mMusicRunnable, 0);
                }

                /**
                 * 点击音乐位置
                 */
                @Override
                public void onSelectMusic(int position, final EffectBody<MusicFileBean> data) {
                    final MusicFileBean musicFile = data.getData();
                    // The selection is stored before any download, so the done button sees it even
                    // while the file is still loading.
                    mSelectMusic = musicFile;
                    mSelectPosition = position;
                    // Local entries play at once; other entries stop the preview and are
                    // downloaded first.
                    if (data.isLocal()) {
                        onMusicSelected(musicFile, position);
                    } else {
                        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            mMediaPlayer.stop();
                        }
                        musicLoader.downloadMusic(musicFile, new FileDownloaderCallback() {
                            @Override
                            public void onStart(int downloadId, long soFarBytes, long totalBytes, int current) {
                                super.onStart(downloadId, soFarBytes, totalBytes, current);
                                if (!isLocalMusic) {
                                    mMusicAdapter.notifyDownloadingStart(data);
                                }

                            }

                            @Override
                            public void onProgress(int downloadId, long soFarBytes, long totalBytes, long current, int percentage) {
                                super.onProgress(downloadId, soFarBytes, totalBytes, current, percentage);
                                if (!isLocalMusic) {
                                    // The view holder is null when the row is off-screen; this row
                                    // index is the position captured at selection time.
                                    mMusicAdapter.updateProgress((MusicAdapter.MusicViewHolder) binding.rvLocalSound.findViewHolderForAdapterPosition(position), percentage, position);
                                }
                            }

                            @Override
                            public void onFinish(int downloadId, String path) {
                                super.onFinish(downloadId, path);
                                // The path is saved on the bean even if the user has moved on, so
                                // a later tap on this row finds the file.
                                data.getData().setPath(path);
                                if (mMusicAdapter == null) return;
                                int selectIndex = mMusicAdapter.getSelectIndex();//获取选中id
                                // Plays the downloaded track only if its row is still the
                                // adapter's selected one.
                                if (position == selectIndex && !isLocalMusic) {
                                    onMusicSelected(data.getData(), position);
                                }
                                mMusicAdapter.notifyDownloadingComplete((MusicAdapter.MusicViewHolder) binding.rvLocalSound.findViewHolderForAdapterPosition(position), data, position);
                            }

                            @Override
                            public void onError(BaseDownloadTask task, Throwable e) {
                                super.onError(task, e);
                                ToastUtil.showToast(getContext(), e.getMessage());
                            }
                        });

                    }
                }
            });
        }
        binding.rvLocalSound.setAdapter(mMusicAdapter);
        binding.rvLocalSound.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                // Only idle states are checked, so load-more runs once per fling rather than on
                // every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLocalMusic) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int totalItemCount = recyclerView.getAdapter().getItemCount();//一共的totalItemCount
                    int lastVisiblePosition = manager.findLastVisibleItemPosition();//最后一个可见的item
                    int visibleChildCount = recyclerView.getChildCount();//当前显示的子view数
                    // Loads more when the last visible row is within 5 of the end and more than 5
                    // rows are shown. For example, with 20 items and last visible 16, 16 > 15
                    // triggers it.
                    if (lastVisiblePosition > totalItemCount - 5 && visibleChildCount > 5) {
                        //滑到距最后一个item不足5个时加载更多
                        musicLoader.loadMoreOnlineMusic();
                    }
                }
            }
        });
    }


    /**
     * 选中音乐
     *
     * @param musicFile
     * @param position
     */
    private void onMusicSelected(MusicFileBean musicFile, int position) {
        // Re-picking the confirmed row keeps its offset, and any other row starts at 0; switching
        // between local and online also resets it to 0.
        if (mCachePosition != position) {
            mStartTime = 0;
        } else {
            mStartTime = mCacheStartTime;
        }

        if (mCacheIsLocalMusic != isLocalMusic) {
            mStartTime = 0;
        }
        try {
            // If visible, the track is prepared and the loop starts now; if shown but hidden, it
            // is only prepared and setVisibleStatus(true) starts it later; otherwise nothing is
            // prepared.
            if (isVisible) {
                prepareMusicInfo(musicFile);
                mMusicAdapter.notifyItemChanged(position);
                mMediaPlayer.setLooping(true);
                mPlayHandler.postDelayed(mMusicRunnable, 0);
            } else if(isShowed) {
                prepareMusicInfo(musicFile);
                mMusicAdapter.notifyItemChanged(position);
                mMediaPlayer.setLooping(true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 准备音乐的相关信息
     */
    private void prepareMusicInfo(MusicFileBean musicFile) throws IOException, IllegalStateException {
        // The pending loop is cancelled before reset so that it cannot seek or start a player in
        // the idle state.
        mPlayHandler.removeCallbacks(mMusicRunnable);
        mMediaPlayer.reset();
        Uri uri = null;
        if (!TextUtils.isEmpty(musicFile.path)) {
            uri = Uri.parse(musicFile.path);
        }
        // A non-empty uri overrides path; if both are empty, the player is left reset and
        // mLoopTime unchanged.
        if(!TextUtils.isEmpty(musicFile.uri)){
            uri = Uri.parse(musicFile.uri);
        }
        if(uri == null) return;
        mMediaPlayer.setDataSource(getContext(), uri);
        // prepare is synchronous, so it blocks the calling UI thread until the source is ready.
        mMediaPlayer.prepare();
        int musicDuration = mMediaPlayer.getDuration();
        if (mSelectMusic != null) {
            // Written to mSelectMusic, which can differ from musicFile when the cached track is
            // restored; musicFile gets the duration below.
            mSelectMusic.duration = musicDuration;
            Commn.commonLog("sound_duration:"+mSelectMusic.duration);
        }
        // For example, a 9000 ms track loops every 9000 ms, and a 40000 ms track every 15000 ms.
        if (musicDuration < mRecordTime) {
            mLoopTime = musicDuration;
        } else {
            mLoopTime = mRecordTime;
        }
        musicFile.setDuration(musicDuration);

    }

    private MediaPlayer player;

    Runnable mStartRunnable = new Runnable() {
        @Override
        public void run() {
            // Same class lock as the pause in setVisibleStatus, so a start cannot race a pause.
            synchronized (MusicChooseView.class) {
                if (isVisible) {
                    mMediaPlayer.start();
                }
            }
        }
    };

    /**
     * 循环播放音乐
     */
    private Runnable mMusicRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (MusicChooseView.class) {
                if (isVisible) {
                    // Each run seeks to the offset, starts, and reposts itself after mLoopTime, so
                    // it previews the same window repeatedly.
                    mMediaPlayer.seekTo(mStartTime);
                    mMediaPlayer.start();
                    mPlayHandler.postDelayed(this, mLoopTime);
                }
            }
        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //如果不点击完成,就把之前选中值赋予当前全部变量
                this.mSelectMusic = this.mCacheMusic;
                this.mStartTime = this.mCacheStartTime;
                this.mSelectPosition = this.mCachePosition;
                this.isLocalMusic = this.mCacheIsLocalMusic;
                break;
        }
        return false;
    }

    @Override
    public void onLocalSoundClick(String sound_path,String sound_name) {
        Commn.commonLog("getLocalClick:"+sound_path+",sound_name:"+sound_name);
        this.sound_path=sound_path;
        this.selected_sound_name=sound_name;
        // Global.sound_title is set even when the path is null and nothing is launched.
        Global.sound_title=sound_name;
        if(this.sound_path!=null){
            int last = sound_path.lastIndexOf(".");
            String suffix;
            if(last == -1) {
                suffix = "";
            } else {
                suffix = this.sound_path.substring(last);
            }
            this.sound_path = StorageConst.SDCardConstants.getCacheDir(binding.getRoot().getContext()) + File.separator + MD5Utils.getMD5(this.sound_path) + suffix;
            Commn.commonLog("getRealPath:"+this.sound_path);

            jumpToRecorder();
        }

    }
    private void jumpToRecorder(){
        // The global sound id is cleared before the recorder starts.
        Global.sound_id=null;
        // Max 15000 ms and min 2000 ms; resolution, ratio, GOP, quality, codec and rendering mode
        // are fixed values.
        AlivcRecordInputParam recordParam = new AlivcRecordInputParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(2)
                .setMaxDuration(mRecordTime)
                .setMinDuration(2 * 1000)
                .setVideoQuality(LittleVideoParamConfig.Recorder.VIDEO_QUALITY)
                .setGop(5)
                .setVideoCodec(LittleVideoParamConfig.Recorder.VIDEO_CODEC)
                .setVideoRenderingMode( RenderingMode.Race)
                .build();
        Intent intent = new Intent(binding.getRoot().getContext(), AlivcSvideoRecordActivity.class);
        // Each parameter is copied into a named extra, which the recorder activity reads by those
        // names.
        intent.putExtra("mResolutionMode", recordParam.getResolutionMode());
        intent.putExtra("mMaxDuration", recordParam.getMaxDuration());
        intent.putExtra("mMinDuration", recordParam.getMinDuration());
        intent.putExtra("mRatioMode", recordParam.getRatioMode());
        intent.putExtra("mGop", recordParam.getGop());
        intent.putExtra("mFrame", recordParam.getFrame());
        intent.putExtra("mVideoQuality", recordParam.getVideoQuality());
        intent.putExtra("mVideoCodec", recordParam.getVideoCodec());
        intent.putExtra("videoOutputPath", recordParam.getVideoOutputPath());
        intent.putExtra("mRenderingMode", recordParam.getRenderingMode());
        intent.putExtra("mRecordFlip", recordParam.isUseFlip());
        intent.putExtra("mIsSvideoRace", recordParam.isSvideoRace());

        // The sound extras are added only when a path is set.
        if(!TextUtils.isEmpty(sound_path)){
            intent.putExtra(Commn.sound_uri, sound_path);
            intent.putExtra(Commn.sound_name,selected_sound_name);
        }
        binding.getRoot().getContext().startActivity(intent);
        // Closes the host activity after launching; requireNonNull throws if the fragment is
        // already detached.
        Objects.requireNonNull(getActivity()).finish();

    }

    @Override
    public void onMusicSelect(MusicFileBean music, long streamStartTime) {
        Commn.commonLog("onMusicSelect:"+new Gson().toJson(music));
        this.sound_path=music.getPath();
        this.selected_sound_name=music.getTitle();
        // The camera flow opens the recorder with the chosen path; any other flow builds a mix
        // effect for the host.
        if(Commn.CAMERA.equalsIgnoreCase(MusicFrameFragment.FORWARD_TYPE)){
            jumpToRecorder();
        }else{
            //创建对象
            EffectInfo musicAsset = new EffectInfo();
            if (music != null) {
                musicAsset.id = music.id;
                musicAsset.setPath(music.getPath());
            }

            // Mix weight 50, which is 0.5 scaled to 0-100.
            musicAsset.musicWeight = (int) (0.5 * 100);
            musicAsset.startTime = 0;
            musicAsset.type = UIEditorPage.AUDIO_MIX;
            musicAsset.endTime = mStreamDuration;
            musicAsset.streamStartTime = streamStartTime;
            musicAsset.streamEndTime = streamStartTime + mStreamDuration;
            // mOnEffectChangeListener is this, so the effect goes to onEffectChange below.
            mOnEffectChangeListener.onEffectChange(musicAsset);

            // This listener is this as well, and its onComplete does nothing.
            if (mOnEffectActionLister != null) {
                Commn.commonLog("mOnEffectActionLister not null");
                mOnEffectActionLister.onComplete();
            }
        }

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onEffectChange(EffectInfo info) {
        if (info != null) {
            // onLocalSoundMuisc is set only in onAttach and only when the context implements it;
            // the local broadcast then asks whichever receiver handles DISMISS_SOUND_WINDOW to
            // close the sound window.
            onLocalSoundMuisc.onEffectChange(info);
            Intent intent = new Intent(Commn.DISMISS_SOUND_WINDOW);
            LocalBroadcastManager.getInstance(binding.getRoot().getContext()).sendBroadcast(intent);
        }
    }

    @Override
    public void onComplete() {

    }

    private void getLocalSound(){
        // The loader is created once; results come back through the callback, which replaces the
        // list and selects row 0.
        if (musicLoader == null) {
            musicLoader = new MusicLoader(getContext());
            musicLoader.setCallback(new MusicLoader.LoadCallback() {
                @Override
                public void onLoadLocalMusicCompleted(List<EffectBody<MusicFileBean>> list) {
                    mLocalMusicList.clear();
                    mLocalMusicList.addAll(list);
                    Commn.commonLog("onLoadLocalMusicCompleted:"+new Gson().toJson(list));
                    mMusicAdapter.setData(mLocalMusicList, 0);
                }

                @Override
                public void onLoadNetMusicCompleted(List<EffectBody<MusicFileBean>> list) {

                }

                @Override
                public void onSearchNetMusicCompleted(List<EffectBody<MusicFileBean>> list) {

                }
            });
            musicLoader.loadAllMusic();
            binding.rvLocalSound.setAdapter(mMusicAdapter);
        }
    }
}
