package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;

/** Finds games by id and picks today's daily game. */
public final class GameLookup {

    /** The game with this id, or null when the id names no available game. */
    public static PlayerInfo findGame(Context context, String id) {
        if (id == null) return null;
        try {
            PlayerInfo game = PlayerInfo.valueOf(id);
            return game.isAvailable(context) ? game : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The daily game the server announced for today's UTC date ("games_daily"), else one picked by
     * the UTC day number from the available games, the same for every player that day.
     */
    public static PlayerInfo todaysGame(Context context) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("games_daily", 0);
        if (today.toString().equals(prefs.getString("date", null))) {
            PlayerInfo game = findGame(context, prefs.getString("game", null));
            if (game != null) return game;
        }
        ArrayList<PlayerInfo> pool = new ArrayList<>();
        for (PlayerInfo game : PlayerInfo.values()) {
            if (game.isAvailable(context)) pool.add(game);
        }
        return pool.get((int) Math.floorMod(today.toEpochDay(), (long) pool.size()));
    }
}
