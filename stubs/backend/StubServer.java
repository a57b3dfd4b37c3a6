/*
 * Stand-in for the app's backend server, which can't be had. A small JDK HTTP server that answers
 * the presenters' requests from its own state, seeded from seed.json beside it, with the envelope
 * {code, message, data}. It also serves the image files of stubs/backend and the support page.
 * Tests and the start command run it on this machine, on the port of R.string.base_url.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    private final HttpServer server;
    private final JsonObject state;

    public StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The live record of a user, for a test to read or change (e.g. a future VIP expiry, "banned"). */
    public synchronized JsonObject user(int id) {
        return find("users", "id", String.valueOf(id));
    }

    /** The record of the named array whose key holds value, or null. */
    private JsonObject find(String array, String key, String value) {
        for (JsonElement each : state.getAsJsonArray(array)) {
            JsonObject record = each.getAsJsonObject();
            if (record.has(key) && record.get(key).getAsString().equals(value)) {
                return record;
            }
        }
        return null;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        if (path.startsWith("img/")) {
            try (InputStream in = StubServer.class.getResourceAsStream(path.substring(4))) {
                send(exchange, in == null ? 404 : 200, "image/png", in == null ? new byte[0] : in.readAllBytes());
            }
            return;
        }
        if (path.equals("support")) {
            send(exchange, 200, "text/html; charset=utf-8", "<html><body><h1>客服</h1></body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        JsonObject reply = new JsonObject();
        try {
            reply.add("data", answer(path, form, exchange.getRequestHeaders().getFirst("token"), base));
            reply.addProperty("code", 200);
            reply.addProperty("message", "成功");
        } catch (Refusal refusal) {
            reply.addProperty("code", refusal.code);
            reply.addProperty("message", refusal.getMessage());
        }
        send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement answer(String path, Map<String, String> form, String token, String base) {
        JsonArray users = state.getAsJsonArray("users");
        if (path.equals("tools/getToken")) {
            String uuid = form.getOrDefault("uuid", "");
            if (uuid.isEmpty()) {
                throw new Refusal(4001, "缺少设备号");
            }
            JsonObject user = find("users", "uuid", uuid);
            if (user == null) {
                // A device seen for the first time gets a new user, without VIP.
                int id = users.get(users.size() - 1).getAsJsonObject().get("id").getAsInt() + 1;
                user = state.getAsJsonObject("newUser").deepCopy();
                user.addProperty("id", id);
                user.addProperty("nickname", "用户" + id);
                user.addProperty("uuid", uuid);
                users.add(user);
            }
            user.addProperty("token", UUID.randomUUID().toString());
            return user.get("token");
        }
        if (path.equals("tools/systemInfo")) {
            JsonObject system = new JsonObject();
            system.addProperty("artificialUrl", base + "support");
            JsonObject data = new JsonObject();
            data.add("system", system);
            return data;
        }
        JsonObject user = find("users", "token", token);
        if (user == null) {
            throw new Refusal(5003, "请重新登录");
        }
        if (user.has("banned") && user.get("banned").getAsBoolean()) {
            throw new Refusal(5005, "账号已被封禁");
        }
        switch (path) {
            case "user/findUserInfo":
                JsonObject data = new JsonObject();
                for (String key : new String[]{"id", "nickname", "balance", "phone", "comicVipExpiry", "shortDramaVipExpiry"}) {
                    data.add(key, user.get(key));
                }
                return data;
            case "user/updateUserInfo":
                String nickname = form.getOrDefault("nickname", "").trim();
                if (nickname.isEmpty()) {
                    throw new Refusal(4002, "昵称不能为空");
                }
                user.addProperty("nickname", nickname);
                user.addProperty("gender", form.get("gender"));
                return new JsonPrimitive("true");
            case "order/underTheNameOfTheOrder":
                return user.get("orders");
            case "coimg/home": {
                String keyword = form.getOrDefault("keyword", "");
                JsonArray found = new JsonArray();
                for (JsonElement each : state.getAsJsonArray("pictures")) {
                    if (string(each.getAsJsonObject(), "name").contains(keyword)) {
                        found.add(entry(each.getAsJsonObject(), base));
                    }
                }
                return page(found, form);
            }
            case "coimg/images":
                JsonObject picture = find("pictures", "id", form.get("mid"));
                if (picture == null) {
                    throw new Refusal(4004, "图片不存在");
                }
                JsonArray images = new JsonArray();
                for (JsonElement file : picture.getAsJsonArray("images")) {
                    JsonObject image = new JsonObject();
                    image.addProperty("img", base + "img/" + file.getAsString());
                    images.add(image);
                }
                return images;
            case "video/findVideoCollectList": {
                JsonArray found = new JsonArray();
                for (JsonElement id : user.getAsJsonArray("favourites")) {
                    JsonObject video = find("videos", "id", id.getAsString());
                    if (video != null) {
                        found.add(entry(video, base));
                    }
                }
                return page(found, form);
            }
            case "video/clickDeleteFavorites":
                boolean removed = false;
                for (JsonElement id : JsonParser.parseString(form.getOrDefault("ids", "[]")).getAsJsonArray()) {
                    removed |= user.getAsJsonArray("favourites").remove(id);
                }
                return new JsonPrimitive(String.valueOf(removed));
            default:
                throw new Refusal(404, "未知接口");
        }
    }

    /** An entry with its cover file turned into the URL that serves it. */
    private static JsonObject entry(JsonObject item, String base) {
        JsonObject entry = new JsonObject();
        entry.add("id", item.get("id"));
        entry.add("name", item.get("name"));
        entry.addProperty("cover", base + "img/" + string(item, "cover"));
        return entry;
    }

    /** Page pageNo (from 1) of pageSize items, with the total. */
    private static JsonObject page(JsonArray all, Map<String, String> form) {
        int pageSize = Integer.parseInt(form.getOrDefault("pageSize", "10"));
        int from = (Integer.parseInt(form.getOrDefault("pageNo", "1")) - 1) * pageSize;
        JsonArray list = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + pageSize, all.size()); i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("list", list);
        return data;
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
