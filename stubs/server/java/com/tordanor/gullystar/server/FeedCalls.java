package com.tordanor.gullystar.server;

import static com.tordanor.gullystar.server.StandInServer.json;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN server calls of the home feed: For You (every video, newest first) and Following (the
 * videos of the users the caller follows). Media serves the files the videos name.
 */
public class FeedCalls {

    private final StandInServer server;
    /** Every posted video, newest first, as Video.Data JSON. */
    public final List<Map<String, Object>> videos = new ArrayList<>();
    /** user id → names of the users they follow */
    public final Map<String, Set<String>> follows = new ConcurrentHashMap<>();

    FeedCalls(StandInServer server) {
        this.server = server;
        String[][] posts = {
                {"ria", "Sunrise moves #dance", "Morning Beat"},
                {"arjun", "Street food tour #food", "Spice Road"},
                {"meera", "One take cover #music", "Monsoon Song"},
                {"kabir", "Last ball six #sports", "Stadium Drums"}};
        for (int i = posts.length; i > 0; i--) {
            String[] post = posts[i - 1];
            String n = String.valueOf(i);
            videos.add(json("post_id", n, "user_id", "10" + n, "user_name", post[0],
                    "post_video", "video" + n + ".mp4", "post_image", "video" + n + ".png",
                    "post_description", post[1], "sound_id", n, "sound", "sound" + n + ".mp3",
                    "sound_title", post[2], "sound_image", "sound" + n + ".png"));
        }
    }

    void register() {
        server.on("/api/Post/for_you_videos", call -> json("status", true, "post_count", videos.size(), "data", videos));
        server.on("/api/Post/following_videos", call -> {
            String user = server.core.caller(call);
            if (user == null) {
                return json("status", false, "message", "Not signed in");
            }
            Set<String> followed = follows.getOrDefault(user, new HashSet<>());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> video : videos) {
                if (followed.contains(video.get("user_name"))) {
                    list.add(video);
                }
            }
            return json("status", true, "post_count", list.size(), "data", list);
        });
    }
}
