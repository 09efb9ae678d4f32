/*
 * Lists the features kept for premium users, and every constant behaves the same way, since each
 * check asks only LauncherPrefs.isPremium. A feature is locked exactly when the user is not
 * premium, and isLocked, requiresAuth and isEnabled all return that same value. Each of the action
 * methods delegates to runWhenUnlocked.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public enum LockFeature {
    SET_PIN,
    HIDE_APP,
    LOCK_APP,
    GESTURES,
    PAGE_ANIMATION,
    PARTICLE_EFFECT,
    MOTION_EFFECT,
    DEPTH_EDITOR,
    TRANSPARENT_TASKBAR,
    LOCK_FILE_MANAGER,
    LAUNCHER_LOCK,
    LAUNCHER_WIDGETS,
    STYLE_DARK,
    STYLE_CLEAR,
    STYLE_BUBBLE,
    STYLE_TINTED;

    public final boolean isLocked(Context context) {
        return !LauncherPrefs.isPremium(context);
    }

    public final boolean requiresAuth(Context context) {
        return isLocked(context);
    }

    public final boolean isEnabled(Context context) {
        return isLocked(context);
    }

    /**
     * The badge is visible only while the feature is locked, and a null badge is ignored.
     */
    public final void bindProBadge(View badge) {
        if (badge != null) {
            badge.setVisibility(isLocked(badge.getContext()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * When the feature is locked, the premium dialog opens and the action is dropped rather than
     * queued, so it does not run after a later purchase.
     */
    public final void runWhenUnlocked(Activity activity, Runnable action) {
        if (isLocked(activity)) {
            new PremiumFeaturesDialog(activity).showDialog();
        } else {
            action.run();
        }
    }

    public final void runIfUnlocked(Activity activity, Runnable action) {
        runWhenUnlocked(activity, action);
    }

    public final void requestAction(Activity activity, Runnable action) {
        runWhenUnlocked(activity, action);
    }

    public final void requestUnlock(Activity activity, Runnable action) {
        runWhenUnlocked(activity, action);
    }

    public final void unlock(Activity activity, Runnable action) {
        runWhenUnlocked(activity, action);
    }
}
