/*
 * getData returns the categories, and each Category's getSoundList returns its SoundList entries.
 * The title and singer of each entry fill a music row in ItemMusicBindingImpl. Gson sets the
 * fields from their @SerializedName keys, and missing keys stay null, including the lists.
 */
package com.tordanor.gullystar.model.music;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The music list as the server returns it: categories, each holding its sounds.
 */
public class Musics {

    @SerializedName("status")
    private Boolean status;
    @SerializedName("data")
    private List<Category> data;

    public List<Category> getData() {
        return data;
    }

    public static class Category {
        @SerializedName("cat_name")
        private String catName;
        @SerializedName("sound_list")
        private List<SoundList> soundList;

        public String getCatName() {
            return catName;
        }

        public List<SoundList> getSoundList() {
            return soundList;
        }
    }

    public static class SoundList {
        @SerializedName("sound_id")
        private String soundId;
        @SerializedName("sound_title")
        private String soundTitle;
        /** The file's path on the music host. */
        @SerializedName("sound")
        private String sound;
        @SerializedName("singer")
        private String singer;

        /**
         * Read from the same sound_id key that Video.Data uses for a post's sound.
         */
        public String getSoundId() {
            return soundId;
        }

        public String getSoundTitle() {
            return soundTitle;
        }

        public String getSound() {
            return sound;
        }

        public String getSinger() {
            return singer;
        }
    }
}
