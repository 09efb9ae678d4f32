/*
 * Builds and sends JSON requests to the games server and turns replies into leaderboard entries
 * and player profiles. Callers run a RemoteFetcher through post, which hands it to the shared
 * cached thread pool; the fetcher usually calls request or requestJson, which block on the network
 * and so must stay off the main thread. The login token and the last profile share one private
 * preferences file: requestJson reads the token, while parsePlayer writes the profile that
 * getProfile later reads back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the games server (challenges, leaderboards, /players/me/*): JSON over HTTPS with the
 * login token kept in the "leaderboard" preferences (with the "named" flag); requests run on {@link #pool} and their
 * outcome is posted back on {@link #handler}.
 */
public final class MainThreadBus {
    public static final String BASE_URL = "https://api.games.example";
    public static final ExecutorService pool = Executors.newCachedThreadPool();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("leaderboard", Context.MODE_PRIVATE);
    }

    public static boolean isSignedIn(Context context) {
        return prefs(context).getString("token", null) != null;
    }

    /** Runs {@code task} on the pool; the consumer gets the value or the reason on the main thread. */
    public static void post(FetchConsumer consumer, RemoteFetcher task) {
        // The dispatcher object tagged kind 14 carries both the fetcher and the consumer onto a
        // pool thread.
        pool.execute(new TaskDispatcher(task, consumer, (byte) 14));
    }

    /** A request that needs the player's token. */
    public static JSONObject request(Context context, String method, String path, JSONObject body)
            throws IOException, JSONException, FetchException {
        return requestJson(context, method, path, body, true);
    }

    public static JSONObject requestJson(Context context, String method, String path, JSONObject body, boolean auth)
            throws IOException, JSONException, FetchException {
        // The token is read even for unauthenticated calls, so a signed-in player's token is still
        // sent on those.
        String token = prefs(context).getString("token", null);
        if (auth && token == null) {
            throw new FetchException("not_signed_in");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(BASE_URL + path).openConnection();
        // The finally block disconnects on every path, including a thrown FetchException or parse
        // error.
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Accept", "application/json");
            if (token != null) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Error replies carry their body on the error stream; getErrorStream may return null,
            // which leaves the text empty.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = "";
            if (in != null) {
                try (InputStream stream = in) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    // Reads until read returns -1 at end of stream; the 8192-byte buffer only sets
                    // the chunk size.
                    for (int n; (n = stream.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                    text = bytes.toString("UTF-8");
                }
            }
            // An empty body becomes an empty object, so a 204 reply yields {} and an empty 500
            // still reaches the error branch below.
            JSONObject json = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            if (code >= 400) {
                // The server's "error" field becomes the message; a 404 with no body or no such
                // field gives "http_404".
                throw new FetchException(json.optString("error", "http_" + code));
            }
            return json;
        } finally {
            connection.disconnect();
        }
    }

    public static Leaderboard.Entry parseEntry(JSONObject o) {
        Leaderboard.Entry entry = new Leaderboard.Entry();
        entry.rank = o.optInt("rank");
        entry.name = o.optString("display_name", o.optString("name"));
        // isNull is true for both a JSON null and a missing key, so either leaves avatarUrl null.
        entry.avatarUrl = o.isNull("avatar_url") ? null : o.optString("avatar_url", null);
        entry.score = o.optLong("score");
        return entry;
    }

    /** Reads the "player" object and keeps it as the cached profile. */
    public static Profile parsePlayer(Context context, JSONObject o) {
        // apply writes asynchronously, but the in-memory preferences change at once, so an
        // immediate getProfile sees the new value.
        prefs(context).edit().putString("profile", o.toString()).apply();
        return toProfile(o);
    }

    /** The cached profile, or null before the first one was received. */
    public static Profile getProfile(Context context) {
        String json = prefs(context).getString("profile", null);
        if (json == null) return null;
        try {
            return toProfile(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    private static Profile toProfile(JSONObject o) {
        Profile profile = new Profile();
        profile.id = o.optString("id");
        profile.name = o.optString("display_name", o.optString("name"));
        profile.avatarUrl = o.isNull("avatar_url") ? null : o.optString("avatar_url", null);
        profile.photoMode = o.optString("photo_mode", "none");
        profile.nameLocked = o.optBoolean("name_locked");
        return profile;
    }
}
