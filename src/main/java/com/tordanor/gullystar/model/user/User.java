/*
 * Gson fills status, message and data from the JSON keys, but only data can be read back. Data
 * exposes the user id and identity, and lets the selected channel and language be overwritten. The
 * user name is parsed but has no getter.
 */
package com.tordanor.gullystar.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the server returns it and SessionManager stores it.
 */
public class User {

    @SerializedName("status")
    private Boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Replaces the whole Data object, and a null argument makes getData return null.
     */
    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        @SerializedName("user_id")
        private String userId;
        @SerializedName("identity")
        private String identity;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("selected_channel")
        private String selectedChannel;
        @SerializedName("selected_language")
        private String selectedLanguage;

        public String getUserId() {
            return userId;
        }

        public String getIdentity() {
            return identity;
        }

        public void setSelectedChannel(String selectedChannel) {
            this.selectedChannel = selectedChannel;
        }

        public void setSelectedLanguage(String selectedLanguage) {
            this.selectedLanguage = selectedLanguage;
        }
    }
}
