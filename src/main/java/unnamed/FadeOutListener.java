package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * End of a fade-out of a MainActivity view; kind 5 is the drag image, which is then taken out of
 * its parent.
 */
public final class FadeOutListener extends AnimatorListenerAdapter {
    public final MainActivity activity;
    public final View view;
    public final byte kind;

    public FadeOutListener(MainActivity activity, View view, byte kind) {
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
