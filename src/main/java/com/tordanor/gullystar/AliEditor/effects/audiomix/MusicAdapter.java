/*
 * The adapter holds the whole list, the selected row, the chosen start of the window and the set
 * of rows being downloaded. Each bind reads these, so every change goes through a notify call to
 * redraw. A selection comes from setData or a row tap; both reset the start to 0 and report the
 * row through onSelectMusic. Dragging the selected row's slider stores the new start and reports
 * it through onSeekStop. A download is marked with notifyDownloadingStart, advanced on a visible
 * holder with updateProgress, and cleared with notifyDownloadingComplete.
 */
package com.tordanor.gullystar.AliEditor.effects.audiomix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanor.gullystar.AliEditor.effectmanager.EffectBody;
import com.tordanor.gullystar.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Music rows; the selected row shows a slider that picks where in the music the recording's
 * window of streamDuration ms starts, and rows being downloaded show their progress.
 */
public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {

    public interface OnMusicSeek {
        /** The window now starts at this time, in ms. */
        void onSeekStop(long time);

        void onSelectMusic(int position, EffectBody<MusicFileBean> data);
    }

    private List<EffectBody<MusicFileBean>> list = new ArrayList<>();
    /**
     * EffectBody has no equals or hashCode of its own, so membership here is by object identity: a
     * new EffectBody for the same music counts as a different entry.
     */
    private final Set<EffectBody<MusicFileBean>> downloading = new HashSet<>();
    private int selectIndex;
    /**
     * One value shared by all rows but shown only on the selected one; it is in ms, the same unit
     * as the slider's progress.
     */
    private int startTime;
    /**
     * Length of the recording window in ms; it is taken off the slider's range so that, when the
     * music is longer, the window's end stays inside the music.
     */
    private int streamDuration;
    private OnMusicSeek onMusicSeek;

    public void setStreamDuration(int streamDuration) {
        this.streamDuration = streamDuration;
    }

    public void setOnMusicSeekListener(OnMusicSeek onMusicSeek) {
        this.onMusicSeek = onMusicSeek;
    }

    /** Shows the list with the given row selected, and reports that row as the selected music. */
    public void setData(List<EffectBody<MusicFileBean>> data, int selectPosition) {
        list = data;
        // Puts the start back to 0 and redraws every row.
        notifySelectPosition(0, selectPosition);
        // Reported only when the index falls inside the list, so a position past the end, or any
        // position on an empty list, selects nothing and reports nothing.
        if (selectPosition < list.size() && onMusicSeek != null) {
            onMusicSeek.onSelectMusic(selectPosition, list.get(selectPosition));
        }
    }

    public void notifySelectPosition(int startTime, int position) {
        this.startTime = startTime;
        selectIndex = position;
        // A full redraw, because both the old and the new selected rows change their look.
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void notifyDownloadingStart(EffectBody<MusicFileBean> body) {
        downloading.add(body);
        // indexOf also compares by identity, so only the same EffectBody object that sits in the
        // list finds its row.
        notifyItemChanged(list.indexOf(body));
    }

    /** holder is null when the row is not on screen. */
    public void updateProgress(MusicViewHolder holder, int percentage, int position) {
        // Only a holder that is on screen is updated, and the percentage goes straight into its
        // bar without a rebind.
        if (holder != null) {
            holder.download.setProgress(percentage);
        }
    }

    public void notifyDownloadingComplete(MusicViewHolder holder, EffectBody<MusicFileBean> body, int position) {
        downloading.remove(body);
        // Rebinds the row so its bar hides now that the body has left the set.
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MusicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MusicViewHolder holder, int position) {
        EffectBody<MusicFileBean> body = list.get(position);
        MusicFileBean music = body.getData();
        boolean selected = position == selectIndex;
        holder.itemView.setSelected(selected);
        holder.title.setText(music.title);
        holder.artist.setText(music.artist);
        // Turns ms into m:ss: 185000 gives 185000/60000 = 3 and 185000/1000 % 60 = 5, shown as
        // 3:05.
        holder.duration.setText(String.format(Locale.US, "%d:%02d", music.duration / 60000, music.duration / 1000 % 60));
        holder.start.setVisibility(selected ? View.VISIBLE : View.GONE);
        // The range is the music length minus the window, floored at 0: a 60000 ms track with a
        // 15000 ms window lets the start run 0..45000, and a track shorter than the window gives a
        // range of 0.
        holder.start.setMax(Math.max(music.duration - streamDuration, 0));
        // Every row gets the shared start, but only the selected row's slider is visible.
        holder.start.setProgress(startTime);
        holder.download.setVisibility(downloading.contains(body) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // Reads the holder's position at tap time, because the position it was bound with can
            // be stale after rows move.
            int row = holder.getAdapterPosition();
            // A tap resets the start to 0, even on the row already selected.
            notifySelectPosition(0, row);
            if (onMusicSeek != null) {
                onMusicSeek.onSelectMusic(row, list.get(row));
            }
        });
        holder.start.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reported only when the drag ends, not on each move; the stored start outlives
                // rebinds, so the slider keeps its place.
                startTime = seekBar.getProgress();
                if (onMusicSeek != null) {
                    onMusicSeek.onSeekStop(startTime);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MusicViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView artist;
        final TextView duration;
        final SeekBar start;
        final ProgressBar download;

        MusicViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_music_title);
            artist = itemView.findViewById(R.id.tv_music_artist);
            duration = itemView.findViewById(R.id.tv_music_duration);
            start = itemView.findViewById(R.id.sb_music_start);
            download = itemView.findViewById(R.id.pb_music_download);
        }
    }
}
