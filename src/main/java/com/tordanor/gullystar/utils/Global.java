/*
 * Holds app-wide static values: server and media host prefixes, the API key, the signed-in user's
 * id and token, and the sound picked for recording. initRetrofit hands out an ApiService from one
 * cached Retrofit client, prettyCount shortens counts for display, and saveChannelsInfo fetches
 * and stores the user's channels. Requests read USER_ID and ACCESS_TOKEN, so these must be set
 * before calls that need them.
 */
package com.tordanor.gullystar.utils;

import android.content.Context;

import com.tordanor.gullystar.Extras.Commn;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * App-wide state (the signed-in user, the sound picked for recording) and the server settings.
 */
public class Global {

    /** Settings: the prefix of every server and media host address the app reads. */
    public static String API_URL = "https://api.shortclips.example/";
    public static String VIDEO_CDN = "https://cdn.videoapp.example/";
    public static String POST_CDN = "https://cdn.shortclips.example/";
    public static String SOUND_IMAGE_CDN = "https://cdn.media.example/";
    public static String MUSIC_CDN = "https://cdn.music-app.example/";
    public static String CHANNEL_IMAGE_CDN = "https://cdn.media-host.example/";
    public static final String API_KEY = "YOUR_API_KEY";

    /**
     * Empty until sign-in fills them; requests sent before then carry empty values.
     */
    public static String USER_ID = "";
    public static String ACCESS_TOKEN = "";

    public static String sound_title;
    public static String sound_id;
    public static String sound_path;

    private static Retrofit retrofit;

    /**
     * One Retrofit client, rebuilt only when the API_URL setting changes.
     */
    public static ApiService initRetrofit() {
        // Rebuilt when absent or when API_URL no longer matches the client's base address; each
        // call still creates a new proxy through create.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(API_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(API_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(ApiService.class);
    }

    /**
     * Short counts for the screen: 999 stays "999", 1500 gives "1.5K", 2000000 gives "2M".
     */
    public static String prettyCount(Number number) {
        long value = number.longValue();
        String[] suffix = {"", "K", "M", "B"};
        int index = 0;
        double shown = value;
        // Divides by 1000 per step up to the last suffix; e.g. 12340 becomes 12.34 with K, and
        // 5000000000000 stops at 5000 with B, giving 5000B.
        while (Math.abs(shown) >= 1000 && index < suffix.length - 1) {
            shown /= 1000;
            index++;
        }
        if (index == 0) {
            return String.valueOf(value);
        }
        // Locale.US keeps a dot as the decimal mark, which the .0 trim below relies on; 12.34
        // prints as 12.3.
        String text = String.format(java.util.Locale.US, "%.1f", shown);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + suffix[index];
    }

    /**
     * Fetches the signed-in user's channels and stores them with SessionManager.
     */
    public void saveChannelsInfo(String identity, Context context) {
        SessionManager sessionManager = new SessionManager(context);
        initRetrofit().getUserChannels(identity, USER_ID, API_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((channels, throwable) -> {
                    if (channels != null && channels.getData() != null) {
                        sessionManager.saveChannelsInfo(channels);
                    } else {
                        Commn.commonLog("channels: " + throwable);
                    }
                });
    }
}
