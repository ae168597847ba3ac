/*
 * Shows one sound's details and the videos that use it, keeps a local copy of its audio for
 * looping preview playback, and hands that file to the camera recorder. onCreate reads the sound's
 * id, URL, name and image from the intent into the view model, starts the video fetch, and wires
 * up the clicks and observers. It also checks external storage for the sound saved as name.aac. A
 * missing file is downloaded behind a blocking progress dialog. In either case iniPlayer then
 * builds a looping player and reads the audio length, which becomes the recorder's maximum
 * duration.
 */
package com.tordanor.gullystar.view.home;

import android.app.ProgressDialog;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.tordanor.gullystar.AliCamera.bean.AlivcRecordInputParam;
import com.tordanor.gullystar.AliCamera.bean.LittleVideoParamConfig;
import com.tordanor.gullystar.AliCamera.recorder.activity.AlivcSvideoRecordActivity;
import com.tordanor.gullystar.AliCamera.recorder.bean.RenderingMode;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.databinding.ActivitySoundVideosBinding;
import com.tordanor.gullystar.utils.Global;
import com.tordanor.gullystar.view.base.BaseActivity;
import com.tordanor.gullystar.viewmodel.SoundActivityViewModel;
import com.tordanor.gullystar.viewmodelfactory.ViewModelFactory;

import java.io.File;
import java.io.IOException;

public class SoundVideosActivity extends BaseActivity {

    private String sound_url, sound_title;
    private File soundDirectory;
    private File remove_file;
    ProgressDialog progressDialog;
    SimpleExoPlayer player;
    /**
     * sound_directory_path first holds the full expected .aac path and is later overwritten with
     * the folder path. sound_path stays null until a local copy exists, and play, shoot and
     * getDuration all depend on it.
     */
    public String sound_directory_path, sound_path;

