/*
 * Shows one tab of sounds, either favourites or the full list, plays a short preview of a tapped
 * sound with ExoPlayer, and turns a chosen sound into a local file before handing it on. When a
 * sound is chosen, its title and URL are stored in the view model and Global. checkAvailableOrNot
 * then finds or downloads the file under external storage, getDuration reads its length, and
 * jumpToRecorder either broadcasts an audio-mix effect to the editor or opens the recorder. The
 * parent MusicViewModel is shared with sibling screens: its stopMusic stops the preview, music
 * receives the chosen sound, and searchMusicAdapter reuses this fragment's click listener.
 */
package com.tordanor.gullystar.view.music;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.tordanor.gullystar.AliCamera.bean.AlivcRecordInputParam;
import com.tordanor.gullystar.AliCamera.bean.LittleVideoParamConfig;
import com.tordanor.gullystar.AliCamera.recorder.activity.AlivcSvideoRecordActivity;
import com.tordanor.gullystar.AliCamera.recorder.bean.RenderingMode;
import com.tordanor.gullystar.AliEditor.effects.control.EffectInfo;
import com.tordanor.gullystar.AliCamera.Filter.UIEditorPage;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.databinding.FragmentMusicChildBinding;
import com.tordanor.gullystar.databinding.ItemMusicBinding;
import com.tordanor.gullystar.model.music.Musics;
import com.tordanor.gullystar.utils.Global;
import com.tordanor.gullystar.view.base.BaseFragment;
import com.tordanor.gullystar.view.home.MainActivity;
import com.tordanor.gullystar.viewmodel.MusicChildViewModel;
import com.tordanor.gullystar.viewmodel.MusicViewModel;
import com.tordanor.gullystar.viewmodelfactory.ViewModelFactory;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

/**
 * Registered as the listener on each preview player so buffering state can drive the spinner of
 * the row being played.
 */
public class MusicChildFragment extends BaseFragment implements Player.EventListener {

    private FragmentMusicChildBinding binding;
    private MusicViewModel parentViewModel;
    private MusicChildViewModel viewModel;

    private SimpleExoPlayer player;
    /**
     * Row whose preview was started last; its controls are hidden when another row is tapped, and
     * onPlayerStateChanged toggles its spinner.
     */
    private ItemMusicBinding previousView;
    /**
     * "none" means no preview is on; otherwise holds the raw getSound() value, without the CDN
     * prefix, so a second tap on the same row can be detected.
     */
    private String previousUrl = "none";
    /**
     * 1 selects the favourites list; any other value, including -1 from a missing argument, loads
     * the full list.
     */
    private int type;

    /**
     * Type goes into the arguments bundle so it survives fragment recreation and is read back in
     * onCreate.
     */
    public static MusicChildFragment newInstance(int type) {
        MusicChildFragment fragment = new MusicChildFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_music_child, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getParentFragment() != null) {
            // Scoped to the parent fragment so sibling tabs and the search screen share it;
            // initObserve dereferences it, so this fragment must be hosted inside a parent
            // fragment.
            parentViewModel = ViewModelProviders.of(getParentFragment()).get(MusicViewModel.class);
        }
        viewModel = ViewModelProviders.of(this, new ViewModelFactory(new MusicChildViewModel()).createFor()).get(MusicChildViewModel.class);

        // The shared identity is filled from the session only when it is empty and every step of
        // the session chain is non-null.
        if (MainActivity.identity == null || MainActivity.identity.equals("")) {
            if (sessionManager != null && sessionManager.getUser() != null && sessionManager.getUser().getData() != null && sessionManager.getUser().getData().getIdentity() != null) {
                MainActivity.identity = sessionManager.getUser().getData().getIdentity();
            }
        }

        // initView must run first because it copies type into the view model before loading;
        // listeners are attached after the adapters exist.
        initView();
        initObserve();
        iniListener();

