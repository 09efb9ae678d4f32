/*
 * Receives a Boolean state and restyles one quick-setting panel of MainActivity to match, with the
 * mode byte picking the panel. Mode 0 styles tileLayout, dateView and animationOne; mode 1 styles
 * locationLayout, batteryText and animationThree; mode 2 styles airplanePanel, dataText and
 * loadingAnimation. Each uses the ripple-on background when the state is true and ripple-off
 * otherwise. Any other mode does no styling itself and instead posts a MainActivityStateUpdate
 * through ThreadUtils. The animate flag chooses between playing a Lottie marker segment and only
 * setting the frame range.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.activity.MainActivity;

public final class MainActivityStateConsumer implements Consumer2 {
    /**
     * 0, 1 and 2 pick a panel; any other value defers to MainActivityStateUpdate.
     */
    public final byte mode;
    public final MainActivity activity;
    /**
     * True plays the Lottie segment from the old state to the new one; false only sets the frame
     * range.
     */
    public final boolean animate;

    public MainActivityStateConsumer(MainActivity activity, boolean animate, byte b) {
        this.mode = b;
        this.activity = activity;
        this.animate = animate;
    }

    @Override // unnamed.Consumer2
    public final void accept(Object obj) {
        byte mode = this.mode;
        boolean animate = this.animate;
        MainActivity activity = this.activity;
        // The value may be null. Boolean.TRUE.equals counts null as false in modes 0 and 2 and in
        // the default, while mode 1 handles null through its catch.
        Boolean bool = (Boolean) obj;
        switch (mode) {
            case 0: {
                boolean adsRemoved = MainActivity.adsRemoved;
                if (Boolean.TRUE.equals(bool)) {
                    activity.setLayoutBackgroundDelayed(activity.tileLayout, LauncherUtils.getRippleOnDrawable(activity.activity));
                    // Text colour -1 is the ARGB int for opaque white, used in both states.
                    activity.dateView.setTextColor(-1);
                    LauncherUtils.tintLottieView(activity.animationOne, -1);
                    LottieAnimationView animation = activity.animationOne;
                    if (animate) {
                        // Turning on plays from marker start to marker mid; the true flag makes
                        // the range include the mid marker's first frame.
                        animation.setMinAndMaxFrame("start", "mid", true);
                        activity.animationOne.playAnimation();
                        return;
                    }
                    // Without animation the range is set to the mid marker alone, and playback is
                    // not started.
                    animation.setMinAndMaxFrame("mid");
                    return;
                } else {
                    activity.setLayoutBackgroundDelayed(activity.tileLayout, LauncherUtils.getRippleOffDrawable(activity.activity));
                    activity.dateView.setTextColor(-1);
                    LauncherUtils.tintLottieView(activity.animationOne, -1);
                    LottieAnimationView animation = activity.animationOne;
                    if (animate) {
                        // Turning off plays the second half, from mid to end.
                        animation.setMinAndMaxFrame("mid", "end", true);
                        activity.animationOne.playAnimation();
                        return;
                    }
                    animation.setMinAndMaxFrame("end");
                    return;
                }
            }
            case 1: {
                boolean adsRemoved = MainActivity.adsRemoved;
                // An unknown state or a failed update falls back to the "off" look.
                try {
                    if (bool == null) {
                        throw new IllegalStateException("location state unknown");
                    }
                    if (!bool.booleanValue()) {
                        activity.setLayoutBackgroundDelayed(activity.locationLayout, LauncherUtils.getRippleOffDrawable(activity.activity));
                        activity.batteryText.setTextColor(-1);
                        LauncherUtils.tintLottieView(activity.animationThree, -1);
                        // Mode 1 sets no frame range before playing, so animationThree plays
                        // whatever range it already has, the same for on and off.
                        if (animate) {
                            activity.animationThree.playAnimation();
                            return;
                        }
                        return;
                    }
                    activity.setLayoutBackgroundDelayed(activity.locationLayout, LauncherUtils.getRippleOnDrawable(activity.activity));
                    activity.batteryText.setTextColor(-1);
                    LauncherUtils.tintLottieView(activity.animationThree, -1);
                    if (!animate) {
                        return;
                    }
                    activity.animationThree.playAnimation();
                    return;
                } catch (Exception unused) {
                    activity.setLayoutBackgroundDelayed(activity.locationLayout, LauncherUtils.getRippleOffDrawable(activity.activity));
                    activity.batteryText.setTextColor(-1);
                    LauncherUtils.tintLottieView(activity.animationThree, -1);
                    if (animate) {
                        activity.animationThree.playAnimation();
                        return;
                    }
                    return;
                }
            }
            case 2: {
                boolean adsRemoved = MainActivity.adsRemoved;
                boolean enabled = Boolean.TRUE.equals(bool);
                // Any exception while styling this panel is logged under the MainActivity tag, and
                // the remaining steps are skipped.
                try {
                    if (enabled) {
                        activity.setLayoutBackgroundDelayed(activity.airplanePanel, LauncherUtils.getRippleOnDrawable(activity.activity));
                        activity.dataText.setTextColor(-1);
                        LauncherUtils.tintLottieView(activity.loadingAnimation, -1);
                        LottieAnimationView animation = activity.loadingAnimation;
                        if (animate) {
                            animation.setMinAndMaxFrame("start", "mid", true);
                            activity.loadingAnimation.playAnimation();
                            return;
                        }
                        animation.setMinAndMaxFrame("mid");
                        return;
                    } else {
                        activity.setLayoutBackgroundDelayed(activity.airplanePanel, LauncherUtils.getRippleOffDrawable(activity.activity));
                        activity.dataText.setTextColor(-1);
                        LauncherUtils.tintLottieView(activity.loadingAnimation, -1);
                        LottieAnimationView animation = activity.loadingAnimation;
                        if (animate) {
                            animation.setMinAndMaxFrame("mid", "end", true);
                            activity.loadingAnimation.playAnimation();
                            return;
                        }
                        animation.setMinAndMaxFrame("end");
                        return;
                    }
                } catch (Exception e) {
                    ErrorLogger.log("MainActivity", e);
                    return;
                }
            }
            default: {
                boolean adsRemoved = MainActivity.adsRemoved;
                boolean equals = Boolean.TRUE.equals(bool);
                // The state is passed on as a plain true or false, so null arrives as false;
                // variant byte 0 is fixed here.
                ThreadUtils.post(new MainActivityStateUpdate(activity, equals, animate, (byte) 0));
                return;
            }
        }
    }
}
