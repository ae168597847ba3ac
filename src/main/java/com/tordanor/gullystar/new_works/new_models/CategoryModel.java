/*
 * Immutable value of one channel category: five strings set once by the constructor. Only the id
 * and the channel_name_text value have getters; the name, image and position fields are stored but
 * read by nothing in this class.
 */
package com.tordanor.gullystar.new_works.new_models;

public class CategoryModel {

    private final String tbl_channel_id;
    private final String channel_name;
    private final String channel_name_text;
    private final String channel_image;
    private final String position;

    public CategoryModel(String tbl_channel_id, String channel_name, String channel_name_text, String channel_image, String position) {
        this.tbl_channel_id = tbl_channel_id;
        this.channel_name = channel_name;
        this.channel_name_text = channel_name_text;
        this.channel_image = channel_image;
        this.position = position;
    }

    public String getTbl_channel_id() {
        return tbl_channel_id;
    }

    public String getChannel_name_text() {
        return channel_name_text;
    }
}
