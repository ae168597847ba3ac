package com.tordanor.gullystar.server;

import static com.tordanor.gullystar.server.StandInServer.json;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * STAND-IN server calls of the start: guest sign-in, languages, channels (categories), the
 * user's channels and the reward.
 */
public class CoreCalls {

    private final StandInServer server;
    private final AtomicInteger nextUser = new AtomicInteger(1);
    /** user id → identity token */
    public final Map<String, String> identities = new ConcurrentHashMap<>();
    /** user id → rewards granted */
    public final Map<String, Integer> rewards = new ConcurrentHashMap<>();
    /** user id → that user's channels */
    public final Map<String, List<Map<String, Object>>> userChannels = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> languages = new ArrayList<>();
    public final List<Map<String, Object>> channels = new ArrayList<>();

    CoreCalls(StandInServer server) {
        this.server = server;
        String[] names = {"English", "Hindi", "Tamil", "Bengali"};
        for (int i = 0; i < names.length; i++) {
            languages.add(json("tbl_language_id", String.valueOf(i + 1), "name", names[i]));
        }
        String[] topics = {"Fashion", "Comedy", "Dance", "Music", "Sports", "Food"};
        for (int i = 0; i < topics.length; i++) {
            channels.add(json("tbl_channel_id", String.valueOf(i + 1), "channel_name", topics[i],
                    "channel_image", "channel" + (i + 1) + ".png", "position", String.valueOf(i)));
        }
    }

    /** The user id whose token the call carries in Authorization, or null. */
    public String caller(StandInServer.Call call) {
        String token = call.header("Authorization");
        for (Map.Entry<String, String> e : identities.entrySet()) {
            if (e.getValue().equals(token)) {
                return e.getKey();
            }
        }
        return null;
    }

    void register() {
        server.on("/api/User/guest_login", call -> {
            String id = String.valueOf(nextUser.getAndIncrement());
            String identity = UUID.randomUUID().toString();
            identities.put(id, identity);
            return json("status", true, "message", "Signed in",
                    "data", json("user_id", id, "identity", identity, "user_name", "guest" + id));
        });
        server.on("/api/Post/language_list", call -> json("status", true, "data", languages));
        server.on("/api/Post/channel_list", call -> json("status", true, "data", channels));
        server.on("/api/User/reward", call -> {
            String user = caller(call);
            if (user == null || !user.equals(call.params.get("user_id"))) {
                return json("status", false, "message", "Not signed in");
            }
            rewards.merge(user, Integer.parseInt(call.param("reward", "0")), Integer::sum);
            return json("status", true, "message", "Rewarded " + rewards.get(user));
        });
        server.on("/api/Post/user_channels", call -> {
            String user = caller(call);
            if (user == null) {
                return json("status", false, "message", "Not signed in");
            }
            return json("status", true, "data", userChannels.getOrDefault(user, new ArrayList<>()));
        });
    }
}
