/*
 * Builds a room snapshot from a server JSON object, copying top-level fields and then one
 * Participant per entry in the participants array. The source object is kept in raw.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RoomInfo {
    public final ArrayList participants = new ArrayList<>();
    public String code;
    public long expiresAt;
    public String game;
    public boolean joined;
    public int maxPlayers;
    public boolean open;
    public JSONObject raw;
    public String roomId;
    public String rule;
    public String seed;
    public String settings;
    public boolean submitted;

    public RoomInfo() {
    }

    /**
     * Missing string fields become empty strings through optString, and missing booleans become
     * false.
     */
    public static RoomInfo fromJson(JSONObject o) {
        RoomInfo r = new RoomInfo();
        r.raw = o;
        r.roomId = o.optString("id");
        r.code = o.optString("code");
        r.game = o.optString("game");
        r.settings = o.optString("settings");
        r.seed = o.optString("seed");
        r.rule = o.optString("rule");
        // Defaults to 2 players when players_max is absent or not numeric.
        r.maxPlayers = o.optInt("players_max", 2);
        // Only the exact status "open" counts as open; a missing status gives false.
        r.open = "open".equals(o.optString("status"));
        JsonTimes.optTimestamp("created_at", o);
        r.expiresAt = JsonTimes.optTimestamp("expires_at", o);
        JsonTimes.optTimestamp("closed_at", o);
        JSONObject you = o.optJSONObject("you");
        // When there is no "you" object, both joined and submitted stay false.
        r.joined = you != null && you.optBoolean("joined");
        r.submitted = you != null && you.optBoolean("submitted");
        JSONArray ps = o.optJSONArray("participants");
        // A missing participants array leaves the list empty.
        for (int i = 0; ps != null && i < ps.length(); i++) {
            JSONObject p = ps.optJSONObject(i);
            if (p == null) continue;
            Participant pa = new Participant();
            // -1 marks a numeric result that is absent; these stay -1 unless a result object
            // supplies a value.
            pa.timeMs = -1L;
            pa.moves = -1L;
            pa.score = -1L;
            // Uses display_name when present and otherwise falls back to name.
            pa.name = p.optString("display_name", p.optString("name"));
            // An explicit JSON null avatar becomes Java null, not the string "null".
            pa.avatar = p.isNull("avatar_url") ? null : p.optString("avatar_url", null);
            pa.isSelf = p.optBoolean("you");
            pa.isCreator = p.optBoolean("creator");
            // A null rank is stored as 0.
            pa.rank = p.isNull("rank") ? 0 : p.optInt("rank");
            pa.winner = p.optBoolean("winner");
            JSONObject res = p.optJSONObject("result");
            if (res != null) {
                pa.hasResult = true;
                pa.solved = res.optBoolean("solved");
                // time_ms, moves and score are each -1 when given as JSON null; otherwise optLong
                // applies, so a missing key reads as 0.
                pa.timeMs = res.isNull("time_ms") ? -1L : res.optLong("time_ms");
                pa.moves = res.isNull("moves") ? -1L : res.optLong("moves");
                pa.score = res.isNull("score") ? -1L : res.optLong("score");
            }
            r.participants.add(pa);
        }
        return r;
    }
}