        binding.setViewModel(viewModel);
    }

    private void initView() {
        viewModel.type = type;
        if (type == 1) {
            // With no saved favourites nothing is requested, so the favourites tab stays empty.
            if (sessionManager.getFavouriteMusic() != null && !sessionManager.getFavouriteMusic().isEmpty()) {
                viewModel.getFavMusicList(sessionManager.getFavouriteMusic());
            }
        } else {
            viewModel.getMusicList();
        }
    }

    private void initObserve() {
        // Any value posted to stopMusic ends the current preview.
        parentViewModel.stopMusic.observe(this, stop -> stopPlay());
    }

    private void iniListener() {
        // action: 0 = play preview, 1 = toggle favourite, 2 = select sound
        viewModel.categoryAdapter.onItemClickListener = (ItemMusicBinding binding, int position, Musics.SoundList data, int action) -> {
            switch (action) {
                case 0:
                    // playAudio always builds a new player into the same field, so the old one is
                    // released first.
                    stopPlay();
                    playAudio(binding, data);
                    break;
                case 1:
                    // After the session is updated, the heart icon is set from whatever the saved
                    // list now contains, and in the favourites tab the row is removed at its
                    // position.
                    sessionManager.saveFavouriteMusic(data.getSoundId());
                    if (sessionManager != null && sessionManager.getFavouriteMusic() != null) {
                        binding.setIsFav(sessionManager.getFavouriteMusic().contains(data.getSoundId()));
                    }
                    if (type == 1) {
                        viewModel.musicsListAdapter.removeItem(position);
                    }
                    break;
                case 2:
                    stopPlay();
                    parentViewModel.music.setValue(data);
                    Commn.commonLog("selected_sound:" + new Gson().toJson(data));

                    viewModel.selected_sound_name = data.getSoundTitle();
                    Global.sound_title = viewModel.selected_sound_name;

                    // Full download URL is the CDN base plus the relative path, while the title
                    // later becomes the local file name.
                    viewModel.selected_sound = Global.MUSIC_CDN + data.getSound();
                    Global.sound_id = data.getSoundId();
                    // Runs last because it reads selected_sound_name and selected_sound set just
                    // above.
                    checkAvailableOrNot();
                    break;
            }
        };

        // The plain list adapter and, later, the search adapter use the same handler, so all three
        // behave alike.
        viewModel.musicsListAdapter.onMusicClick = viewModel.categoryAdapter.onItemClickListener;
        viewModel.categoryAdapter.onItemMoreClickListener = (category) -> {
            // Opening a category fills the shared search adapter and sets isMore before
            // SearchMusicFragment replaces the grandparent's frame.
            parentViewModel.searchMusicAdapter.updateData(category);
            parentViewModel.searchMusicAdapter.onMusicClick = viewModel.categoryAdapter.onItemClickListener;
            parentViewModel.isMore.set(true);

            if (getParentFragment() != null) {
                // Requires a grandparent fragment; the transaction goes on the back stack so Back
                // returns to this list.
                getParentFragment().getParentFragment().getChildFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(
                                R.anim.slide_from_right, R.anim.slide_to_left,
                                R.anim.slide_from_left, R.anim.slide_to_right)
                        .replace(R.id.frame, new SearchMusicFragment())
                        .addToBackStack(SearchMusicFragment.class.getSimpleName())
                        .commit();
            }
            stopPlay();
        };
    }

    // Plays a preview of the selected sound; tapping the same sound again toggles it off
    public void playAudio(ItemMusicBinding itemBinding, Musics.SoundList data) {

        // Clears the select button and spinner on the previously tapped row before this row takes
        // over.
        if (this.previousView != null) {
            this.previousView.btnSelect.setVisibility(View.GONE);
            this.previousView.spinKit.setVisibility(View.GONE);
        }
        this.previousView = itemBinding;

        // Second tap on the same row: the caller has already released the player and no new one is
        // built, so playback ends. Tapping A plays it, tapping A again stops it, and a third tap
        // plays it again.
        if (previousUrl.equals(data.getSound())) {
            previousUrl = "none";
            this.previousView.btnSelect.setVisibility(View.VISIBLE);
        } else {
            if (getActivity() != null) {
                previousUrl = data.getSound();
                this.previousView.btnSelect.setVisibility(View.VISIBLE);

                // A fresh player per preview; stopPlay is what releases the previous one.
                player = new SimpleExoPlayer.Builder(getActivity()).build();
                DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), "BubbleTok"));
                // Streams straight from the CDN URL, with no local file involved.
                ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(defaultDataSourceFactory).createMediaSource(Uri.parse(Global.MUSIC_CDN + data.getSound()));

                player.prepare(mediaSource);
                player.addListener(this);
                player.setPlayWhenReady(true);
            }
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Spinner shows while buffering and hides once ready; idle and ended states leave it as it
        // is.
        if (playbackState == Player.STATE_BUFFERING) {
            previousView.spinKit.setVisibility(View.VISIBLE);
        } else if (playbackState == Player.STATE_READY) {
            previousView.spinKit.setVisibility(View.GONE);
        }
    }

    int duration;

    /**
     * Reads the duration metadata in milliseconds, for example "183500" becomes 183500, then
     * continues to jumpToRecorder. If extraction or parsing fails, including a null result, 15000
     * ms is used and the jump still happens. If the file does not exist, nothing follows.
     */
    public void getDuration() {

        File file = new File(viewModel.mSavedSoundPath);
        if (file.exists()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(binding.getRoot().getContext(), Uri.fromFile(file));
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                viewModel.sound_duration = (int) Long.parseLong(time);
                Commn.commonLog("total_duration_sound:" + viewModel.sound_duration);

                jumpToRecorder();
            } catch (Throwable e) {
                viewModel.sound_duration = 15000;
                jumpToRecorder();
                e.printStackTrace();
            } finally {
                // The retriever is released on both the success and the failure path.
                try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
    }

    /**
     * Pauses, detaches this listener and releases the player; the field keeps the released
     * instance until playAudio replaces it.
     */
    private void stopPlay() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.removeListener(this);
            player.release();
        }
    }

    /**
     * Builds <external storage>/<app name>/<SOUNDS>/<sound title>. The server-supplied title is
     * the file name, so a title that resolves outside the sounds folder, for example one
     * containing "../", stops here. An existing file skips the download.
     */
    private void checkAvailableOrNot() {
        String str_name = viewModel.selected_sound_name;
        File soundsFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/" + Commn.SOUNDS);
        sound_directory_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/" + Commn.SOUNDS + "/" + str_name;
        File file = new File(sound_directory_path);
        if (!isInsideFolder(soundsFolder, file)) {
            Log.i("checkAvailableOrNot", "invalid sound name:" + str_name);
            return;
        }
        if (file.exists()) {
            viewModel.mSavedSoundPath = file.getAbsolutePath();
            getDuration();
        } else {
            downloadSound();
        }
    }

    /**
     * Canonical paths resolve "..", and the appended separator stops a sibling such as "Sounds2"
     * from matching "Sounds"; the folder itself also fails. Any IOException counts as outside.
     */
    private boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(folderPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Holds the full file path after checkAvailableOrNot and only the folder path after
     * downloadSound.
     */
    public String sound_directory_path;
    public String sound_path;
    ProgressDialog progressDialog;
    private File soundDirectory;

    private void downloadSound() {
        // A non-cancelable dialog blocks the screen until the download completes or fails.
        progressDialog = new ProgressDialog(binding.getRoot().getContext());
        progressDialog.setMessage("Saving...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        sound_directory_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/" + Commn.SOUNDS;
        soundDirectory = new File(sound_directory_path);
        // mkdirs also returns false when the folder already exists, so the second call is
        // harmless, and the isDirectory check below decides whether to continue.
        if (!soundDirectory.mkdirs())
            soundDirectory.mkdirs();

        // The download only starts when the folder exists; otherwise the dialog is dismissed. The
        // saved path is set from the same folder and name that were passed to PRDownloader.
        if (soundDirectory.isDirectory()) {
            Commn.commonLog("viewModel.selected_sound:" + viewModel.selected_sound + "," + viewModel.selected_sound_name);
            // PRDownloader saves the file from the selected_sound URL into the folder under
            // selected_sound_name.
            PRDownloader.download(viewModel.selected_sound, soundDirectory.getAbsolutePath(), viewModel.selected_sound_name)
                    .build()
                    .setOnStartOrResumeListener(() -> {
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                            viewModel.mSavedSoundPath = soundDirectory.getAbsolutePath() + "/" + viewModel.selected_sound_name;
                            Commn.commonLog("onDownloadComplete:" + viewModel.mSavedSoundPath);
                            // Continues the same chain as a file that was already present:
                            // duration first, then the jump.
                            getDuration();
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                            // On failure only the dialog is closed and a log written, so the user
                            // stays on this screen.
                            Log.i("onDownloadComplete", "onError:" + sound_path + "\n" + error.getServerErrorMessage());
                        }
                    });
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Effect window in milliseconds for the editor broadcast: 10000 ms of audio, with the stream
     * starting at offset 1.
     */
    private long mStreamDuration = 10000;
    private long startTime = 1;

    private void jumpToRecorder() {
        Commn.commonLog("FORWARD_TYPE:" + MusicFrameFragment.FORWARD_TYPE);
        // The static FORWARD_TYPE, compared without regard to case, decides whether the sound goes
        // back to the editor or on to the recorder.
        if (MusicFrameFragment.FORWARD_TYPE.equalsIgnoreCase(Commn.EDITOR)) {
            sendEditorBroadcast();
        } else {
            finalJump();
        }
    }

    /**
     * With the defaults, the effect covers timeline 0 to 10000 and stream 1 to 10001 at weight 50.
     * The effect is sent as JSON, then a second broadcast closes the sound window. Both use
     * LocalBroadcastManager, so they stay within the app process.
     */
    private void sendEditorBroadcast() {
        Intent intent = new Intent(Commn.EDITOR);

        EffectInfo musicEffect = new EffectInfo();
        musicEffect.setPath(viewModel.mSavedSoundPath);
        musicEffect.musicWeight = 50;
        musicEffect.startTime = 0;
        musicEffect.type = UIEditorPage.AUDIO_MIX;
        musicEffect.endTime = mStreamDuration;

        musicEffect.streamStartTime = startTime;
        musicEffect.streamEndTime = startTime + mStreamDuration;

        intent.putExtra(Commn.EDITOR, new Gson().toJson(musicEffect));
        LocalBroadcastManager.getInstance(binding.getRoot().getContext()).sendBroadcast(intent);

        Intent dismissWindow = new Intent(Commn.DISMISS_SOUND_WINDOW);
        LocalBroadcastManager.getInstance(binding.getRoot().getContext()).sendBroadcast(dismissWindow);
    }

    /**
     * Maximum recording length equals the sound length from getDuration, or 15000 on fallback,
     * with a 2000 ms minimum. Values are copied into extras one by one. Sound extras are added
     * only when a path is set. The host activity is then finished, and requireNonNull throws if
     * the fragment is already detached.
     */
    private void finalJump() {
        AlivcRecordInputParam recordParam = new AlivcRecordInputParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(2)
                .setMaxDuration(viewModel.sound_duration)
                .setMinDuration(2000)
                .setVideoQuality(LittleVideoParamConfig.Recorder.VIDEO_QUALITY)
                .setGop(5)
                .setVideoCodec(LittleVideoParamConfig.Recorder.VIDEO_CODEC)
                .setVideoRenderingMode(RenderingMode.Race)
                .build();

        Intent intent = new Intent(binding.getRoot().getContext(), AlivcSvideoRecordActivity.class);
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
        if (viewModel.mSavedSoundPath != null && !viewModel.mSavedSoundPath.equals("")) {
            intent.putExtra(Commn.sound_uri, viewModel.mSavedSoundPath);
            intent.putExtra(Commn.sound_name, viewModel.selected_sound_name);
        }

        binding.getRoot().getContext().startActivity(intent);
        Objects.requireNonNull(getActivity()).finish();
    }
}
