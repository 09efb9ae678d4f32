package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One game's leaderboard page from the games server: the top entries and the player's own entry. */
public final class Leaderboard {
    public final List<Entry> entries = new ArrayList<>();
    public Entry me;
    public String unit;
    public boolean enabled;

    public static final class Entry {
        public int rank;
        public String name;
        public String avatarUrl;
        public long score;
        public boolean isMe;
    }
}
