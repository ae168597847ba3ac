/*
 * Gson maps the response keys onto the fields. getData returns the posts, and getPost_count
 * returns a separate total taken from the post_count key. Each Data entry carries the post id,
 * author name, video and image file names, description, and its sound's id, file, title and image.
 * The user id is parsed but has no getter.
 */
package com.tordanor.gullystar.model.videos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of videos as the server returns it: the feeds, the profile tabs and the sound page.
 */
public class Video {

    @SerializedName("status")
    private Boolean status;
    @SerializedName("message")
    private String message;
    /**
     * This is a primitive int, so an absent post_count reads as 0, whereas an absent status, which
     * is an object, reads as null.
     */
    @SerializedName("post_count")
    private int post_count;
    @SerializedName("data")
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * Read from the post_count key and not counted from the data list, so it need not equal
     * getData().size().
     */
    public int getPost_count() {
        return post_count;
    }

    public static class Data {
        @SerializedName("post_id")
        private String postId;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("post_video")
        private String postVideo;
        @SerializedName("post_image")
        private String postImage;
        @SerializedName("post_description")
        private String postDescription;
        @SerializedName("sound_id")
        private String soundId;
        @SerializedName("sound")
        private String sound;
        @SerializedName("sound_title")
        private String soundTitle;
        @SerializedName("sound_image")
        private String soundImage;

        public String getPostId() {
            return postId;
        }

        public String getUserName() {
            return userName;
        }

        public String getPostVideo() {
            return postVideo;
        }

        /**
         * The video's file name on the media host; the same file as getPostVideo().
         */
        public String getPost_video_name() {
            return postVideo;
        }

        public String getPostImage() {
            return postImage;
        }

        public String getPostDescription() {
            return postDescription;
        }

        public String getSoundId() {
            return soundId;
        }

        public String getSound() {
            return sound;
        }

        public String getSoundTitle() {
            return soundTitle;
        }

        public String getSoundImage() {
            return soundImage;
        }
    }
}
