package com.tordanor.gullystar.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's plain answer: a status and a message.
 */
public class RestResponse {

    @SerializedName("status")
    private Boolean status;
    @SerializedName("message")
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
