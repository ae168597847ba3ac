/*
 * Shows one video page: it binds the user name, loads a thumbnail through Glide as the player
 * view's background, and builds an ExoPlayer that loops the given video. The player is created
 * with the view, started in onResume, paused in onPause and released in onDestroyView, so it plays
 * only while the fragment is resumed. The pager in HomeFragment resumes only the shown page. Every
 * value comes from the arguments bundle, which requireArguments demands be set.
 */
package com.tordanor.gullystar.new_works.new_fragments.TestFragment.ForYouFragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.tordanor.gullystar.databinding.TrendingVidesLayoutBinding;
import com.tordanor.gullystar.utils.Global;

/**
 * One feed page: the user's name ("userId"), the thumbnail ("thumburl") behind the player, and the
 * video ("videoId", its full URL) looping while the page is the one shown.
 */
public class ChildForYou extends Fragment {

    private SimpleExoPlayer player;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TrendingVidesLayoutBinding binding = TrendingVidesLayoutBinding.inflate(inflater, container, false);
        Bundle args = requireArguments();
        binding.tvUserName.setText(args.getString("userId"));
        // The thumbnail argument is a path joined to the POST_CDN prefix, while the video argument
        // below is used as a full address.
        Glide.with(this).load(Global.POST_CDN + args.getString("thumburl"))
                .into(new CustomViewTarget<PlayerView, Drawable>(binding.playerView) {
                    // The loaded image becomes the player view's background, so it sits behind the
                    // video surface.
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }

                    // Drops the image when Glide clears or releases the request, so the view keeps
                    // no stale background.
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        view.setBackground(null);
                    }
                });
        player = new SimpleExoPlayer.Builder(requireContext()).build();
        // REPEAT_MODE_ONE replays the same item each time it ends.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.setMediaItem(MediaItem.fromUri(args.getString("videoId")));
        // prepare starts loading the media now, so onResume only has to call play.
        player.prepare();
        binding.playerView.setPlayer(player);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.play();
    }

    @Override
    public void onPause() {
        player.pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        player.release();
        super.onDestroyView();
    }
}
