package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An online match as the games server sends it: its id, the local player's seat (1 or 2), the
 * opponent's name and the moves played so far, oldest first.
 */
public final class TimerState {
    public String id;
    public int seat;
    public String opponent;
    /** The board size setting the match is played on (the board's own value, as getSizeValue gives it). */
    public String size;
    public final List<String> moves = new ArrayList<>();

    /** A match the server has given an id is under way. */
    public final boolean isRunning() {
        return id != null && !id.isEmpty();
    }

    public static TimerState fromJson(JSONObject o) {
        TimerState match = new TimerState();
        match.id = o.optString("id");
        match.seat = o.optInt("seat", 1);
        match.opponent = o.isNull("opponent") ? null : o.optString("opponent", null);
        match.size = o.optString("size");
        JSONArray moves = o.optJSONArray("moves");
        for (int i = 0; moves != null && i < moves.length(); i++) match.moves.add(moves.optString(i));
        return match;
    }
}
