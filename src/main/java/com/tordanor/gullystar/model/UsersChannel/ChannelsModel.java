/*
 * Gson fills the private fields from the JSON keys named in @SerializedName, and a key missing
 * from the response leaves its field null. Each Item exposes its name, description and image. The
 * channel id is parsed but has no getter.
 */
package com.tordanor.gullystar.model.UsersChannel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's channels as the server returns them and SessionManager stores them.
 */
public class ChannelsModel {

    @SerializedName("status")
    private Boolean status;
    @SerializedName("data")
    private List<Item> data;

    /**
     * Returns null when the response has no data key.
     */
    public List<Item> getData() {
        return data;
    }

    public static class Item {
        @SerializedName("tbl_channel_id")
        private String channelId;
        @SerializedName("channel_name")
        private String channel_name;
        @SerializedName("channel_description")
        private String channel_description;
        @SerializedName("channel_image")
        private String channel_image;

        public String getChannel_name() {
            return channel_name;
        }

        public String getChannel_description() {
            return channel_description;
        }

        public String getChannel_image() {
            return channel_image;
        }
    }
}
