package unnamed;

import android.view.View;
import android.widget.Toast;

import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.real.launcher.wp.ten.R;

/**
 * Theme apply steps: 4 applies the downloaded pack (off the main thread); on the main thread 6 the
 * pack could not be opened, 7 it has no icons, 8 the theme is applied.
 */
public final class ThemeDetailTask implements Runnable {
    public final ThemeDetailActivity activity;
    public final byte kind;

    public ThemeDetailTask(ThemeDetailActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                activity.applyThemePack();
                return;
            case 8:
                finished(R.string.theme_applied);
                activity.applyButton.setEnabled(false);
                activity.setUpdatedResult();
                return;
            default:
                finished(R.string.apply);
                Toast.makeText(activity, this.kind == 7 ? R.string.theme_pack_no_icons : R.string.theme_pack_invalid, Toast.LENGTH_SHORT).show();
        }
    }

    public final void finished(int label) {
        activity.taskInProgress = false;
        activity.progressIndicator.setVisibility(View.GONE);
        activity.setApplyButtonBackground();
        activity.applyButton.setEnabled(true);
        activity.applyButton.setText(label);
    }
}
