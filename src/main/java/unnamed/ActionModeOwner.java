package unnamed;

import android.view.ActionMode;

/** Holds the action mode it started, so SwitchRunnable kind 5 can finish it. */
public class ActionModeOwner {
    public ActionMode actionMode;
}
