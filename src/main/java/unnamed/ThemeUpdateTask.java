/*
 * Applies the light or dark look of MainActivity's left panel and action-center animation. Mode 0
 * may run on any thread and only reposts itself with mode 1 through runOnUiThread; the other modes
 * change views directly and so must run on the main thread. dark chooses the panel's ripple
 * background and the animation segment, and animate chooses between playing that segment and
 * jumping straight to its end marker.
 */
package unnamed;

import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.activity.MainActivity;

public final class ThemeUpdateTask implements Runnable {
  public final byte mode;
  public final MainActivity activity;
  public final boolean dark;
  public final boolean animate;

  public ThemeUpdateTask(MainActivity activity, boolean isDarkMode, boolean animate, byte mode) {
    this.mode = mode;
    this.activity = activity;
    this.dark = isDarkMode;
    this.animate = animate;
  }

  @Override
  public final void run() {
    byte m = this.mode;
    boolean animate = this.animate;
    boolean dark = this.dark;
    MainActivity activity = this.activity;

    switch (m) {
      // Deferred dispatch: post mode 1 to the main thread and return.
      case 0: {
        if (MainActivity.isPremium) {
        }
        // The copy keeps dark and animate, so the UI-thread run applies the same state.
        activity.runOnUiThread(new ThemeUpdateTask(activity, dark, animate, (byte) 1));
        return;
      }

      // Update the panel background and play the toggle animation for the new mode.
      default: {
        // -1 is the ARGB int for opaque white; both modes tint the animation and battery label
        // white.
        int white = -1;
        if (MainActivity.isPremium) {
        }
        LinearLayout layout = activity.leftPanel;
        MainActivity ctx = activity.activity;
        if (dark) {
          activity.setLayoutBackgroundDelayed(layout, LauncherUtils.getRippleOnDrawable(ctx));
          LauncherUtils.tintLottieView(activity.actionCenterAnim, white);
          activity.batteryLabel.setTextColor(white);
          LottieAnimationView lottie = activity.actionCenterAnim;
          if (animate) {
            // Dark plays the "start" to "mid" segment and light plays "mid" to "end". Without
            // animation the range is set to the final marker only, so the view rests there.
            lottie.setMinAndMaxFrame("start", "mid", true);
            activity.actionCenterAnim.playAnimation();
          } else {
            lottie.setMinAndMaxFrame("mid");
          }
        } else {
          activity.setLayoutBackgroundDelayed(layout, LauncherUtils.getRippleOffDrawable(ctx));
          LauncherUtils.tintLottieView(activity.actionCenterAnim, white);
          activity.batteryLabel.setTextColor(white);
          LottieAnimationView lottie = activity.actionCenterAnim;
          if (animate) {
            lottie.setMinAndMaxFrame("mid", "end", true);
            activity.actionCenterAnim.playAnimation();
          } else {
            lottie.setMinAndMaxFrame("end");
          }
        }
        return;
      }
    }
  }
}
