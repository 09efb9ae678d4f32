package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Shows the Wi-Fi state read by NetworkStateCallable on the action center's Wi-Fi tile (kind 1):
 * the "on" background and the animation run to its on or off marker.
 */
public final class NetworkStateCallback implements Consumer2 {
    public final MainActivity activity;
    public final byte kind;

    public NetworkStateCallback(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        if (activity.wifiLayout == null || activity.wifiAnimation == null) {
            return;
        }
        boolean on = Boolean.TRUE.equals(value);
        activity.setLayoutBackgroundDelayed(activity.wifiLayout, on ? LauncherUtils.getRippleOnDrawable(activity.activity) : LauncherUtils.getRippleOffDrawable(activity.activity));
        activity.wifiText.setTextColor(-1);
        LauncherUtils.tintLottieView(activity.wifiAnimation, -1);
        activity.wifiAnimation.setMinAndMaxFrame(on ? "mid" : "end");
    }
}
