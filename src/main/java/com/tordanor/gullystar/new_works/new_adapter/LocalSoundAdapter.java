/*
 * Plays short previews of local sounds in a list and lets the user pick one. Tapping a row's play
 * button loads that row's sound into the single static MediaPlayer, or pauses and resumes it if
 * that row already owns the player. The tapped row is also selected, and only the selected row
 * shows the "use sound" label, which stops playback and hands the sound to OnLocalSound.
 * playingPosition, audioHolder and mediaPlayer together describe the current player and must be
 * changed together, as releaseMediaPlayer does.
 */
package com.tordanor.gullystar.new_works.new_adapter;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordanor.gullystar.R;
import com.tordanor.gullystar.new_works.new_models.LocalSoundModel;

import java.io.File;
import java.util.List;

public class LocalSoundAdapter extends RecyclerView.Adapter<LocalSoundAdapter.ViewHolder> {
    private Context context;
    private List<LocalSoundModel> list;
    File download_directry;
    private String current_path;
    /**
     * Row whose "use sound" label is visible, or -1 before any tap; set on every play-button tap.
     */
    private int music_selection = -1;
    private OnLocalSound onLocalSound;
    /**
     * Holder currently showing the playing row; it receives icon updates and the repeating tick.
     */
    private ViewHolder audioHolder;
    private Handler uiUpdateHandler;
    /**
     * The playing row's one-second tick, removed when a player is started or released.
     */
    private Runnable playingTick;
    /**
     * Row that owns the current player, or -1 when nothing is loaded. It is reset by
     * releaseMediaPlayer and when no player could be made.
     */
    private int playingPosition = -1;
    /**
     * The "what" code of the delayed message queued while playing and removed on pause or reset.
     */
    private static final int MSG_UPDATE_SEEK_BAR = 1845;
    /**
     * Static, so all adapter instances share one player; it is null when nothing is loaded.
     */
    public static MediaPlayer mediaPlayer;


    public LocalSoundAdapter(Context mcontext, List<LocalSoundModel> list, OnLocalSound onLocalSound) {
        this.context = mcontext;
        this.list = list;
        this.onLocalSound = onLocalSound;
        // A no-argument Handler uses the constructing thread's Looper, so ticks and messages run
        // there.
        uiUpdateHandler = new Handler();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.local_sounds_layout, parent, false);
        // startMediaPlayer casts this context to Activity, so the list must be hosted in an
        // Activity.
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LocalSoundModel localSoundModel = list.get(position);
        // Holders are recycled, so the holder showing the playing row can change; reassigning it
        // keeps the pause icon and tick on the visible row.
        if (position == playingPosition) {
            audioHolder = holder;
            updatePlayingView();
        } else updateNonPlayingView(holder);
        holder.tv_song_name.setText(localSoundModel.getSong_name());
        if (music_selection == position) {
            holder.tv_use_sound.setVisibility(View.VISIBLE);
        } else {
            holder.tv_use_sound.setVisibility(View.GONE);
        }
        holder.iv_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, because
                // rows may have moved since binding.
                music_selection = holder.getAdapterPosition();
                // playingPosition only names a row while a player exists, so mediaPlayer is
                // non-null on this branch.
                if (holder.getAdapterPosition() == playingPosition) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    } else {
                        mediaPlayer.start();
                    }
                } else {
                    playingPosition = holder.getAdapterPosition();
                    // The old holder's icon is reset and the old player released before the static
                    // field is overwritten by startMediaPlayer.
                    if (mediaPlayer != null) {
                        if (audioHolder != null)
                            updateNonPlayingView(audioHolder);
                        mediaPlayer.release();
                    }
                    audioHolder = holder;
                    startMediaPlayer(localSoundModel);
                }
                updatePlayingView();
                // Rebinding every row moves the "use sound" label to the tapped row and gives
                // other rows the play icon.
                notifyDataSetChanged();
            }
        });
        holder.tv_use_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the preview before handing the sound over, so it does not keep playing
                // afterwards.
                releaseMediaPlayer();
                Log.e("start_download","" + localSoundModel.getSong_name());
                onLocalSound.onLocalSoundClick(localSoundModel.getSound(),localSoundModel.getSong_name());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_song_name;
        private TextView tv_singer_name;
        private TextView tv_song_duration;
        private ImageView iv_song_image;
        private ImageView iv_pause;
        private TextView tv_use_sound;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_song_name = itemView.findViewById(R.id.tv_song_name);
            tv_singer_name = itemView.findViewById(R.id.tv_singer_name);
            tv_song_duration = itemView.findViewById(R.id.tv_song_duration);
            iv_song_image = itemView.findViewById(R.id.iv_song_image);
            iv_pause = itemView.findViewById(R.id.iv_pause);
            tv_use_sound = itemView.findViewById(R.id.tv_use_sound);
        }
    }


    /**
     * Needs a non-null audioHolder. It posts a one-second tick while playing and cancels it when
     * paused or when no player could be made.
     */
    private void updatePlayingView() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            uiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 1000);
            audioHolder.iv_pause.setImageResource(R.drawable.ic_baseline_pause_24);
        } else {
            uiUpdateHandler.removeMessages(MSG_UPDATE_SEEK_BAR);
            audioHolder.iv_pause.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        }
    }

    /**
     * Cancels the previous tick first so only one self-reposting tick runs, then loads the model's
     * sound string as a URI and starts it.
     */
    private void startMediaPlayer(LocalSoundModel localSoundModel) {
        uiUpdateHandler.removeCallbacks(playingTick);
        // MediaPlayer.create returns null when the source cannot be prepared; then no row owns a
        // player.
        mediaPlayer = MediaPlayer.create(context, Uri.parse(localSoundModel.getSound()));
        if (mediaPlayer != null) {
            ((Activity) context).runOnUiThread(playingTick = new Runnable() {
                @Override
                public void run() {
                    audioHolder.iv_pause.setVisibility(View.VISIBLE);
                    // The runnable reposts itself, so it runs again every 1000 ms until the player
                    // is released or another one starts.
                    uiUpdateHandler.postDelayed(this, 1000);
                }
            });
        }
        if (mediaPlayer != null) {
            // On completion the player is released, the icon reset and playingPosition set to -1,
            // without rebinding the list.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releaseMediaPlayer();
                }
            });
            mediaPlayer.start();
        } else {
            playingPosition = -1;
        }
    }

    /**
     * Only the playing holder can have pending messages; any other holder just gets the play icon.
     */
    private void updateNonPlayingView(ViewHolder holder) {
        if (holder == audioHolder) {
            uiUpdateHandler.removeMessages(MSG_UPDATE_SEEK_BAR);
        }
        holder.iv_pause.setImageResource(R.drawable.ic_play_arrow_black_24dp);
    }

    public interface OnLocalSound {
        boolean onKeyDown(int keyCode, KeyEvent event);
        /**
         * Receives the same sound string that is parsed as a URI for previews, plus the display
         * name.
         */
        void onLocalSoundClick(String soundPath,String soundName);
    }

    /**
     * With no player loaded, only the icon and tick are reset and playingPosition is left
     * unchanged.
     */
    private void releaseMediaPlayer() {
        if (audioHolder != null) {
            updateNonPlayingView(audioHolder);
        }
        uiUpdateHandler.removeCallbacks(playingTick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            playingPosition = -1;
        }
    }

}
