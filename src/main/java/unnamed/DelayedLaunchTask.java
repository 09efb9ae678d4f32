/*
 * Runs a supplied action in one of two modes on behalf of a StyleCustomizer. In mode 0, while its
 * owner is still the static instance and not closing, it hands a mode-1 copy of itself to
 * captureBackground as the callback. Otherwise it runs the action, refreshes home and posts a
 * follow-up to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.calroro.w10launcher.activity.MainActivity;

public final class DelayedLaunchTask implements Runnable {
    public final byte kind;
    public final StyleCustomizer owner;
    public final Runnable action;

    public DelayedLaunchTask(StyleCustomizer customizer, Runnable action, byte mode) {
        this.kind = mode;
        this.owner = customizer;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The activity is read before the check so the fallback path can still use it.
                MainActivity activity = this.owner.activity;
                if (StyleCustomizer.instance == this.owner && !this.owner.closing) {
                    this.owner.captureBackground(new DelayedLaunchTask(this.owner, this.action, (byte) 1), false);
                    return;
                }

                this.action.run();
                StyleCustomizer.refreshHome(activity, null);
                new Handler(Looper.getMainLooper()).postDelayed(new MainActivityTask(activity, (byte) 2), 400L);
                return;
            }

            // Any kind other than 0 runs the action, then clears icon tints, updates and schedules
            // state, and refreshes home with an animation task.
            default: {
                this.action.run();
                this.owner.clearIconTints();
                this.owner.updateState(true);
                this.owner.scheduleUpdate();
                StyleCustomizer.refreshHome(this.owner.activity, new ViewAnimationTask(this.owner, (byte) 1));
            }
        }
    }
}
