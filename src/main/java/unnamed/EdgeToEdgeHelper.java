/*
 * Applies edge-to-edge system bar styling to an AdsManager's window. The implementation class is
 * chosen from the SDK level on the first call and kept in the static strategy field for all later
 * calls. apply builds a BandValueWatcher from the two bar styles and makes sure the decor view
 * holds a hidden marker view tagged with an implementation. It then runs the watcher once and
 * finally lets the implementation adjust the window.
 */
package unnamed;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class EdgeToEdgeHelper {
    public static BaseEdgeToEdge strategy;
    public static final int lightScrim = Color.argb(230, 255, 255, 255);
    public static final int darkScrim = Color.argb(128, 27, 27, 27);

    public static final void apply(AdsManager adsManager, BarStyle statusBarStyle, BarStyle navigationBarStyle) {
        BaseEdgeToEdge impl;
        View decorView = adsManager.getWindow().getDecorView();
        impl = strategy;
        if (impl == null) {
            // Tested from newest to oldest so the first match wins; e.g. SDK 31 fails the 35 check
            // and gets Api30EdgeToEdge.
            if (Build.VERSION.SDK_INT >= 35) {
                impl = new Api35EdgeToEdge();
            } else if (Build.VERSION.SDK_INT >= 30) {
                impl = new Api30EdgeToEdge();
            } else if (Build.VERSION.SDK_INT >= 29) {
                impl = new Api29EdgeToEdge();
            } else if (Build.VERSION.SDK_INT >= 28) {
                impl = new Api28EdgeToEdge();
            } else {
                impl = new BaseEdgeToEdge();
            }
            strategy = impl;
        }
        BandValueWatcher watcher = new BandValueWatcher(impl, statusBarStyle, navigationBarStyle, adsManager, decorView, (byte) 3);
        ViewGroup group = (ViewGroup) decorView;
        // A hidden marker view tagged with the strategy is added to the decor view only once
        int i = 0;
        // The marker is added only when no existing child carries a BaseEdgeToEdge tag, so
        // repeated calls do not add a second one; the watcher built by a later call is still run
        // below.
        while (true) {
            if (i >= group.getChildCount()) {
                EdgeToEdgeMarkerView markerView = new EdgeToEdgeMarkerView(watcher, group.getContext());
                markerView.setTag(impl);
                // 8 is View.GONE, so the marker takes no layout space and draws nothing.
                markerView.setVisibility(8);
                markerView.setWillNotDraw(true);
                group.addView(markerView);
                break;
            }
            View childAt = group.getChildAt(i);
            if (childAt == null) {
                throw new IndexOutOfBoundsException();
            }
            if (childAt.getTag() instanceof BaseEdgeToEdge) {
                break;
            }
            i++;
        }
        watcher.run();
        Window windowGetWindow = adsManager.getWindow();
        impl.applyWindowSettings(windowGetWindow);
    }

    public static void applyDefault(AdsManager adsManager) {
        // Both status bar colours are 0, fully transparent; the navigation bar uses lightScrim
        // (white at alpha 230 of 255) and darkScrim (near-black at alpha 128).
        apply(adsManager, new BarStyle(0, 0, 0, new DarkModeCheck((byte) 8)), new BarStyle(lightScrim, darkScrim, 0, new DarkModeCheck((byte) 8)));
    }
}
