package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.HashSet;

/**
 * The games progress store ("games_progress"): XP and level, the daily streak, play counters,
 * flags, earned badges and pending pass time. Days are epoch-day numbers.
 */
public final class DrawerState {

    public final SharedPreferences prefs;

    public DrawerState(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("games_progress", Context.MODE_PRIVATE);
    }

    public static long today() {
        return LocalDate.now().toEpochDay();
    }

    /** Level L starts at (L - 1) * L * 50 XP: level 2 at 100, level 3 at 300, level 4 at 600. */
    public static int levelFor(int xp) {
        int level = 1;
        while (level * (level + 1) * 50 <= xp) level++;
        return level;
    }

    public int level() {
        return levelFor(prefs.getInt("xp", 0));
    }

    /** The streak still counts while the last play was today or yesterday. */
    public int currentStreak() {
        return prefs.getLong("last_day", Long.MIN_VALUE) >= today() - 1 ? prefs.getInt("streak", 0) : 0;
    }

    public boolean hasFlag(String key) {
        return prefs.getBoolean(key, false);
    }

    /** Whether the daily bonus was already earned today with this game. */
    public boolean dailyDone(PlayerInfo game) {
        return prefs.getLong("daily_day", Long.MIN_VALUE) == today()
                && game.name().equals(prefs.getString("daily_game", null));
    }

    public JSONObject jsonFor(String key) {
        try {
            return new JSONObject(prefs.getString(key, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public JSONArray arrayFor(String key) {
        try {
            return new JSONArray(prefs.getString(key, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** Streak passes granted but not yet credited: {ms, at, streak} entries. */
    public JSONArray pendingPasses() {
        return arrayFor("pass_pending");
    }

    public JSONArray sessionLog() {
        return pendingPasses();
    }

    /** Earned badges: badge id to the time it was earned. */
    public JSONObject earnedBadges() {
        return jsonFor("badges");
    }

    /** The count a badge is measured by. */
    public int getCount(String key) {
        switch (key) {
            case "played":
            case "events":
                return prefs.getStringSet(key, new HashSet<>()).size();
            case "level":
                return level();
            default:
                return prefs.getInt(key, 0);
        }
    }

    /** Adds one to a counter and returns the badges this earns. */
    public LevelProgress counter(String key) {
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
        LevelProgress progress = new LevelProgress();
        progress.before = snapshot();
        evaluateBadges(progress);
        return progress;
    }

    /** The XP before a play, for the level change shown afterwards. */
    public int snapshot() {
        return prefs.getInt("xp", 0);
    }

    /** Records the badges newly unlocked and the level change since the snapshot. */
    public void evaluateBadges(LevelProgress progress) {
        JSONObject earned = earnedBadges();
        long now = System.currentTimeMillis();
        for (RewardItem badge : BadgeCatalog.getBadges()) {
            if (!earned.has(badge.id) && badge.isUnlocked(this)) {
                try {
                    earned.put(badge.id, now);
                } catch (JSONException ignored) { }
                progress.rewards.add(badge);
            }
        }
        prefs.edit().putString("badges", earned.toString()).apply();
        progress.levelFrom = levelFor(progress.before);
        progress.levelTo = level();
        progress.streak = currentStreak();
    }

    /** Sends the progress to the games server when signed in; the listener gets the outcome. */
    public void sync(Context context, FetchConsumer listener) {
        if (!MainThreadBus.isSignedIn(context)) return;
        try {
            JSONObject progress = new JSONObject().put("xp", prefs.getInt("xp", 0)).put("level", level())
                    .put("streak", currentStreak()).put("best_streak", prefs.getInt("best_streak", 0))
                    .put("games", prefs.getInt("games", 0)).put("badges", earnedBadges().length());
            MainThreadBus.post(listener, new ActionDispatcher(context.getApplicationContext(), progress, (byte) 20));
        } catch (JSONException ignored) { }
    }

    /** {@link #sync} at most once a day ("synced_day"). */
    public void syncIfDue(Context context, FetchConsumer listener) {
        if (prefs.getLong("synced_day", Long.MIN_VALUE) != today()) sync(context, listener);
    }

    /**
     * Claims the pending streak passes: the server clock (LoadTask kind 4) must confirm them before
     * TaskChainCallback credits them to the pass wallet (AdPolicy.creditsFor); the games screen shows it.
     */
    public void checkRewards(ToolHost host) {
        if (pendingPasses().length() == 0) return;
        MainThreadBus.post(new TaskChainCallback(this, host, (java.util.function.Consumer<LevelProgress>) progress -> { }, (byte) 1),
                new LoadTask(host.getApplicationContext(), (byte) 4));
    }

    /** A streak broken for more than a day that can no longer be saved is reset. */
    public void updateDay(Context context) {
        if (prefs.getLong("last_day", Long.MIN_VALUE) < today() - 2 && prefs.getInt("streak", 0) != 0) {
            prefs.edit().putInt("streak", 0).apply();
        }
    }

    /** Settings JSON as cached by WorkerHolder.cacheSettings: the JSON and its "expires_at" (seconds). */
    public SettingsResult parse(JSONObject json) {
        return new SettingsResult(json, json.optLong("expires_at", System.currentTimeMillis() / 1000 + 3600));
    }
}
