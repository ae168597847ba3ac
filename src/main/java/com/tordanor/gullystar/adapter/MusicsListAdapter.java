/*
 * Shows one category's sounds as rows and reports taps on a row, its favourite icon or its select
 * button to a single listener, with an action code. updateData copies the category's sounds and
 * removeItem drops one row with a removal animation. bindRow fills a row and reads its favourite
 * state from SessionManager; MusicsCategoryAdapter calls bindRow too, so both lists behave the
 * same way.
 */
package com.tordanor.gullystar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanor.gullystar.databinding.ItemMusicBinding;
import com.tordanor.gullystar.model.music.Musics;
import com.tordanor.gullystar.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The sounds of one category: the favourites tab and the "more" list of the music picker.
 */
public class MusicsListAdapter extends RecyclerView.Adapter<MusicsListAdapter.ViewHolder> {

    /** action: 0 = play preview, 1 = toggle favourite, 2 = select sound */
    public interface OnMusicClick {
        void onClick(ItemMusicBinding binding, int position, Musics.SoundList data, int action);
    }

    public OnMusicClick onMusicClick;
    private List<Musics.SoundList> mList = new ArrayList<>();

    public void updateData(Musics.Category category) {
        // The list is copied, so removeItem never changes the category's own sound list.
        mList = new ArrayList<>(category.getSoundList());
        notifyDataSetChanged();
    }

    /**
     * The position is an adapter position. The rows after it shift up by one, and their listeners
     * still report the right index because the position is read at tap time.
     */
    public void removeItem(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemMusicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindRow(holder, mList.get(position), onMusicClick);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /** Shows a sound row with its favourite state; taps report the row's current position. */
    static void bindRow(ViewHolder holder, Musics.SoundList data, OnMusicClick listener) {
        ItemMusicBinding binding = holder.binding;
        List<String> favourites = new SessionManager(binding.getRoot().getContext()).getFavouriteMusic();
        binding.setSoundData(data);
        binding.setIsFav(favourites != null && favourites.contains(data.getSoundId()));
        // Both are hidden on every bind, so a recycled row does not keep a select button or
        // spinner that was shown for another sound.
        binding.btnSelect.setVisibility(View.GONE);
        binding.spinKit.setVisibility(View.GONE);
        View[] targets = {binding.getRoot(), binding.ivFavourite, binding.btnSelect};
        // The array index is the action code: root 0, favourite icon 1, select button 2.
        for (int action = 0; action < targets.length; action++) {
            // A copy is taken on each pass because a lambda can only capture an effectively final
            // value.
            int clickAction = action;
            targets[action].setOnClickListener(v -> {
                if (listener != null) {
                    // The position can be RecyclerView.NO_POSITION (-1) if the row is being
                    // removed when it is tapped.
                    listener.onClick(binding, holder.getAdapterPosition(), data, clickAction);
                }
            });
        }
        // Applies the new sound and favourite state now instead of on the next frame, so a
        // recycled row never shows the previous sound.
        binding.executePendingBindings();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemMusicBinding binding;

        ViewHolder(ItemMusicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
