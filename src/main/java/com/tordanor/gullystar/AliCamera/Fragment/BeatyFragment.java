/*
 * Shows a bottom sheet with a slider for the beauty level. Every slider change and every reset
 * stores the level in shared preferences, updates the number label and notifies the listener.
 * Opening the sheet restores the stored level.
 */
package com.tordanor.gullystar.AliCamera.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tordanor.gullystar.AliCamera.Interface.BeautyChangerListener;
import com.tordanor.gullystar.AliCamera.recorder.util.SharedPreferenceUtils;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.databinding.FragmentBeatyBinding;

public class BeatyFragment extends BottomSheetDialogFragment {

    private FragmentBeatyBinding binding;
    private BeautyChangerListener beautyChangerListener;


    /**
     * The listener is called on every reset and every slider change. The system recreates the
     * sheet with the no-argument constructor; the listener is then the host activity.
     */
    public BeatyFragment(BeautyChangerListener beautyChangerListener) {
        this.beautyChangerListener = beautyChangerListener;
    }

    public BeatyFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A listener passed to the constructor takes precedence, and the host is used only when
        // none was given and it implements the interface. Calls to the listener are unguarded, so
        // one must be set by the time the controls are used.
        if (beautyChangerListener == null && context instanceof BeautyChangerListener) {
            beautyChangerListener = (BeautyChangerListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_beaty,container,false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The slider listener is installed before the stored level is applied. If that level
        // differs from the slider's current value, setting it fires onProgressChanged, which saves
        // the level again and reports it to the listener as the sheet opens.
        handleClick();
        handleBeautyRange();
        setDefaultInfo();
    }

    private void setDefaultInfo() {
        binding.tvBeautyRange.setText(""+SharedPreferenceUtils.getBeautyLevel(binding.getRoot().getContext()));
        binding.beautySeekBar.setProgress(SharedPreferenceUtils.getBeautyLevel(binding.getRoot().getContext()));

    }

    private void handleClick() {
        // Reset reports 0 directly. If the slider was not at 0, setProgress(0) then fires
        // onProgressChanged, which saves and reports 0 a second time.
        binding.tvResetBeauty.setOnClickListener(v->{
            beautyChangerListener.getBeautyRange(0);
            SharedPreferenceUtils.setBeautyLevel(binding.getRoot().getContext(), 0);
            binding.tvBeautyRange.setText(String.valueOf(0));
            binding.beautySeekBar.setProgress(0);
        });

        binding.ivBeautyClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void handleBeautyRange() {
        binding.beautySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Commn.commonLog("onBeautyChange:onProgressChanged=" + progress);
                SharedPreferenceUtils.setBeautyLevel(binding.getRoot().getContext(), progress);
                binding.tvBeautyRange.setText(String.valueOf(progress));
                beautyChangerListener.getBeautyRange(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }



}
