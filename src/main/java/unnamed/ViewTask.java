package unnamed;

import android.view.View;

import com.real.launcher.wp.ten.R;

/**
 * Work posted on a view, by kind. 4: the end of a grow animation, the view scales back to 100%
 * over 100 ms. 14: the dresser still stored on the view dresses the background set before it.
 */
public final class ViewTask implements Runnable {
    public final View view;
    public final BackgroundDresser dresser;
    public final byte kind;

    public ViewTask(View view, byte kind) {
        this(view, null, kind);
    }

    public ViewTask(View view, BackgroundDresser dresser, byte kind) {
        this.view = view;
        this.dresser = dresser;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                this.view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L).start();
                return;
            default:
                if (this.view.getTag(R.id.aurora_dresser) == this.dresser) {
                    AcrylicUtils.setAcrylicBackground(this.view, this.view.getBackground());
                }
                return;
        }
    }
}
