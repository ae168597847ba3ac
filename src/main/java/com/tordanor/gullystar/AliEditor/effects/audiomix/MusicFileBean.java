package com.tordanor.gullystar.AliEditor.effects.audiomix;

/**
 * One piece of music: its title and artist, the file path, the content uri (devices on API 29+)
 * or download URL, its length in ms and its media id.
 */
public class MusicFileBean {
    public String title;
    public String artist;
    public String path;
    public String uri;
    public int duration;
    public int id;

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
