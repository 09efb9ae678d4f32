/*
 * Builds the gesture machinery for an activity's home screen: a GestureDetector and a
 * ScaleGestureDetector with their listeners, plus reflective handles to the status bar panels. The
 * panel handles are resolved once in the constructor. They are later handed to a StatusPanelTask,
 * which startBackgroundTask runs on a new thread only while the home view is idle. The scaling,
 * multiTouch and scaleFactor fields are public mutable state for the listeners to share.
 */
package unnamed;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import com.calroro.w10launcher.home.HomeScreenView;

import java.io.File;
import java.lang.reflect.Method;

public final class GestureHandler {
    public final GestureDetector gestureDetector;
    public final Method notificationsPanelMethod;
    public final Method settingsPanelMethod;
    public boolean scaling;
    public final Activity activity;
    public boolean multiTouch;
    public final int halfScreenWidth;
    public float scaleFactor = 1.0f;
    public final DelegateHolder listener;
    public final float maxFlingPx;
    public final ScaleGestureDetector scaleDetector;
    public final Object statusBarService;

    public GestureHandler(Activity activity, DelegateHolder host) {
        this.activity = activity;
        this.listener = host;
        // Fling speed ceiling: 2000 dp converted to pixels for this activity's display density.
        this.maxFlingPx = LauncherUtils.convertDpToPixel(2000.0f, activity);
        // Half of the size LauncherUtils.getHeightOrWidth reports for false, rounded down by
        // integer division.
        this.halfScreenWidth = LauncherUtils.getHeightOrWidth(activity, false) / 2;
        Object service = null;
        Method expand = null;
        Method settings = null;
        // StatusBarManager is hidden API, so its panel methods are looked up reflectively
        try {
            service = activity.getSystemService("statusbar");
            Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
            expand = statusBarManager.getMethod("expandNotificationsPanel");
            settings = statusBarManager.getMethod("expandSettingsPanel");
        } catch (Exception ignored) {
        }
        // A failed lookup leaves that handle and every later one null. For example, a missing
        // expandSettingsPanel keeps the service and the notifications method but leaves settings
        // null, so the stored handles may be null.
        this.statusBarService = service;
        this.notificationsPanelMethod = expand;
        this.settingsPanelMethod = settings;
        this.gestureDetector = new GestureDetector(activity, new HomeGestureListener(this, (byte) 1));
        // Long press and quick scale (double-tap-and-drag zoom) are turned off, so the listeners
        // never receive those gestures.
        this.gestureDetector.setIsLongpressEnabled(false);
        this.scaleDetector = new ScaleGestureDetector(activity, new ScaleListener(this, (byte) 2));
        this.scaleDetector.setQuickScaleEnabled(false);
    }

    public final void startBackgroundTask(String key, boolean flag) {
        HomeScreenView view = (HomeScreenView) this.listener.delegate;
        // Nothing starts while the home view has a drag, a resize, a widget frame move, a widget
        // carry or an open folder window. The listener's delegate must be a HomeScreenView or the
        // cast fails.
        if (!view.dragController.isDragging() && !view.isResizing() && !view.widgetFrameDriving && !view.widgetCarrying
                && view.folderWindow == null) {
            File screenshot = LauncherUtils.getFileToPaste();
            new Thread(new StatusPanelTask(this.activity, key, flag, statusBarService, settingsPanelMethod, notificationsPanelMethod)).start();
        }
    }
}
