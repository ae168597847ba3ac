/*
 * Lists the signed-in user's videos under two tabs and opens CreateChannelActivity from the
 * channel button. It first stores Global.USER_ID in its ProfileViewModel for the tab fragments.
 * Selecting a tab replaces the single fragment in R.id.profile_container with a new liked or
 * tagged list. On a first show, the container is filled from the currently selected tab.
 */
package com.tordanor.gullystar.view.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.new_works.new_fragments.LikedVideosFragment;
import com.tordanor.gullystar.new_works.new_fragments.TagsVideosFragment;
import com.tordanor.gullystar.utils.Global;
import com.tordanor.gullystar.viewmodel.ProfileViewModel;

/**
 * The signed-in user's profile: the liked and tagged videos as two tabs, and a button that opens
 * the user's channel.
 */
public class ProfileFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Set on every view creation, before any tab fragment is created here.
        ViewModelProviders.of(this).get(ProfileViewModel.class).userId = Global.USER_ID;
        view.findViewById(R.id.btn_channel).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), CreateChannelActivity.class)));
        TabLayout tabs = view.findViewById(R.id.tab_profile);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // After recreation the manager has already restored the tab that was shown, so only an
        // empty container is filled.
        if (getChildFragmentManager().findFragmentById(R.id.profile_container) == null) {
            showTab(tabs.getSelectedTabPosition());
        }
    }

    /**
     * Position 0 gives the liked list and any other position gives the tagged list. Each call
     * makes a new instance, so switching back reloads the list.
     */
    private void showTab(int position) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.profile_container, position == 0 ? new LikedVideosFragment() : new TagsVideosFragment())
                .commit();
    }
}
