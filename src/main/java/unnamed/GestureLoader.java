package unnamed;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.gesture.GestureSettings;

/**
 * Reads the stored action of every gesture (GestureDataTable) into the gesture screen's list,
 * off the main thread, then lets the screen show it: kind 0 builds the list screen, kind 1
 * refreshes it after an action was chosen.
 */
public final class GestureLoader implements Runnable {
    public static final String[] GESTURES = {LauncherConstants.GESTURE_DOUBLE_TAP,
            LauncherConstants.GESTURE_SWIPE_UP, LauncherConstants.GESTURE_SWIPE_DOWN,
            LauncherConstants.GESTURE_TWO_FINGERS_SWIPE_UP, LauncherConstants.GESTURE_TWO_FINGERS_SWIPE_DOWN,
            LauncherConstants.GESTURE_PINCH_IN, LauncherConstants.GESTURE_PINCH_OUT,
            LauncherConstants.GESTURE_TWO_FINGERS_CLOCKWISE, LauncherConstants.GESTURE_TWO_FINGERS_ANTI_CLOCKWISE};

    public final GestureSettings settings;
    public final byte kind;

    public GestureLoader(GestureSettings settings, byte kind) {
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public final void run() {
        GestureDao dao = FileExplorerApp.getDatabase().gestureDao();
        for (String gesture : GESTURES) {
            GestureEntry row = dao.getItemByGesture(gesture);
            if (row != null) {
                // key: the gesture, value: the name of the app or function it runs.
                AppDetailItem item = new AppDetailItem();
                item.key = gesture;
                item.value = row.getAppName();
                settings.gestureList.add(item);
            }
        }
        settings.runOnUiThread(new ActionTask(this, kind == 0 ? (byte) 21 : (byte) 22));
    }
}
