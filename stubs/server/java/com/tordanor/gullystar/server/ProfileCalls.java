package com.tordanor.gullystar.server;

import static com.tordanor.gullystar.server.StandInServer.json;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN server calls of the profile: a user's liked and tagged videos (paged by start and
 * count) and creating or updating the user's channel (stored in CoreCalls.userChannels).
 */
public class ProfileCalls {

    private final StandInServer server;
    /** user id → videos that user liked; a user's list is made on first ask (25 videos) */
    public final Map<String, List<Map<String, Object>>> liked = new ConcurrentHashMap<>();
    /** user id → videos that user is tagged in (12 on first ask) */
    public final Map<String, List<Map<String, Object>>> tagged = new ConcurrentHashMap<>();

    ProfileCalls(StandInServer server) {
        this.server = server;
    }

    private static List<Map<String, Object>> videos(String kind, String user, int n) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            String id = kind + user + "_" + i;
            list.add(json("post_id", id, "user_id", String.valueOf(100 + i), "user_name", "creator" + i,
                    "post_video", id + ".mp4", "post_image", id + ".png", "post_description", kind + " video " + i));
        }
        return list;
    }

    private static Object page(List<Map<String, Object>> all, StandInServer.Call call) {
        int start = Math.max(0, Math.min(call.intParam("start", 0), all.size()));
        int end = Math.min(all.size(), start + Math.max(0, call.intParam("count", 10)));
        return json("status", true, "post_count", all.size(), "data", new ArrayList<>(all.subList(start, end)));
    }

    void register() {
        server.on("/api/Post/user_liked_videos", call -> {
            String user = call.param("user_id", "");
            return page(liked.computeIfAbsent(user, u -> videos("liked", u, 25)), call);
        });
        server.on("/api/Post/user_tags_videos", call -> {
            String user = call.param("user_id", "");
            return page(tagged.computeIfAbsent(user, u -> videos("tagged", u, 12)), call);
        });
        server.on("/api/Post/create_channel", call -> {
            String user = server.core.caller(call);
            if (user == null || !user.equals(call.params.get("user_id"))) {
                return json("status", false, "message", "Not signed in");
            }
            String name = call.param("channel_name", "").trim();
            if (name.isEmpty()) {
                return json("status", false, "message", "Enter Channel Name");
            }
            List<Map<String, Object>> mine = server.core.userChannels.computeIfAbsent(user, u -> new ArrayList<>());
            boolean update = !mine.isEmpty();
            Map<String, Object> channel = update ? mine.get(0)
                    : json("tbl_channel_id", "u" + user, "channel_image", "");
            channel.put("channel_name", name);
            channel.put("channel_description", call.param("channel_description", ""));
            byte[] image = call.files.get("channel_image");
            if (image != null) {
                String file = "channel_u" + user + "_" + System.nanoTime() + ".png";
                Media.put(file, image);
                channel.put("channel_image", file);
            }
            if (!update) {
                mine.add(channel);
            }
            return json("status", true, "message", update ? "Channel Updated" : "Channel Created");
        });
    }
}
