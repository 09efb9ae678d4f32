package unnamed;

import android.app.Activity;

import java.lang.reflect.Method;

/**
 * Runs the action stored for a home-screen gesture; the status-bar handles serve "Expand status
 * bar", with flag choosing the settings panel over the notifications panel.
 */
public final class StatusPanelTask implements Runnable {
    public final Activity activity;
    public final String gesture;
    public final boolean flag;
    public final Object statusBarService;
    public final Method settingsPanelMethod;
    public final Method notificationsPanelMethod;

    public StatusPanelTask(Activity activity, String gesture, boolean flag, Object statusBarService,
                           Method settingsPanelMethod, Method notificationsPanelMethod) {
        this.activity = activity;
        this.gesture = gesture;
        this.flag = flag;
        this.statusBarService = statusBarService;
        this.settingsPanelMethod = settingsPanelMethod;
        this.notificationsPanelMethod = notificationsPanelMethod;
    }

    @Override
    public final void run() {
        LauncherUtils.performGestureAction(activity, gesture, statusBarService, notificationsPanelMethod,
                settingsPanelMethod, flag);
    }
}
