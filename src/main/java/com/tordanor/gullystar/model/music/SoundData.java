package com.tordanor.gullystar.model.music;

import com.google.gson.annotations.SerializedName;

/**
 * One sound as the sound page shows it: its title and how many videos use it.
 */
public class SoundData {

    @SerializedName("status")
    private Boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("sound_title")
        private String soundTitle;
        @SerializedName("post_video_count")
        private String postVideoCount;

        public String getSoundTitle() {
            return soundTitle;
        }

        public String getPostVideoCount() {
            return postVideoCount;
        }
    }
}
