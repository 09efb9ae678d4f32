package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Shows the Bluetooth state read by StateQueryCallable on the action center's Bluetooth tile
 * (kind 3); with animate the animation plays to the new marker, else it jumps there.
 */
public final class StateResultConsumer implements Consumer2 {
    public final MainActivity activity;
    public final boolean animate;
    public final byte kind;

    public StateResultConsumer(MainActivity activity, boolean animate, byte kind) {
        this.activity = activity;
        this.animate = animate;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        if (activity.bluetoothLayout == null || activity.bluetoothAnimation == null) {
            return;
        }
        boolean on = Boolean.TRUE.equals(value);
        activity.setLayoutBackgroundDelayed(activity.bluetoothLayout, on ? LauncherUtils.getRippleOnDrawable(activity.activity) : LauncherUtils.getRippleOffDrawable(activity.activity));
        activity.bluetoothText.setTextColor(-1);
        LauncherUtils.tintLottieView(activity.bluetoothAnimation, -1);
        if (animate) {
            activity.bluetoothAnimation.setMinAndMaxFrame(on ? "start" : "mid", on ? "mid" : "end", true);
            activity.bluetoothAnimation.playAnimation();
        } else {
            activity.bluetoothAnimation.setMinAndMaxFrame(on ? "mid" : "end");
        }
    }
}
