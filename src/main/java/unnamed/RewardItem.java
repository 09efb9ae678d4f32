package unnamed;

import android.content.Context;

/**
 * A badge: earned when the counter {@code key} reaches {@code target}, or, for a badge with a
 * prerequisite, when that progress flag is set.
 */
public final class RewardItem {
    public final String id;
    public final int nameRes;
    public final String key;
    public final int target;
    public final String prerequisite;
    public final int color;

    public RewardItem(String id, int nameRes, String key, int target, String prerequisite, int color) {
        this.id = id;
        this.nameRes = nameRes;
        this.key = key;
        this.target = target;
        this.prerequisite = prerequisite;
        this.color = color;
    }

    public String getName(Context context) {
        return context.getString(nameRes);
    }

    public String describe(Context context) {
        return getName(context);
    }

    public boolean isUnlocked(DrawerState store) {
        return prerequisite != null ? store.hasFlag(prerequisite) : store.getCount(key) >= target;
    }
}