    SoundActivityViewModel viewModel;
    ActivitySoundVideosBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sound_videos);
        // ViewModelProviders scopes the view model to this activity, so it survives configuration
        // changes.
        viewModel = ViewModelProviders.of(this
                , new ViewModelFactory<SoundActivityViewModel>(
                        new SoundActivityViewModel()).createFor()).get(SoundActivityViewModel.class);

        // initView must run first because it fills soundId and sound_name. checkAvailableOrNot,
        // called from initListeners, uses those values to build the file path.
        initView();
        initListeners();
        initObserve();
        binding.setViewmodel(viewModel);
    }

    private void initView() {
        viewModel.soundId = getIntent().getStringExtra("soundid");
        viewModel.soundUrl = getIntent().getStringExtra("sound");
        Commn.commonLog("sound_id:" + viewModel.soundId);
        viewModel.sound_name = getIntent().getStringExtra(Commn.sound_name);
        // The image is optional, so only a present, non-null extra triggers the thumbnail load.
        if (getIntent().hasExtra("sound_image") && getIntent().getStringExtra("sound_image") != null) {
            viewModel.sound_image = getIntent().getStringExtra("sound_image");
            Commn.commonLog("got_sound_image:" + viewModel.sound_image);
            setSoundThumb();
        }
        viewModel.adapter.soundId = viewModel.soundId;

        viewModel.fetchSoundVideos(false);

        Animation animation = AnimationUtils.loadAnimation(SoundVideosActivity.this, R.anim.scale);
        binding.loutShoot.startAnimation(animation);
        // Selecting the title lets a marquee-configured TextView scroll long titles.
        binding.tvSoundTitle.setSelected(true);
        // The favourite flag starts from whether the stored favourites contain this id. With no
        // session manager or no stored list, it keeps its default.
        if (sessionManager != null && sessionManager.getFavouriteMusic() != null)
            viewModel.isFavourite.set(sessionManager.getFavouriteMusic().contains(viewModel.soundId));
    }

    private void setSoundThumb() {
        // The image name is appended to the CDN base, and empty names skip loading.
        // thumbnail(0.05f) first shows a copy at 5 percent size while the full image loads.
        if (viewModel.sound_image != null && !viewModel.sound_image.equals("")) {
            Glide
                    .with(binding.getRoot().getContext())
                    .load(Global.SOUND_IMAGE_CDN + viewModel.sound_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.05f)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.ivVideoThumb);
        }
    }

    private void initListeners() {
        // The choice is stored through saveFavouriteMusic, and the UI flag is flipped locally, so
        // the icon follows the tap without reading the stored list again.
        binding.loutFavourite.setOnClickListener(view -> {
            sessionManager.saveFavouriteMusic(viewModel.soundId);
            viewModel.isFavourite.set(!viewModel.isFavourite.get());
        });
        binding.imgPlay.setOnClickListener(view -> {
            // The player is made only once the sound is saved.
            if (player == null) {
                Commn.myToast(this, "Sound not downloaded yet...");
                return;
            }
            // isPlaying mirrors playWhenReady, and changing both together keeps the icon in step
            // with the player.
            if (viewModel.isPlaying.get()) {
                player.setPlayWhenReady(false);
                viewModel.isPlaying.set(false);
            } else {
                player.setPlayWhenReady(true);
                viewModel.isPlaying.set(true);
            }

        });
        // The footer's loading state is ended by the onLoadMoreComplete observer in initObserve.
        binding.refreshlout.setOnLoadMoreListener(refreshLayout -> {
                    viewModel.onLoadMore();
                }
        );
        binding.imgBack.setOnClickListener(view -> onBackPressed());
        binding.loutShoot.setOnClickListener(view -> {
            // If the sound details have not loaded yet, a fixed placeholder title is used.
            if (viewModel.soundData != null && viewModel.soundData.getValue() != null && viewModel.soundData.getValue().getSoundTitle() != null)
                sound_title = viewModel.soundData.getValue().getSoundTitle();
            else
                sound_title = "use_sound_title";
            // Recording needs the local audio file, so taps before the file is available do
            // nothing.
            if (sound_path != null)
                jumpToRecorder();
        });
        // The file check runs last here, so the player is only created after every listener is
        // attached.
        checkAvailableOrNot();
    }

    private void initObserve() {
        viewModel.onLoadMoreComplete.observe(this, aBoolean -> binding.refreshlout.finishLoadMore()
        );
        viewModel.soundData.observe(this, soundData -> {
            binding.setSoundData(soundData);
            binding.tvVideoCount.setText(Global.prettyCount(Integer.valueOf(soundData.getPostVideoCount())).concat(" Videos"));
        });
    }

    @Override
    protected void onPause() {
        // Playback is paused but the player is not released, so the loaded source and position are
        // kept for when the screen returns.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    private void checkAvailableOrNot() {
        // This is the expected cache location: external storage root, then the app name, then
        // Commn.SOUNDS, then sound_name plus ".aac". For example, a sound named X resolves to
        // .../X.aac.
        sound_directory_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/" + Commn.SOUNDS + "/" + viewModel.sound_name + ".aac";
        File outputFile = new File(sound_directory_path);
        // An existing file skips the download, so a copy saved on an earlier visit is reused as it
        // is.
        if (outputFile.exists()) {
            sound_path = outputFile.getAbsolutePath();
            iniPlayer();
        } else
            downloadSound();
    }


    private void iniPlayer() {
        // This runs once per screen, either directly from checkAvailableOrNot or after a
        // successful download, so only one player is built.
        player = new SimpleExoPlayer.Builder(this).build();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, this.getResources().getString(R.string.app_name)));
        Commn.commonLog("player_sound_url:" + sound_path);
        // sound_path is a plain absolute path with no scheme, and the default data source reads
        // such a Uri as a local file.
        ExtractorMediaSource audioSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(sound_path));
        // The preview loops. prepare loads the audio without starting it, because playWhenReady is
        // only set by the play button.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.prepare(audioSource);
        getDuration();
    }


    /**
     * Reads the file's duration in milliseconds from its metadata and stores it as the recording
     * limit. For example, a 30-second clip gives 30000. Any failure, including a missing duration
     * key that makes parseLong throw, falls back to 15000 ms. If the file does not exist, the
     * previous value is kept.
     */
    public void getDuration() {
        File f = new File(sound_path);
        if (f.exists()) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(binding.getRoot().getContext(), Uri.fromFile(f));
                String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                viewModel.sound_duration = (int) Long.parseLong(durationStr);
                Commn.commonLog("total_duration_sound:" + viewModel.sound_duration);
            } catch (Throwable throwable) {
                viewModel.sound_duration = 15000;
                throwable.printStackTrace();
            } finally {
                // The retriever is released in finally, so its resources are freed even when
                // extraction fails. The checked IOException from release is caught here.
                try { mmr.release(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
    }

    private void downloadSound() {
        createMusicDirectory();
    }

    private void createMusicDirectory() {
        // The dialog cannot be cancelled, so it blocks the screen until the download finishes or
        // fails.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Downloading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Commn.commonLog("MusicExtract:SoundId : " + viewModel.soundId + "\nSoundPath : " + sound_path +
                "\nSoundTitle : " + viewModel.sound_name + " DirectoryPath : " + sound_directory_path);
        // From here the field holds the folder, not the .aac path set in checkAvailableOrNot. The
        // log above still prints the earlier value.
        sound_directory_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/" + Commn.SOUNDS;
        soundDirectory = new File(sound_directory_path);

        // mkdirs returns false both on failure and when the folder already exists, so the
        // isDirectory check below decides whether to download or dismiss the dialog.
        if (!soundDirectory.mkdirs()) soundDirectory.mkdirs();
        if (soundDirectory.isDirectory()) {
            Commn.commonLog("onDownloadComplete:complete_url:" + viewModel.soundUrl + ",sound_id:" + viewModel.sound_name);
            // The file is saved as sound_name plus ".aac" in that folder, the same name
            // checkAvailableOrNot looks for, so the next visit finds it and skips the download.
            PRDownloader.download(viewModel.soundUrl, soundDirectory.getAbsolutePath(), viewModel.sound_name + ".aac")
                    .build()
                    .setOnStartOrResumeListener(() -> {

                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            hideDialog();
                            progressDialog.dismiss();
                            // sound_path is only set on success, so play and shoot stay inactive
                            // after a failed download.
                            sound_path = soundDirectory.getAbsolutePath() + "/" + viewModel.sound_name + ".aac";
                            Commn.commonLog("onDownloadCompleted:" + sound_path);
                            iniPlayer();
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            // On error the dialog closes but no player is built. The play button
                            // then shows the not-downloaded toast.
                            hideDialog();
                            Commn.commonLog("onDownloadComplete:onError:" + sound_path + "\n" + error.getServerErrorMessage());
                        }
                    });
        } else {
            // If the folder could not be created, no download starts and sound_path stays null.
            hideDialog();
        }
    }

    private void hideDialog() {
        // The guard lets this be called when the dialog was never shown or has already been
        // dismissed.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    private void jumpToRecorder() {
        // The id and path are stored in shared static fields on Global before the recorder starts.
        Global.sound_id = viewModel.soundId;
        Global.sound_path = sound_path;
        Commn.commonLog("get_sound_duration:" + viewModel.sound_duration);
        // The maximum recording length is the sound's duration in milliseconds and the minimum is
        // 2000 ms. For example, a 30000 ms sound allows recordings of 2 to 30 seconds. The local
        // file path and sound name are passed along with the settings.
        AlivcSvideoRecordActivity.startRecord(this, new AlivcRecordInputParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(2)
                .setMaxDuration(viewModel.sound_duration)
                .setMinDuration(2 * 1000)
                .setVideoQuality(LittleVideoParamConfig.Recorder.VIDEO_QUALITY)
                .setGop(5)
                .setVideoCodec(LittleVideoParamConfig.Recorder.VIDEO_CODEC)
                .setVideoRenderingMode(RenderingMode.Race)
                .build(), sound_path, viewModel.sound_name);

    }
}
