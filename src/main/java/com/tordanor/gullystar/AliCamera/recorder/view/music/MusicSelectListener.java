package com.tordanor.gullystar.AliCamera.recorder.view.music;

import com.tordanor.gullystar.AliEditor.effects.audiomix.MusicFileBean;

public interface MusicSelectListener {
    /** The confirmed music and the start of its chosen window, in ms. */
    void onMusicSelect(MusicFileBean music, long startTime);

    void onCancel();
}
