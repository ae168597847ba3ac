package com.tordanor.gullystar.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tordanor.gullystar.utils.Global;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * STAND-IN for the app's own server and its media hosts (not part of the app). It runs in the
 * same JVM on a free loopback port, keeps its data in memory and answers each call the app makes
 * with real work on that data. start() points the Global host settings at it. Each area of the app
 * registers its calls in its own class (CoreCalls, ...); media files come from Media.
 */
public class StandInServer {

    /** One request: its path, its headers, its text parameters (query, form, multipart) and files. */
    public static class Call {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        final Map<String, List<String>> headers;

        Call(String path, Map<String, List<String>> headers) {
            this.path = path;
            this.headers = headers;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    public final String base;
    private final Map<String, Function<Call, Object>> routes = new ConcurrentHashMap<>();
    /** Every call received, in order ("path"), for the tests to read. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());

    public final CoreCalls core = new CoreCalls(this);
    public final ProfileCalls profile = new ProfileCalls(this);
    public final MusicCalls music = new MusicCalls(this);
    public final FeedCalls feed = new FeedCalls(this);
    public final ShareCalls share = new ShareCalls(this);

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
    }

    /** Starts a new server and points the app's host settings at it. */
    public static StandInServer start() {
        try {
            StandInServer server = new StandInServer();
            server.core.register();
            server.profile.register();
            server.music.register();
            server.feed.register();
            server.share.register();
            server.http.start();
            Global.API_URL = server.base + "/";
            Global.VIDEO_CDN = server.base + "/media/";
            Global.POST_CDN = server.base + "/media/";
            Global.SOUND_IMAGE_CDN = server.base + "/media/";
            Global.MUSIC_CDN = server.base + "/media/";
            Global.CHANNEL_IMAGE_CDN = server.base + "/media/";
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a call; the handler's result is sent as JSON. */
    public void on(String path, Function<Call, Object> handler) {
        routes.put(path, handler);
    }

    /** A JSON object built from key/value pairs. */
    public static Map<String, Object> json(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        received.add(path);
        try {
            byte[] body;
            String type;
            int status = 200;
            if (path.startsWith("/media/")) {
                body = Media.file(path.substring("/media/".length()));
                type = Media.type(path);
                if (body == null) {
                    status = 404;
                    body = new byte[0];
                }
            } else {
                Function<Call, Object> handler = routes.get(path);
                Call call = new Call(path, exchange.getRequestHeaders());
                parse(exchange, call);
                if (handler == null) {
                    status = 404;
                    body = GSON.toJson(json("status", false, "message", "No such call")).getBytes(StandardCharsets.UTF_8);
                } else {
                    body = GSON.toJson(handler.apply(call)).getBytes(StandardCharsets.UTF_8);
                }
                type = "application/json";
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } catch (RuntimeException e) {
            byte[] body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private static void parse(HttpExchange exchange, Call call) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, call.params);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), call.params);
        } else if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), call);
        }
    }

    private static void form(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void multipart(byte[] body, String boundary, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                call.files.put(name.group(1), bytes);
            } else {
                call.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
