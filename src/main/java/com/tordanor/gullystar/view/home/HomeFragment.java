/*
 * Runs the home screen. Two tabs switch the ViewPager between For You and Following pages, both
 * lists load from the server once when the view is built, and the buttons act on the page shown.
 * Each list object is shared with the pager adapter built over it, so load refills it in place and
 * notifies the adapter. The Following tab's selected state records which list is shown, and
 * currentVideo reads it together with the pager position.
 */
package com.tordanor.gullystar.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.model.videos.Video;
import com.tordanor.gullystar.new_works.new_fragments.NewPagerAdapter.NewFollowingPagingAdapter;
import com.tordanor.gullystar.new_works.new_fragments.NewPagerAdapter.NewForYouPagerAdapter;
import com.tordanor.gullystar.utils.Global;
import com.tordanor.gullystar.view.profile.ProfileFragment;
import com.tordanor.gullystar.view.recordvideo.MyNewAliCamera;
import com.tordanor.gullystar.view.share.ShareSheetFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The home: the For You or the Following videos, one page each, and the bar (ll_home_buttons)
 * whose buttons act on the video shown (currentVideo()).
 */
public class HomeFragment extends Fragment {

    /**
     * Owned here and filled by load; the page adapters read these same list instances, so they are
     * cleared and refilled, never replaced.
     */
    private final ArrayList<Video.Data> forYouList = new ArrayList<>();
    private final ArrayList<Video.Data> followingList = new ArrayList<>();
    /**
     * Collects the two load subscriptions so onDestroyView can drop them before the views go away.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private ViewPager viewPager;
    private View tvForYou;
    private View tvFollowing;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        viewPager = view.findViewById(R.id.view_pager);
        tvForYou = view.findViewById(R.id.tv_for_you);
        tvFollowing = view.findViewById(R.id.tv_following);
        tvForYou.setOnClickListener(v -> showFollowing(false));
        tvFollowing.setOnClickListener(v -> showFollowing(true));
        view.findViewById(R.id.btn_share).setOnClickListener(v -> showShareSheet());
        view.findViewById(R.id.btn_profile).setOnClickListener(v -> getParentFragmentManager().beginTransaction()
                .replace(R.id.main_container, new ProfileFragment()).addToBackStack(null).commit());
        view.findViewById(R.id.btn_sound).setOnClickListener(v -> openSound());
        view.findViewById(R.id.btn_record).setOnClickListener(v -> startActivity(new Intent(getContext(), MyNewAliCamera.class)));
        // The For You adapter is set before the loads start, so their callbacks always find an
        // adapter to notify.
        showFollowing(false);
        load(Global.initRetrofit().getForYouVideos(Global.ACCESS_TOKEN, Global.USER_ID, Global.API_KEY), forYouList);
        load(Global.initRetrofit().getFollowingVideos(Global.ACCESS_TOKEN, Global.USER_ID, Global.API_KEY), followingList);
        return view;
    }

    private void showFollowing(boolean following) {
        tvForYou.setSelected(!following);
        tvFollowing.setSelected(following);
        // Only the shown page is resumed, so only its player runs, because ChildForYou plays in
        // onResume.
        int behavior = FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT;
        // A new adapter on each switch makes the pager rebuild its pages from the chosen list.
        viewPager.setAdapter(following
                ? new NewFollowingPagingAdapter(getChildFragmentManager(), behavior, followingList)
                : new NewForYouPagerAdapter(getChildFragmentManager(), behavior, forYouList));
    }

    private void load(Single<Video> call, ArrayList<Video.Data> list) {
        disposable.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((video, throwable) -> {
                    // A failed call leaves video null; the list then stays as it was and a toast
                    // reports the error.
                    if (video != null && video.getData() != null) {
                        list.clear();
                        list.addAll(video.getData());
                        // The adapter set at that moment is notified; a later tab switch builds a
                        // fresh adapter over the refilled list anyway.
                        viewPager.getAdapter().notifyDataSetChanged();
                    } else {
                        Commn.myToast(getContext(), "Server Error...");
                    }
                }));
    }

    /** The sound page of the video shown. */
    private void openSound() {
        Video.Data video = currentVideo();
        if (video != null) {
            // The sound page gets the sound id, a full music address built from MUSIC_CDN, the
            // title under Commn.sound_name, and the image path as given.
            startActivity(new Intent(getContext(), SoundVideosActivity.class)
                    .putExtra("soundid", video.getSoundId())
                    .putExtra("sound", Global.MUSIC_CDN + video.getSound())
                    .putExtra(Commn.sound_name, video.getSoundTitle())
                    .putExtra("sound_image", video.getSoundImage()));
        }
    }

    /** The video of the page shown, or null while its list is empty. */
    public Video.Data currentVideo() {
        // Picks the list by the tab state set in showFollowing; with an empty list, position 0 is
        // not below size 0, so the result is null.
        ArrayList<Video.Data> list = tvFollowing.isSelected() ? followingList : forYouList;
        int position = viewPager.getCurrentItem();
        return position < list.size() ? list.get(position) : null;
    }

    /** The share sheet for the video shown, on this fragment's manager so its report sheet has a parent. */
    private void showShareSheet() {
        Video.Data video = currentVideo();
        if (video == null) {
            return;
        }
        // Runs before the sheet opens, so the clip is on disk by the time the sheet looks for it.
        placePromoVideo();
        ShareSheetFragment sheet = new ShareSheetFragment();
        Bundle args = new Bundle();
        // The video reaches the sheet as Gson JSON under the key video.
        args.putString("video", new Gson().toJson(video));
        sheet.setArguments(args);
        sheet.show(getChildFragmentManager(), sheet.getClass().getSimpleName());
    }

    /** Copies the app's promo clip to where the share sheet's watermark merge appends it from. */
    private void placePromoVideo() {
        File promo = new File(Environment.getExternalStorageDirectory(),
                getString(R.string.app_name) + "/" + Commn.PromoVideo + "/promo_video.mp4");
        // Copied at most once: an existing file is kept as it is.
        if (promo.exists()) {
            return;
        }
        promo.getParentFile().mkdirs();
        try (InputStream in = requireContext().getAssets().open("promo_video.mp4");
             OutputStream out = new FileOutputStream(promo)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the asset, which ends the loop; each pass writes only
            // the n bytes just read.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failed copy is only logged, and the share sheet still opens.
            Commn.commonLog("promo video: " + e);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops load callbacks from reaching a pager whose view is gone.
        disposable.clear();
        super.onDestroyView();
    }
}
