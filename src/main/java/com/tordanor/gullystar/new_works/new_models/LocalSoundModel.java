package com.tordanor.gullystar.new_works.new_models;

/**
 * A sound on the device: its name and its uri.
 */
public class LocalSoundModel {
    private final String song_name;
    private final String sound;

    public LocalSoundModel(String song_name, String sound) {
        this.song_name = song_name;
        this.sound = sound;
    }

    public String getSong_name() {
        return song_name;
    }

    public String getSound() {
        return sound;
    }
}
