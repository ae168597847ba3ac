package com.tordanor.gullystar.server;

import static com.tordanor.gullystar.server.StandInServer.json;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN server call of the share sheet: reporting a video. Media serves the video files.
 */
public class ShareCalls {

    private final StandInServer server;
    /** Every report received: user_id, post_id, report_type, reason. */
    public final List<Map<String, Object>> reports = Collections.synchronizedList(new ArrayList<>());

    ShareCalls(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.on("/api/Post/report_post", call -> {
            String user = server.core.caller(call);
            if (user == null) {
                return json("status", false, "message", "Not signed in");
            }
            String post = call.params.get("post_id");
            if (server.feed.videos.stream().noneMatch(video -> video.get("post_id").equals(post))) {
                return json("status", false, "message", "No such video");
            }
            reports.add(json("user_id", user, "post_id", post,
                    "report_type", call.params.get("report_type"), "reason", call.params.get("reason")));
            return json("status", true, "message", "Reported");
        });
    }
}
