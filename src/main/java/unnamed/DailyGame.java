package unnamed;

import org.json.JSONObject;

/** Today's game from the games server: the day (yyyy-MM-dd), the game name, when it ends, and the server's clock. */
public final class DailyGame {
    public String date;
    public String game;
    public long endsAt;
    public long serverMillis;

    public static DailyGame fromJson(JSONObject o) {
        DailyGame daily = new DailyGame();
        daily.date = o.optString("date");
        daily.game = o.optString("game");
        daily.endsAt = JsonTimes.optTimestamp("ends_at", o);
        daily.serverMillis = JsonTimes.optTimestamp("server_time", o);
        return daily;
    }
}
