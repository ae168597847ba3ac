/*
 * Hosts the music picker in a bottom sheet and records where a picked sound should go. onCreate
 * reads the destination from the arguments into the static FORWARD_TYPE and registers for the
 * dismiss broadcast, which onDestroy unregisters. With no arguments, or no Commn.CHOOSE_TYPE
 * entry, the destination defaults to Commn.CAMERA. The tabs fragment is added once, tagged with
 * its class's simple name, which is the tag SearchMusicFragment looks up.
 */
package com.tordanor.gullystar.view.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;

/**
 * The sound picker sheet: its frame (R.id.frame) holds the music tabs (MusicMainFragment);
 * FORWARD_TYPE says where a picked sound goes (Commn.CAMERA: the recorder, Commn.EDITOR: the
 * editor's audio mix). It closes on the local broadcast Commn.DISMISS_SOUND_WINDOW.
 */
public class MusicFrameFragment extends BottomSheetDialogFragment {
    /**
     * Static, so any class can read it without a reference to the sheet. It keeps the value from
     * the last sheet created until the next onCreate overwrites it.
     */
    public static String FORWARD_TYPE = Commn.CAMERA;

    private final BroadcastReceiver dismissReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Allows state loss, so a broadcast that arrives after the host has saved its state
            // still closes the sheet instead of throwing.
            dismissAllowingStateLoss();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        FORWARD_TYPE = args == null ? Commn.CAMERA : args.getString(Commn.CHOOSE_TYPE, Commn.CAMERA);
        // Registered here and unregistered in onDestroy, so the sheet listens for its whole life,
        // not only while its view exists.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(dismissReceiver, new IntentFilter(Commn.DISMISS_SOUND_WINDOW));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_music_frame, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // On recreation the child manager restores the tabs itself; adding them again would stack
        // a second copy in the frame.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.frame, new MusicMainFragment(), MusicMainFragment.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(dismissReceiver);
        super.onDestroy();
    }
}
