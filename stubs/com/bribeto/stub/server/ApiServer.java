package com.bribeto.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in for the app's backend API server, which can't be had: a small HTTP server serving the
 * titles of api-data.json (beside this file), with comments and favourites kept in memory while it
 * runs. Start from the repo root:
 * {@code java -cp <classes>:<gson> com.bribeto.stub.server.ApiServer <port> [data file]}.
 * Every answer is JSON {"Code":200,"Msg":"ok","Data":...}; Code 400 for a missing parameter. The
 * data's "{HOST}" token becomes this server's own base (http://host:port) when served.
 * Parameters come from the query string or a form body (POST). page is 1-based, size defaults to 20.
 * <pre>
 * GET  /api/detail?id=             Data: [the title row] or [] for an unknown id
 * GET  /api/list?type=&area=&year=&page=&size=   titles of a type (a top type takes its sub-types),
 *                                  area and year (0 / empty = all)
 * GET  /api/search?wd=&page=&size= titles whose name contains wd
 * GET  /api/recommend?type=        up to 6 titles of the same top type
 * GET  /api/types?type=            Data: [{type_id, type_name}] sub-types of a type
 * GET  /api/sources?id=            Data: [{zyCode, zyName, zyUrl, movName, movId}], one per play_from entry
 * GET  /api/comments?vodId=&page=&size=   newest first
 * POST /api/comment/publish  vodId, pid, content, userName   Data: the new comment
 * POST /api/comment/delete   id                              Data: whether it was there
 * GET  /api/favor/have  user, vodId      POST /api/favor/add, /api/favor/remove  user, vodId
 *                                  Data: whether the title is (now) a favourite of user
 * POST /api/login  name, password  Data: {user_id, user_name, token, coin, vip} (never a VIP)
 * GET  /api/hotwords?page=&size=   recommended search words
 * GET  /media/.../x.m3u8, /media/seg0.ts, /media/seg1.ts   a two-segment playlist and its segments
 * GET  /poster/N.png               a one-colour poster;   GET /site/code/N   a source site's page
 * </pre>
 */
public class ApiServer {
    private static HttpServer server;
    private static JsonObject data;
    private static final List<JsonObject> comments = new ArrayList<>();
    private static final Map<String, Set<Integer>> favors = new HashMap<>();
    private static int nextCommentId = 1;
    /** A 1x1 grey PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNYsGABAAPEAeGUtBWxAAAAAElFTkSuQmCC");

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : defaultData());
        System.out.println("API server stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * Starts on 127.0.0.1:port (0: a free port) with the data file beside this source (run from the
     * repo root); returns the server's base URL.
     */
    public static String start(int port) throws IOException {
        start(port, defaultData());
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static String defaultData() {
        return "stubs/com/bribeto/stub/server/api-data.json";
    }

    public static synchronized void start(int port, String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        comments.clear();
        favors.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        try {
            if (path.startsWith("/api/")) {
                Map<String, String> p = params(ex);
                JsonElement answer;
                synchronized (ApiServer.class) {
                    answer = api(path.substring(5), p);
                }
                send(ex, "application/json; charset=utf-8", answer.toString().replace("{HOST}", base).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/media/") && path.endsWith(".m3u8")) {
                String m3u8 = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n"
                        + "#EXTINF:2.0,\n" + base + "/media/seg0.ts\n#EXTINF:2.0,\n" + base + "/media/seg1.ts\n#EXT-X-ENDLIST\n";
                send(ex, "application/vnd.apple.mpegurl", m3u8.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/media/") && path.endsWith(".ts")) {
                byte[] ts = new byte[188 * 4];
                for (int i = 0; i < ts.length; i += 188) {
                    // MPEG-TS null packets: sync byte, PID 0x1FFF, payload only.
                    ts[i] = 0x47;
                    ts[i + 1] = 0x1F;
                    ts[i + 2] = (byte) 0xFF;
                    ts[i + 3] = 0x10;
                }
                send(ex, "video/mp2t", ts);
            } else if (path.startsWith("/poster/")) {
                send(ex, "image/png", PNG);
            } else if (path.startsWith("/site/")) {
                send(ex, "text/html; charset=utf-8", ("<html><body><h1>" + path.substring(6) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } catch (RuntimeException e) {
            send(ex, "application/json; charset=utf-8", answer(400, "bad request: " + e.getMessage(), null).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static JsonElement api(String call, Map<String, String> p) {
        switch (call) {
            case "detail":
                return ok(videos(v -> v.get("vod_id").getAsInt() == num(p, "id")));
            case "list": {
                int type = opt(p, "type"), year = opt(p, "year");
                String area = p.getOrDefault("area", "");
                return ok(page(videos(v -> (type == 0 || v.get("type_id").getAsInt() == type || top(v.get("type_id").getAsInt()) == type)
                        && (area.isEmpty() || area.equals(v.get("vod_area").getAsString()))
                        && (year == 0 || String.valueOf(year).equals(v.get("vod_year").getAsString()))), p));
            }
            case "search": {
                String wd = need(p, "wd");
                return ok(page(videos(v -> v.get("vod_name").getAsString().contains(wd)), p));
            }
            case "recommend": {
                int top = top(num(p, "type"));
                JsonArray found = videos(v -> top(v.get("type_id").getAsInt()) == top);
                while (found.size() > 6) {
                    found.remove(found.size() - 1);
                }
                return ok(found);
            }
            case "types": {
                int type = num(p, "type");
                JsonArray subs = new JsonArray();
                for (JsonElement t : data.getAsJsonArray("types")) {
                    if (t.getAsJsonObject().get("pid").getAsInt() == type) {
                        JsonObject c = t.getAsJsonObject().deepCopy();
                        c.remove("pid");
                        subs.add(c);
                    }
                }
                return ok(subs);
            }
            case "sources": {
                JsonArray sites = new JsonArray();
                for (JsonElement e : videos(v -> v.get("vod_id").getAsInt() == num(p, "id"))) {
                    JsonObject v = e.getAsJsonObject();
                    for (String code : v.get("vod_play_from").getAsString().split("[$][$][$]")) {
                        JsonObject site = new JsonObject();
                        site.addProperty("zyCode", code);
                        site.addProperty("zyName", code);
                        site.addProperty("zyUrl", "{HOST}/site/" + code + "/" + v.get("vod_id").getAsInt());
                        site.addProperty("movName", v.get("vod_name").getAsString());
                        site.addProperty("movId", String.valueOf(v.get("vod_id").getAsInt()));
                        sites.add(site);
                    }
                }
                return ok(sites);
            }
            case "comments": {
                int vodId = num(p, "vodId");
                JsonArray list = new JsonArray();
                for (int i = comments.size() - 1; i >= 0; i--) {
                    if (comments.get(i).get("vodId").getAsInt() == vodId) {
                        list.add(comments.get(i));
                    }
                }
                return ok(page(list, p));
            }
            case "comment/publish": {
                JsonObject c = new JsonObject();
                int pid = opt(p, "pid");
                c.addProperty("commentId", nextCommentId++);
                c.addProperty("vodId", num(p, "vodId"));
                c.addProperty("pid", pid);
                c.addProperty("userName", p.getOrDefault("userName", "游客"));
                for (JsonObject parent : comments) {
                    if (parent.get("commentId").getAsInt() == pid) {
                        c.addProperty("replyName", parent.get("userName").getAsString());
                    }
                }
                c.addProperty("content", need(p, "content"));
                c.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                comments.add(c);
                return ok(c);
            }
            case "comment/delete": {
                int id = num(p, "id");
                return ok(new Gson().toJsonTree(comments.removeIf(c -> c.get("commentId").getAsInt() == id)));
            }
            case "favor/have":
            case "favor/add":
            case "favor/remove": {
                Set<Integer> set = favors.computeIfAbsent(need(p, "user"), u -> new HashSet<>());
                int vodId = num(p, "vodId");
                if (call.equals("favor/add")) {
                    set.add(vodId);
                } else if (call.equals("favor/remove")) {
                    set.remove(vodId);
                }
                return ok(new Gson().toJsonTree(set.contains(vodId)));
            }
            case "login": {
                String name = need(p, "name");
                need(p, "password");
                JsonObject user = new JsonObject();
                user.addProperty("user_id", "u" + Integer.toHexString(name.hashCode()));
                user.addProperty("user_name", name);
                user.addProperty("token", UUID.randomUUID().toString());
                user.addProperty("coin", 0);
                user.addProperty("vip", 0);
                return ok(user);
            }
            case "hotwords":
                return ok(page(data.getAsJsonArray("hotwords"), p));
            default:
                return answer(404, "no such call: " + call, null);
        }
    }

    /** The top type of a type: its parent, or itself when it has none. */
    private static int top(int type) {
        for (JsonElement t : data.getAsJsonArray("types")) {
            JsonObject o = t.getAsJsonObject();
            if (o.get("type_id").getAsInt() == type && o.get("pid").getAsInt() != 0) {
                return o.get("pid").getAsInt();
            }
        }
        return type;
    }

    private static JsonArray videos(Predicate<JsonObject> filter) {
        JsonArray found = new JsonArray();
        for (JsonElement v : data.getAsJsonArray("videos")) {
            if (filter.test(v.getAsJsonObject())) {
                found.add(v);
            }
        }
        return found;
    }

    private static JsonArray page(JsonArray all, Map<String, String> p) {
        int page = Math.max(1, opt(p, "page")), size = p.containsKey("size") ? num(p, "size") : 20;
        JsonArray part = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            part.add(all.get(i));
        }
        return part;
    }

    private static JsonObject ok(JsonElement data) {
        return answer(200, "ok", data);
    }

    private static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Msg", msg);
        o.add("Data", data);
        return o;
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) {
            throw new IllegalArgumentException("missing " + key);
        }
        return v;
    }

    private static int num(Map<String, String> p, String key) {
        return Integer.parseInt(need(p, key));
    }

    private static int opt(Map<String, String> p, String key) {
        return p.containsKey(key) && !p.get(key).isEmpty() ? Integer.parseInt(p.get(key)) : 0;
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        for (String part : ((query == null ? "" : query) + "&" + body.toString("UTF-8")).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
