/*
 * Shows video thumbnails in a list, loading each post image with Glide from Global.POST_CDN plus
 * the post's image path. updateData replaces the list and redraws everything, while loadMore
 * appends a page and announces only the new range. The type given at construction is used only to
 * label each item's content description.
 */
package com.tordanor.gullystar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.model.videos.Video;
import com.tordanor.gullystar.utils.Global;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of video thumbnails: the profile's liked and tagged tabs ("liked_videos",
 * "tags_videos") and the videos of a sound.
 */
public class ProfileVideosAdapter extends RecyclerView.Adapter<ProfileVideosAdapter.ViewHolder> {

    public List<Video.Data> mList = new ArrayList<>();
    /** The sound whose videos are listed, on the sound page. */
    public String soundId;
    private final String type;

    public ProfileVideosAdapter(String type) {
        this.type = type;
    }

    public void updateData(List<Video.Data> list) {
        // Keeps the caller's list itself, so later loadMore calls add to that same list.
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Example: with 12 items already shown and a page of 6, the new items are announced as
     * positions 12 to 17.
     */
    public void loadMore(List<Video.Data> list) {
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(holder.itemView.getContext())
                .load(Global.POST_CDN + mList.get(position).getPostImage())
                .into(holder.ivThumb);
        // Example: type "liked_videos" with post id 42 gives "liked_videos:42".
        holder.itemView.setContentDescription(type + ":" + mList.get(position).getPostId());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivThumb;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.iv_thumb);
        }
    }
}
