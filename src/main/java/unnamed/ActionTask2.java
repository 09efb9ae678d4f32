package unnamed;

import android.content.res.Resources;
import android.graphics.Color;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * UI-thread step that follows a background task, by kind: 12 after ConfigTask applied a theme's
 * icons, the taskbar takes the theme's background drawable when the theme names one, and the
 * launcher UI is refreshed; 22 after AppUpdateTask recorded a new recent app, the recent list and
 * its thumbnails are read again.
 */
public final class ActionTask2 implements Runnable {
    public final Object payload;
    public final byte kind;

    public ActionTask2(Object payload, byte kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 12: {
                ConfigTask task = (ConfigTask) this.payload;
                MainActivity activity = (MainActivity) task.target;
                int drawableId = ((int[]) task.source)[0];
                // As at start-up, a failure to load the theme's drawable is logged and leaves the
                // taskbar as it is.
                if (drawableId > 0) {
                    try {
                        int bgColor = Color.parseColor(activity.prefs.getString("taskbar_color", ColorDefaults.TASKBAR));
                        int menuColor = Color.parseColor(activity.getStartMenuColor());
                        activity.applyColors(bgColor, menuColor, ((Resources) task.extra).getDrawable(drawableId, null));
                    } catch (Exception e) {
                        Logger.log("MainActivity", e);
                    }
                }
                activity.refreshUi();
                return;
            }
            case 22:
                ((MainActivity) ((AppUpdateTask) this.payload).target).clearIconImages();
                return;
        }
    }
}
