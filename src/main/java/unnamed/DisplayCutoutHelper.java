/*
 * Handles the display cutout and the minimum music volume. setupDisplayCutout runs only when the
 * cutout flag is on, no bounds are recorded yet, and the activity is not in multi-window mode. It
 * then switches the window to short-edges mode and installs an insets listener on the decor view.
 * On the first insets pass, the listener stores the cutout's bounding rectangles as a string in
 * the scheduler. It then switches the window to never use the cutout and hands the insets on to
 * the view.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.Locale;

/**
 * Compat helper that records display cutout bounds and reports stream volume limits.
 */
public class DisplayCutoutHelper extends CookieHelper {

  /**
   * Records the cutout bounds once, then stops the window from laying out into the cutout.
   */
  public static final WindowInsets applyCutoutInsets(
      final Activity activity, final View view, final WindowInsets insets) {
    final Analytics analytics = Analytics.instance;

    // A null value means the bounds are not recorded yet. An empty string records that there is no
    // cutout, so later passes skip this block.
    if (analytics.appState.getScheduler().getCutoutBounds() == null) {
      final DisplayCutout displayCutout = insets.getDisplayCutout();
      final AppState launcherAppState = analytics.appState;
      if (displayCutout != null) {
        final Scheduler idp = launcherAppState.getScheduler();
        String boundingRects = "";
        // Each rectangle becomes left,top,right,bottom, and rectangles are joined by a vertical
        // bar. For example, two rectangles give "0,0,100,80|980,0,1080,80".
        for (final Rect rect : displayCutout.getBoundingRects()) {
          final String rectStr = String.format(
              Locale.US, "%d,%d,%d,%d",
              rect.left, rect.top, rect.right, rect.bottom);
          if (!TextUtils.isEmpty(boundingRects)) {
            boundingRects += "|";
          }
          boundingRects += rectStr;
        }
        idp.setCutoutBounds(boundingRects);
      } else {
        launcherAppState.getScheduler().setCutoutBounds("");
      }
    }

    // Never lay the window out into the cutout area
    final Window window = activity.getWindow();
    final WindowManager.LayoutParams lp = window.getAttributes();
    // The window attributes are rewritten only when the mode actually changes.
    if (lp.layoutInDisplayCutoutMode != WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER) {
      lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
      window.setAttributes(lp);
    }

    // The insets are passed on to the view's own handling and its result is returned.
    return view.onApplyWindowInsets(insets);
  }

  @Override
  public final void setupDisplayCutout(final Activity activity) {
    if ((Boolean) FlagProvider.instance.flags.get(Flags.DISPLAY_CUTOUT_ENABLED)) {
      if (Analytics.instance
          .appState.getScheduler()
          .getCutoutBounds() == null
          && !activity.isInMultiWindowMode()) {
        final Window window = activity.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        // Short-edges mode lets the window reach the cutout area, so the first insets pass can
        // report it.
        if (lp.layoutInDisplayCutoutMode
            != WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES) {
          lp.layoutInDisplayCutoutMode =
              WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
          window.setAttributes(lp);
        }

        // The lambda keeps the activity, and it replaces any insets listener already set on the
        // decor view.
        activity.getWindow().getDecorView().setOnApplyWindowInsetsListener((view, insets) -> applyCutoutInsets(activity, view, insets));
      }
    }
  }

  @Override
  public final int getMinStreamVolume(final AudioManager audioManager) {
    return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
  }

  public DisplayCutoutHelper(byte variant) {
    super(variant);
  }
}
