/*
 * Flattens a list of categories into one scrolling list: each category becomes a header row
 * followed by at most its first three sounds. updateData rebuilds that list, getItemViewType tells
 * headers (0) from sounds (1), and onBindViewHolder either sets the header's name and More link or
 * passes the sound row to MusicsListAdapter.bindRow. Both adapters therefore share one sound-row
 * layout and one click contract.
 */
package com.tordanor.gullystar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanor.gullystar.R;
import com.tordanor.gullystar.databinding.ItemMusicBinding;
import com.tordanor.gullystar.model.music.Musics;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's music list: each category's name with a "More" link, then its first sounds.
 */
public class MusicsCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemMoreClick {
        void onMoreClick(Musics.Category category);
    }

    private static final int SHOWN = 3;

    /**
     * Receives taps on sound rows; the position it gets is the row's index in the flattened list,
     * headers included.
     */
    public MusicsListAdapter.OnMusicClick onItemClickListener;
    public OnItemMoreClick onItemMoreClickListener;
    /** Categories and sounds in the order shown. */
    private final List<Object> rows = new ArrayList<>();

    /**
     * Example: category A with 5 sounds and B with 2 give the rows A, a1, a2, a3, B, b1, b2, seven
     * in all, so b1 sits at position 5. The old rows are cleared first, so each call replaces the
     * list rather than appending to it.
     */
    public void updateData(List<Musics.Category> categories) {
        rows.clear();
        for (Musics.Category category : categories) {
            rows.add(category);
            List<Musics.SoundList> sounds = category.getSoundList();
            rows.addAll(sounds.subList(0, Math.min(SHOWN, sounds.size())));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof Musics.Category ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the header
            // view.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_music_category, parent, false)) {
            };
        }
        return new MusicsListAdapter.ViewHolder(ItemMusicBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof Musics.Category) {
            Musics.Category category = (Musics.Category) row;
            ((TextView) holder.itemView.findViewById(R.id.tv_category_name)).setText(category.getCatName());
            // The listener field is read at tap time, so a listener set after binding still
            // receives the category bound here.
            holder.itemView.findViewById(R.id.tv_more).setOnClickListener(v -> {
                if (onItemMoreClickListener != null) {
                    onItemMoreClickListener.onMoreClick(category);
                }
            });
        } else {
            // The cast holds because onCreateViewHolder always builds a
            // MusicsListAdapter.ViewHolder for view type 1.
            MusicsListAdapter.bindRow((MusicsListAdapter.ViewHolder) holder, (Musics.SoundList) row, onItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
