/*
 * Keeps session data in SharedPreferences. Through editors made once in the constructor, it stores
 * plain values, the user and channel info as Gson JSON, a toggled favourite-music list and a
 * location in the main file. Static helpers keep upload details, a merge-photos flag and a popup
 * flag in their own files, and each file is named after its key. clear() empties the main file and
 * resets the global token and user id.
 */
package com.tordanor.gullystar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.model.UsersChannel.ChannelsModel;
import com.tordanor.gullystar.model.user.User;

import java.util.ArrayList;

/**
 * Instance methods use the "com.tordanor.gullystar" preferences file. The static helpers each open
 * their own named file, so clear() leaves those files untouched.
 */
public class SessionManager {


    private SharedPreferences pref, channels_pref;
    /**
     * The editors are reused for every save. Each save ends with apply(), which writes to disk
     * asynchronously.
     */
    private SharedPreferences.Editor editor, channels_editor;


    public SessionManager(Context context) {
        pref = context.getSharedPreferences("com.tordanor.gullystar", Context.MODE_PRIVATE);

        channels_pref = context.getSharedPreferences("Channels_Id", Context.MODE_PRIVATE);

        editor = pref.edit();
        channels_editor = channels_pref.edit();

    }

    public void saveStringValue(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public String getStringValue(String key) {
        // A missing key reads as "" here and as false in getBooleanValue, so an absent value and
        // an empty one look the same.
        return pref.getString(key, "");
    }

    public void saveBooleanValue(String key, Boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public Boolean getBooleanValue(String key) {
        return pref.getBoolean(key, false);
    }

    public void saveUser(User user) {
        editor.putString("user", new Gson().toJson(user));
        editor.apply();
    }

    /**
     * Returns null when no user was saved, because the default "" is skipped before parsing.
     */
    public User getUser() {
        String user = pref.getString("user", "");
        if (!user.isEmpty()) {
            return new Gson().fromJson(user, User.class);
        }
        return null;
    }

    public void saveChannelsInfo(ChannelsModel channels) {
        editor.putString("CHANNELS_INFO", new Gson().toJson(channels));
        editor.apply();
    }

    public ChannelsModel getChannelsInfo() {
        String channels = pref.getString("CHANNELS_INFO", "");
        if (!channels.isEmpty()) {
            return new Gson().fromJson(channels, ChannelsModel.class);
        }
        return null;
    }


    /**
     * Toggles one name. A name already in the list is removed, a new name is appended, and with no
     * stored list a one-item list is created. For example, saving "a" when the list is ["a"]
     * stores "[]", which later reads back as an empty list rather than null.
     */
    public void saveFavouriteMusic(String music) {
        ArrayList<String> musList = getFavouriteMusic();
        if (musList != null) {
            if (musList.contains(music)) {
                musList.remove(music);
            } else {
                musList.add(music);
            }
        } else {
            musList = new ArrayList<String>();
            musList.add(music);
        }

        editor.putString("fav", new Gson().toJson(musList));
        editor.apply();
    }

    /**
     * Callers must handle null when nothing has been saved yet.
     */
    public ArrayList<String> getFavouriteMusic() {
        String data = pref.getString("fav", "");
        if (!data.isEmpty()) {
            return new Gson().fromJson(data, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
        return null;

    }

    public void clear() {
        try {
            // Removes every key in the main file, including the user, channel info, favourites and
            // location.
            editor.clear().apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Written after the clear, so is_login exists afterwards and holds false.
        saveBooleanValue("is_login", false);
        Global.ACCESS_TOKEN = "";
        Global.USER_ID = "";

    }

    /**
     * Coordinates are stored as strings under these key names and read back as "0" when unset.
     */
    private final String LATITUDE = "Latitude";

    public void setLATITUDE(String latitude) {
        editor.putString(LATITUDE, latitude).apply();
    }

    public void setLONGITUDE(String longitude) {
        editor.putString(LONGITUDE, longitude).apply();
    }

    private final String LONGITUDE = "Longitude";

    public String getLATITUDE() {
        return pref.getString(LATITUDE, "0");
    }

    public String getLONGITUDE() {
        return pref.getString(LONGITUDE, "0");
    }

    public static String Merge_Photos = "Merge_Photos";
    static SharedPreferences.Editor merge_photos_editor;

    /**
     * The flag reads as "false" until saveMerge_Photos has stored a value.
     */
    public static String getMerge_Photos(Context context) {
        SharedPreferences merge_photos_pref = context.getSharedPreferences(Merge_Photos, Context.MODE_PRIVATE);
// Get from the SharedPreferences
        return merge_photos_pref.getString(Merge_Photos, "false");
    }

    public static void saveMerge_Photos(Context context, String value) {
        SharedPreferences merge_photos_pref = context.getSharedPreferences(Merge_Photos, Context.MODE_PRIVATE);
        // The static editor is replaced on every call with one from the given context's file.
        merge_photos_editor = merge_photos_pref.edit();
        merge_photos_editor.putString(Merge_Photos, value);
        merge_photos_editor.apply();
    }

    public static String uploading_INFO = "UPLOADING_INFO";
    public static String output_path = "output_path";

    public static String caption = "caption";
    public static String isNormalOrUseSound = "isNormalOrUseSound";
    public static String upload_status = "upload_status";

    /**
     * All six values go into the UPLOADING_INFO file in a single apply(), so they are written
     * together. The last three keys are taken from Commn.
     */
    public static void saveOutputPath(Context context, String path, String capStr, boolean useThisSound, String vId, String bitrateStr, String resolutionStr) {
        SharedPreferences pref = context.getSharedPreferences(uploading_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(output_path, path);
        editor.putString(caption, capStr);
        editor.putBoolean(isNormalOrUseSound, useThisSound);
        editor.putString(Commn.tbl_vedio_id, vId);
        editor.putString(Commn.Video_Bitrate, bitrateStr);
        editor.putString(Commn.Video_Resolution, resolutionStr);
        editor.apply();
    }

    /**
     * Returns "" when no path has been saved.
     */
    public static String getOutput_path(Context context) {
        SharedPreferences pref = context.getSharedPreferences(uploading_INFO, Context.MODE_PRIVATE);
// Get from the SharedPreferences
        return pref.getString(output_path, "");
    }

    public static String savePopup = "savePopup";

    public static void savePopup(Context context, String value) {
        SharedPreferences pref = context.getSharedPreferences(savePopup, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(savePopup, value);
        editor.apply();
    }

    public static String getPopup(Context context) {
        // A null context gives "false" without touching preferences, the same value an unset flag
        // reads as.
        if (context == null) {
            return "false";
        }
        SharedPreferences pref = context.getSharedPreferences(savePopup, Context.MODE_PRIVATE);
// Get from the SharedPreferences
        return pref.getString(savePopup, "false");
    }
}
