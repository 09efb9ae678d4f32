/*
 * Sends one GET request to the games server, chosen by kind, and turns the JSON reply into model
 * objects, returning them as a plain Object the caller must cast. Kinds 1, 7 and 12 go through
 * MainThreadBus.request, while 4, 9 and 10 use MainThreadBus.requestJson with false as the last
 * argument. A reply that lacks the expected array gives an empty list or array rather than an
 * error.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads from the games server, by kind: 1 the player's challenges (list of {@link RoomInfo}),
 * 4 today's game ({@link DailyGame}), 7 the preset avatars (ids), 9 the running events (list of
 * {@link EventInfo}), 10 the popular game names, 8 and 11 the player's profile, 12 the online
 * match still running ({@link TimerState}, or null).
 */
public final class LoadTask implements RemoteFetcher {
    public final Context context;
    public final byte kind;

    public LoadTask(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object run() throws Exception {
        // Any kind not named in a case, including 8 and 11, falls to default and loads the
        // player's profile.
        switch (kind) {
            case 1:
                JSONArray items = MainThreadBus.request(context, "GET", "/challenges", null).optJSONArray("challenges");
                List<RoomInfo> challenges = new ArrayList<>();
                // A missing "challenges" array gives an empty list, because the loop condition
                // checks for null before it reads the length.
                for (int i = 0; items != null && i < items.length(); i++) challenges.add(RoomInfo.fromJson(items.getJSONObject(i)));
                return challenges;
            case 4:
                return DailyGame.fromJson(MainThreadBus.requestJson(context, "GET", "/daily", null, false));
            case 9:
                JSONArray events = MainThreadBus.requestJson(context, "GET", "/events", null, false).optJSONArray("events");
                List<EventInfo> running = new ArrayList<>();
                for (int i = 0; events != null && i < events.length(); i++) running.add(EventInfo.fromJson(events.getJSONObject(i)));
                return running;
            case 10:
                JSONArray games = MainThreadBus.requestJson(context, "GET", "/games/popular", null, false).optJSONArray("games");
                List<String> popular = new ArrayList<>();
                for (int i = 0; games != null && i < games.length(); i++) popular.add(games.optString(i));
                return popular;
            case 12:
                JSONObject match = MainThreadBus.request(context, "GET", "/matches/current", null).optJSONObject("match");
                // When the reply has no "match" object, null is returned instead of a TimerState.
                return match == null ? null : TimerState.fromJson(match);
            case 7:
                JSONArray avatars = MainThreadBus.request(context, "GET", "/avatars", null).optJSONArray("avatars");
                // With no "avatars" array the result is a zero-length array, so the loop never
                // touches the null array.
                String[] ids = new String[avatars == null ? 0 : avatars.length()];
                for (int i = 0; i < ids.length; i++) ids[i] = avatars.optString(i);
                return ids;
            default:
                // getJSONObject throws when the reply has no "player" object, and run passes that
                // exception on to its caller.
                return MainThreadBus.parsePlayer(context,
                        MainThreadBus.request(context, "GET", "/players/me", null).getJSONObject("player"));
        }
    }
}
