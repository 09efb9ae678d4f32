package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * End of the slide-out of the start menu panel (kind 0): the panel is hidden and put back at its
 * rest position, fully opaque, so the next show starts clean.
 */
public final class ActionCenterHideListener extends AnimatorListenerAdapter {
    public final MainActivity activity;
    public final byte kind;

    public ActionCenterHideListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.dismissLayout.setVisibility(View.GONE);
        activity.dismissLayout.setTranslationY(0f);
        activity.dismissLayout.setAlpha(1f);
    }
}
