package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Receives, on the main thread, a state MainActivity.executeAsync read in the background. Kind 0
 * (MainActivity.loadSettingsValues, QueryCallable kind 7) shows the auto-rotate state on the
 * action centre's rotation tile: on rests the animation at "end", off at "mid".
 */
public final class ResultConsumer implements Consumer2 {
    public final byte kind;
    public final MainActivity activity;

    public ResultConsumer(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        MainActivity activity = this.activity;
        boolean on = Boolean.TRUE.equals(value);
        activity.setLayoutBackgroundDelayed(activity.brightnessRow, on ? LauncherUtils.getRippleOnDrawable(activity.activity) : LauncherUtils.getRippleOffDrawable(activity.activity));
        LauncherUtils.tintLottieView(activity.startAnimation, -1);
        activity.clockView2.setTextColor(-1);
        activity.startAnimation.setMinAndMaxFrame(on ? "end" : "mid");
    }
}
