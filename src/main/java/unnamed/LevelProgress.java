package unnamed;

import java.util.ArrayList;

/** What one finished game earned: XP, the level change, new badges, pass time and streak. */
public final class LevelProgress {
    /** XP before the game (DrawerState.snapshot). */
    public int before;
    public int xpGain;
    public int levelFrom;
    public int levelTo;
    public long passMillis;
    public int streak;
    public int startStreak;
    /** Pass credits earned from the pending streak passes. */
    public int earned;
    public final ArrayList<RewardItem> rewards = new ArrayList<>();
}
