package com.tordanor.gullystar.AliEditor.effects.control;

import com.tordanor.gullystar.AliCamera.Filter.UIEditorPage;

/**
 * One effect picked on the camera or the editor: a filter or effect folder, or a music clip
 * (weight and time windows in ms) for the audio mix.
 */
public class EffectInfo {
    public UIEditorPage type;
    public int id;
    private String path;
    public int musicWeight;
    public long startTime;
    public long endTime;
    public long streamStartTime;
    public long streamEndTime;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
