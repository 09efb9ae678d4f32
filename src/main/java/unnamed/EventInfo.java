/*
 * Builds an event record from one JSON object using opt getters, so an absent text key becomes an
 * empty string instead of an error. playerIds takes the entries of the "games" array, and
 * JsonTimes reads the start and end times.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** A games event from the games server: its games, the badge it gives and when it runs. */
public final class EventInfo {
    public String id;
    public String title;
    public String description;
    public String badge;
    public final List<String> playerIds = new ArrayList<>();
    public long startTime;
    public long endTime;

    public static EventInfo fromJson(JSONObject o) {
        EventInfo event = new EventInfo();
        event.id = o.optString("id");
        event.title = o.optString("title");
        event.description = o.optString("description");
        event.badge = o.optString("badge");
        JSONArray games = o.optJSONArray("games");
        // A missing games array leaves playerIds empty.
        for (int i = 0; games != null && i < games.length(); i++) event.playerIds.add(games.optString(i));
        event.startTime = JsonTimes.optTimestamp("starts_at", o);
        event.endTime = JsonTimes.optTimestamp("ends_at", o);
        return event;
    }
}
