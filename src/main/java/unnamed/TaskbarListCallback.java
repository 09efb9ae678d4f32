package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.ArrayList;

/**
 * First step of the list chain BackgroundTask3 5 starts through MainActivity.postAction (the
 * renamer gave it the games progress store's name, DrawerState): the loaded list is handed to
 * ActionDispatcher, whose next load ends in TaskChainCallback 12.
 */
public final class TaskbarListCallback implements InstallResultCallback {
    public final Object owner;
    public final byte kind;

    public TaskbarListCallback(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onListUpdated(ArrayList list) {
        MainActivity mainActivity = (MainActivity) ((BackgroundTask3) this.owner).owner;
        mainActivity.postAction(new ActionDispatcher(mainActivity, list, (byte) 17));
    }
}
