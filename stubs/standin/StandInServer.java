// Stand-in for the backends the launcher calls (store, wallpaper, config, promo, weather and games hosts), which
// are not here: a small HTTP server on this machine. GET answers the data file stubs/standin/data/<host>/<path>
// (a directory answers its index.json; a JSON array is cut to the query's offset and limit), or what was POSTed or
// PUT there before; a POST to a JSON array appends the object (with an "id" if it had none). A resource held under
// one name ({"challenges": [...]}, {"player": {...}}) takes a POSTed object into its array, a PUT's fields into its
// object, finds <collection>/<id> and <collection>/join {"code": ...} in its array, and answers {"challenge": ...};
// a POST of {"move": m} to <resource>/moves adds m to the "moves" of the resource and answers it. A join marks the
// element "you": {"joined": true} and keeps it so, with the player (name and picture of <host>/players/me) among its
// "participants" as "you"; a POST to <collection>/<id>/result keeps the result with that participant (its "points" as
// the "score") and marks the element "you": {"submitted": true}. A PUT to <resource>/avatar of {"player": {...}} sets
// its avatar_url (a preset's URL {"avatar": url}, or a photo {"image_base64": ...} kept at <resource>/avatar.jpg; none
// for a DELETE) and answers the resource. The daily-rewards host (POST {"advertising_id", "action"}) keeps each
// device's claims: one free spin a day (UTC), "check" asks, "spin" claims it and a second claim that day is refused;
// it answers can_spin and seconds_left until the next free spin.
// ServerRedirect points the app's requests here when the system property launcher.server is set.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInServer {
    private final File data;
    private final Map<String, byte[]> posted = new ConcurrentHashMap<>();
    /** The day (UTC) each device (advertising id) last claimed its free spin. */
    private final Map<String, LocalDate> spinClaims = new ConcurrentHashMap<>();
    private HttpServer server;

    public StandInServer(File data) {
        this.data = data;
    }

    /** Starts the server on the loopback address (port 0: any free port) and answers its base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Starts the server on data/ once for this JVM and points the app at it; answers its base URL. */
    public static synchronized String startForThisJvm(File data) throws IOException {
        String base = System.getProperty(ServerRedirect.PROPERTY);
        if (base == null) {
            base = new StandInServer(data).start(0);
            System.setProperty(ServerRedirect.PROPERTY, base);
        }
        ServerRedirect.installIfSet();
        return base;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String method = exchange.getRequestMethod();
        byte[] answer;
        try {
            if ("GET".equals(method)) {
                answer = read(path, query);
            } else {
                answer = write(path, readAll(exchange.getRequestBody()), "POST".equals(method));
            }
        } catch (JSONException e) {
            answer = null;
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", contentType(path, answer));
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private byte[] read(String path, Map<String, String> query) throws IOException, JSONException {
        byte[] body = stored(path);
        if (body == null) {
            // <collection>/<id>: the element of the collection whose id it is
            int slash = path.lastIndexOf('/');
            byte[] collection = slash > 0 ? stored(path.substring(0, slash)) : null;
            Object list = collection == null ? null : json(collection);
            // {"challenges": [...]}: its element with that id, as {"challenge": element}
            String key = envelope(list);
            if (key != null && ((JSONObject) list).get(key) instanceof JSONArray) {
                JSONObject item = find(((JSONObject) list).getJSONArray(key), "id", path.substring(slash + 1));
                return item == null ? null : bytes(new JSONObject().put(singular(key), item));
            }
            JSONObject item = list instanceof JSONArray ? find((JSONArray) list, "id", path.substring(slash + 1)) : null;
            return item == null ? null : bytes(item);
        }
        Object value = json(body);
        if (!(value instanceof JSONArray) || (!query.containsKey("offset") && !query.containsKey("limit"))) return body;
        JSONArray all = (JSONArray) value;
        JSONArray page = new JSONArray();
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", String.valueOf(all.length())));
        for (int i = offset; i < all.length() && i < offset + limit; i++) page.put(all.get(i));
        return bytes(page);
    }

    private synchronized byte[] write(String path, byte[] body, boolean post) throws IOException, JSONException {
        byte[] old = stored(path);
        Object list = old == null ? null : json(old);
        Object item = json(body);
        if (path.endsWith("/daily-rewards-api")) return dailyRewards((JSONObject) item);
        if (post && list instanceof JSONArray && item instanceof JSONObject) {
            JSONObject object = append((JSONArray) list, (JSONObject) item);
            posted.put(path, bytes(list));
            return bytes(object);
        }
        String key = envelope(list);
        if (key != null && item instanceof JSONObject) {
            // {"challenges": [...]} takes a POSTed object into the array, {"player": {...}} a PUT's fields;
            // the answer is the object under its name
            Object inner = ((JSONObject) list).get(key);
            JSONObject object = (JSONObject) item;
            if (post && inner instanceof JSONArray) {
                append((JSONArray) inner, object);
            } else if (!post && inner instanceof JSONObject) {
                for (java.util.Iterator<String> names = object.keys(); names.hasNext(); ) {
                    String name = names.next();
                    ((JSONObject) inner).put(name, object.get(name));
                }
                object = (JSONObject) inner;
            }
            posted.put(path, bytes(list));
            return bytes(new JSONObject().put(singular(key), object));
        }
        // <resource>/<field> where <resource> holds one named value ({"challenges": [...]}, {"match": {...}}, {"player": {...}})
        int slash = path.lastIndexOf('/');
        byte[] owner = slash > 0 ? stored(path.substring(0, slash)) : null;
        Object whole = owner == null ? null : json(owner);
        String ownerKey = envelope(whole);
        String field = path.substring(slash + 1);
        if (!post && ownerKey != null && field.equals("avatar") && ((JSONObject) whole).get(ownerKey) instanceof JSONObject) {
            // the player's avatar: a preset's URL, an uploaded photo (kept beside it), or none (DELETE)
            JSONObject change = item instanceof JSONObject ? (JSONObject) item : new JSONObject();
            String url = change.optString("avatar", null);
            if (change.has("image_base64")) {
                posted.put(path + ".jpg", Base64.getDecoder().decode(change.getString("image_base64")));
                url = "https:/" + path + ".jpg";
            }
            ((JSONObject) whole).getJSONObject(ownerKey).put("avatar_url", url == null ? JSONObject.NULL : url)
                    .put("photo_mode", url == null ? "none" : change.has("avatar") ? "preset" : "photo");
            posted.put(path.substring(0, slash), bytes(whole));
            return bytes(whole);
        }
        boolean postObject = post && item instanceof JSONObject;
        if (postObject && ownerKey != null && field.equals("join")) {
            // join {"code": ...}: the element of the collection with that code, now joined
            if (old == null && ((JSONObject) item).length() == 1) {
                String name = ((JSONObject) item).keys().next();
                JSONObject found = find(((JSONObject) whole).optJSONArray(ownerKey), name, ((JSONObject) item).optString(name));
                if (found == null) return null;
                if (!found.has("you")) found.put("you", new JSONObject());
                found.getJSONObject("you").put("joined", true);
                you(found, path.substring(0, slash));
                posted.put(path.substring(0, slash), bytes(whole));
                return bytes(new JSONObject().put(singular(ownerKey), found));
            }
        } else if (postObject && field.equals("result")) {
            // <collection>/<id>/result {...}: kept with the player among the element's participants (its points as the
            // score), and the element marked "you": {"submitted": true}
            String collection = path.substring(0, path.lastIndexOf('/', slash - 1));
            byte[] held = stored(collection);
            Object all = held == null ? null : json(held);
            String allKey = envelope(all);
            JSONObject found = allKey == null ? null
                    : find(((JSONObject) all).optJSONArray(allKey), "id", path.substring(collection.length() + 1, slash));
            if (found == null) return null;
            found.getJSONObject("you").put("submitted", true);
            you(found, collection).put("result", ((JSONObject) item).put("score", ((JSONObject) item).opt("points")));
            posted.put(collection, bytes(all));
            return bytes(new JSONObject().put(singular(allKey), found));
        } else if (postObject && ownerKey != null) {
            // moves {"move": ...}: the move joins the resource's "moves" array, and the resource is the answer
            JSONObject resource = ((JSONObject) whole).optJSONObject(ownerKey);
            JSONArray values = resource == null ? null : resource.optJSONArray(field);
            Object value = ((JSONObject) item).opt(singular(field));
            if (values != null && value != null) {
                values.put(value);
                posted.put(path.substring(0, slash), bytes(whole));
                return bytes(whole);
            }
        }
        // a POST to anything else already there (a download count to a list) leaves it as it is
        if (!post || old == null) posted.put(path, body);
        return body.length == 0 ? "{}".getBytes(StandardCharsets.UTF_8) : body;
    }

    /** The player's entry among the element's participants ("you": true), added under the name and picture of the
     *  player the collection's host serves at players/me when it is not there yet. */
    private JSONObject you(JSONObject element, String collection) throws IOException, JSONException {
        if (!element.has("participants")) element.put("participants", new JSONArray());
        JSONObject you = find(element.getJSONArray("participants"), "you", "true");
        if (you != null) return you;
        JSONObject player = ((JSONObject) json(stored(collection.substring(0, collection.lastIndexOf('/')) + "/players/me")))
                .getJSONObject("player");
        you = new JSONObject().put("display_name", player.optString("display_name"))
                .put("avatar_url", player.opt("avatar_url")).put("you", true);
        element.getJSONArray("participants").put(you);
        return you;
    }

    /** The daily-rewards answer for a device's "check" or "spin" (one free spin a day). */
    private synchronized byte[] dailyRewards(JSONObject request) throws JSONException {
        String device = request.optString("advertising_id");
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        boolean free = !today.equals(spinClaims.get(device));
        if (free && "spin".equals(request.optString("action"))) {
            spinClaims.put(device, today);
            free = false;
        }
        long untilTomorrow = Duration.between(Instant.now(), today.plusDays(1).atStartOfDay(ZoneOffset.UTC)).getSeconds();
        return bytes(new JSONObject().put("can_spin", free).put("seconds_left", free ? 0 : untilTomorrow));
    }

    /** What was posted to the path, else its data file (a directory: its index.json); null when none. */
    private byte[] stored(String path) throws IOException {
        byte[] body = posted.get(path);
        if (body != null) return body;
        File file = new File(data, URLDecoder.decode(path, "UTF-8"));
        if (!file.getCanonicalPath().startsWith(data.getCanonicalPath())) return null;
        if (file.isDirectory()) file = new File(file, "index.json");
        return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }

    /** The one name of an object such as {"player": {...}} or {"challenges": [...]}; null for anything else. */
    private static String envelope(Object value) {
        if (!(value instanceof JSONObject) || ((JSONObject) value).length() != 1) return null;
        String key = ((JSONObject) value).keys().next();
        Object inner = ((JSONObject) value).opt(key);
        return inner instanceof JSONObject || inner instanceof JSONArray ? key : null;
    }

    /** The object added to the list, with an "id" (its place) when it had none. */
    private static JSONObject append(JSONArray list, JSONObject object) throws JSONException {
        if (!object.has("id")) object.put("id", String.valueOf(list.length() + 1));
        list.put(object);
        return object;
    }

    /** The name of one of a list's items: "challenges" → "challenge". */
    private static String singular(String name) {
        return name.replaceAll("s$", "");
    }

    private static JSONObject find(JSONArray list, String field, String value) {
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null && value.equals(item.optString(field))) return item;
        }
        return null;
    }

    private static Object json(byte[] body) throws JSONException {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        return text.startsWith("{") || text.startsWith("[") ? new JSONTokener(text).nextValue() : text;
    }

    private static byte[] bytes(Object json) {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String contentType(String path, byte[] body) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        if (path.endsWith(".zip")) return "application/zip";
        if (path.endsWith(".ttf")) return "font/ttf";
        if (path.endsWith(".mp3")) return "audio/mpeg";
        return body.length > 0 && (body[0] == '{' || body[0] == '[') ? "application/json" : "application/octet-stream";
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
