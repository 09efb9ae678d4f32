/*
 * A fixed, shared list of badge definitions that getBadges hands out as it is; list order decides
 * screen order.
 */
package unnamed;

import com.real.launcher.wp.ten.R;

import java.util.Arrays;
import java.util.List;

/** All badges, in the order the badge screen shows them. */
public final class BadgeCatalog {

    /**
     * Each entry has an id and label, then a counter key and target count, an extra key and an
     * ARGB colour; the last two leave key and count as null and 0 and use the extra key instead.
     * Arrays.asList gives a fixed-size list, so adding or removing throws.
     */
    public static final List<RewardItem> BADGES = Arrays.asList(
            new RewardItem("first_game", R.string.badge_first_game, "games", 1, null, 0xFF4CAF50),
            new RewardItem("games_10", R.string.badge_games_10, "games", 10, null, 0xFF2196F3),
            new RewardItem("games_100", R.string.badge_games_100, "games", 100, null, 0xFF3F51B5),
            new RewardItem("explorer", R.string.badge_explorer, "played", 10, null, 0xFF009688),
            new RewardItem("record_5", R.string.badge_record_5, "bests", 5, null, 0xFFFF9800),
            new RewardItem("daily_7", R.string.badge_daily_7, "dailies", 7, null, 0xFF9C27B0),
            new RewardItem("streak_7", R.string.badge_streak_7, "best_streak", 7, null, 0xFFFF5722),
            new RewardItem("streak_30", R.string.badge_streak_30, "best_streak", 30, null, 0xFFF44336),
            new RewardItem("level_10", R.string.badge_level_10, "level", 10, null, 0xFFFFC107),
            new RewardItem("comeback", R.string.badge_comeback, "continues", 1, null, 0xFF795548),
            new RewardItem("event", R.string.badge_event, "events", 1, null, 0xFFE91E63),
            new RewardItem("night_owl", R.string.badge_night_owl, null, 0, "night", 0xFF283593),
            new RewardItem("early_bird", R.string.badge_early_bird, null, 0, "early", 0xFFFFB300));

    /**
     * Returns the same list on every call, so a set on it changes it for every caller.
     */
    public static List<RewardItem> getBadges() {
        return BADGES;
    }
}
