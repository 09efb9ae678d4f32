package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

// Stand-in: the callback of an app's info screen opened from the app menu (MenuClickListener kind 7).
// The screen itself is not in this tree; only branches that no code constructs name it.
public final class HierarchyHolder {
    public HierarchyHolder(MainActivity activity) {
    }
}
