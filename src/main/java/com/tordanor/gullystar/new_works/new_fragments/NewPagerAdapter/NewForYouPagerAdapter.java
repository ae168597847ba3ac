/*
 * Makes one ChildForYou page for each Video.Data entry in the list. Each page gets the raw video
 * path, that path behind Global.VIDEO_CDN, the user name and the image as Bundle string arguments.
 * The page count is the list size.
 */
package com.tordanor.gullystar.new_works.new_fragments.NewPagerAdapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tordanor.gullystar.model.videos.Video;
import com.tordanor.gullystar.new_works.new_fragments.TestFragment.ForYouFragments.ChildForYou;
import com.tordanor.gullystar.utils.Global;

import java.util.ArrayList;

public class NewForYouPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<Video.Data> mList = new ArrayList<>();

    public NewForYouPagerAdapter(@NonNull FragmentManager fm, int behavior, ArrayList<Video.Data> mList) {
        super(fm, behavior);
        // The list passed in replaces the field's initial empty list and is shared with the
        // caller, not copied.
        this.mList = mList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position indexes mList without a check, so it must be below getCount().
        ChildForYou fragment = new ChildForYou();
        Bundle bundle = new Bundle();
        bundle.putString("uri", mList.get(position).getPostVideo());
        bundle.putString("videoId", Global.VIDEO_CDN + mList.get(position).getPostVideo());
        bundle.putString("userId", mList.get(position).getUserName());
        bundle.putString("thumburl", mList.get(position).getPostImage());
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
