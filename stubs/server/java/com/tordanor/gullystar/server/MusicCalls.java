package com.tordanor.gullystar.server;

import static com.tordanor.gullystar.server.StandInServer.json;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN server calls of the music picker and the sound page: the music list (categories
 * holding sounds), favourites by sound ids, a sound's data and the videos that use it (paged).
 * Sound files are "sound<id>.wav" on the media host (Media generates them).
 */
public class MusicCalls {

    private final StandInServer server;
    /** category name → its sounds */
    public final Map<String, List<Map<String, Object>>> categories = new java.util.LinkedHashMap<>();
    /** sound id → sound */
    public final Map<String, Map<String, Object>> sounds = new java.util.LinkedHashMap<>();
    /** sound id → the videos that use it */
    public final Map<String, List<Map<String, Object>>> videos = new java.util.HashMap<>();

    MusicCalls(StandInServer server) {
        this.server = server;
        String[] names = {"Trending", "Party", "Romantic"};
        int id = 1;
        for (String name : names) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= 5; i++, id++) {
                String soundId = String.valueOf(id);
                Map<String, Object> sound = json("sound_id", soundId, "sound_title", name + " tune " + i,
                        "sound", "sound" + soundId + ".wav", "singer", "Artist " + id,
                        "sound_image", "sound" + soundId + ".png");
                list.add(sound);
                sounds.put(soundId, sound);
                List<Map<String, Object>> uses = new ArrayList<>();
                for (int v = 1; v <= 3 * id; v++) {
                    String post = soundId + "0" + v;
                    uses.add(json("post_id", post, "user_id", "1", "user_name", "maker" + v,
                            "post_video", "video" + post + ".mp4", "post_image", "video" + post + ".png",
                            "sound_id", soundId, "sound", sound.get("sound"), "sound_title", sound.get("sound_title"),
                            "sound_image", sound.get("sound_image")));
                }
                videos.put(soundId, uses);
            }
            categories.put(name, list);
        }
    }

    void register() {
        server.on("/api/Sound/sound_list", call -> {
            List<Map<String, Object>> data = new ArrayList<>();
            categories.forEach((name, list) -> data.add(json("cat_name", name, "sound_list", list)));
            return json("status", true, "data", data);
        });
        server.on("/api/Sound/fav_sound_list", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : Arrays.asList(call.param("sound_ids", "").split(","))) {
                if (sounds.containsKey(id)) {
                    list.add(sounds.get(id));
                }
            }
            return json("status", true, "data", List.of(json("cat_name", "Favourites", "sound_list", list)));
        });
        server.on("/api/Sound/sound_data", call -> {
            String id = call.param("sound_id", "");
            if (!sounds.containsKey(id)) {
                return json("status", false, "message", "No such sound");
            }
            Map<String, Object> data = new java.util.LinkedHashMap<>(sounds.get(id));
            data.put("post_video_count", String.valueOf(videos.get(id).size()));
            return json("status", true, "data", data);
        });
        server.on("/api/Sound/sound_videos", call -> {
            List<Map<String, Object>> all = videos.getOrDefault(call.param("sound_id", ""), new ArrayList<>());
            int start = Math.min(call.intParam("start", 0), all.size());
            int end = Math.min(start + call.intParam("count", 10), all.size());
            return json("status", true, "post_count", all.size(), "data", all.subList(start, end));
        });
    }
}
