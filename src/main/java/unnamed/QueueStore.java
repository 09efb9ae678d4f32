package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.calroro.w10launcher.games.LeaderboardActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The challenges kept on the device ("challenges" preferences): the last fetched list ("cache",
 * raw JSON), the result counts already seen ("seen_ID"), results not yet sent ("result_ID", the
 * JSON body) and this player's status in a challenge ("status_ID": "rejected[:reason]" or "left").
 */
public final class QueueStore {

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("challenges", Context.MODE_PRIVATE);
    }

    /** Keeps a fetched list for the next start. */
    public static void storeList(Context context, List<RoomInfo> challenges) {
        JSONArray raw = new JSONArray();
        for (RoomInfo challenge : challenges) raw.put(challenge.raw);
        prefs(context).edit().putString("cache", raw.toString()).apply();
    }

    public static List<RoomInfo> loadCached(Context context) {
        List<RoomInfo> challenges = new ArrayList<>();
        try {
            JSONArray raw = new JSONArray(prefs(context).getString("cache", "[]"));
            for (int i = 0; i < raw.length(); i++) challenges.add(RoomInfo.fromJson(raw.getJSONObject(i)));
        } catch (JSONException ignored) { }
        return challenges;
    }

    public static int resultCount(RoomInfo challenge) {
        int count = 0;
        for (Object p : challenge.participants) if (((Participant) p).hasResult) count++;
        return count;
    }

    /** Whether a stored challenge has more results than were seen last. */
    public static boolean hasNewResults(Context context) {
        SharedPreferences prefs = prefs(context);
        for (RoomInfo challenge : loadCached(context)) {
            if (resultCount(challenge) > prefs.getInt("seen_" + challenge.roomId, 0)) return true;
        }
        return false;
    }

    public static void markViewed(Context context, Runnable done) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (RoomInfo challenge : loadCached(context)) editor.putInt("seen_" + challenge.roomId, resultCount(challenge));
        editor.apply();
        if (done != null) done.run();
    }

    /** Sends the results that could not be sent yet; a refused one is marked rejected. */
    public static void syncResults(final Context context, final Runnable done) {
        final SharedPreferences prefs = prefs(context);
        MainThreadBus.pool.execute(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                    if (!entry.getKey().startsWith("result_")) continue;
                    String id = entry.getKey().substring(7);
                    try {
                        MainThreadBus.request(context, "POST", "/challenges/" + id + "/result",
                                new JSONObject((String) entry.getValue()));
                        prefs.edit().remove(entry.getKey()).apply();
                    } catch (FetchException e) {
                        prefs.edit().remove(entry.getKey()).putString("status_" + id, "rejected:" + e.reason).apply();
                    } catch (Exception e) {
                        // offline: kept for the next try
                    }
                }
                if (done != null) new Handler(Looper.getMainLooper()).post(done);
            }
        });
    }

    public static void refresh(Context context, Runnable done) {
        syncResults(context, done);
    }

    public static boolean isSaved(Context context, String id) {
        return prefs(context).contains("result_" + id);
    }

    public static String getStatus(Context context, String id) {
        return prefs(context).getString("status_" + id, null);
    }

    public static String rejectionMessage(Context context, String reason) {
        return LeaderboardActivity.errorMessageFor(context, reason);
    }

    /** Boards take only the seed of a challenge, so every known game can play it. */
    public static boolean canPlay(PlayerInfo game, String settings) {
        return true;
    }

    public static String describeSettings(Context context, PlayerInfo game, String settings) {
        String name = context.getString(game.labelRes);
        return settings == null || settings.isEmpty() ? name : name + " \u00B7 " + settings;
    }

    /** 83456 ms reads "1:23.4". */
    public static String formatTime(long ms) {
        long tenths = Math.max(0L, ms) / 100L;
        return String.format(Locale.US, "%d:%02d.%d", tenths / 600L, tenths / 10L % 60L, tenths % 10L);
    }

    /** The open challenges of this game that this player joined and has not played yet. */
    public static List<RoomInfo> friendChallenges(Context context, PlayerInfo game) {
        List<RoomInfo> open = new ArrayList<>();
        for (RoomInfo challenge : loadCached(context)) {
            if (game.name().equals(challenge.game) && challenge.open && challenge.joined && !challenge.submitted) {
                open.add(challenge);
            }
        }
        return open;
    }
}
