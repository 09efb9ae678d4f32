/*
 * Handles one of three preview buttons, chosen by the kind given at construction, acting on the
 * DepthPreviewActivity it holds.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calroro.w10launcher.depth.DepthEffects;
import com.calroro.w10launcher.depth.DepthPreviewActivity;
import com.calroro.w10launcher.depth.DepthSettingsActivity;
import com.real.launcher.wp.ten.R;

/** The buttons of the depth preview: 0 back, 1 apply, 2 customise (the pro depth editor). */
public final class DepthClickHandler implements View.OnClickListener {
    public final DepthPreviewActivity activity;
    public final byte kind;

    public DepthClickHandler(DepthPreviewActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                // Apply hands the activity's wallpaper to DepthEffects, then shows the customise
                // button and relabels the apply button.
                DepthEffects.apply(activity, activity.wallpaper);
                activity.customizeButton.setVisibility(View.VISIBLE);
                activity.applyButton.setText(R.string.depth_applied);
                return;
            default:
                // Customise never starts DepthSettingsActivity directly: the start happens only
                // inside the callback given to LockFeature.DEPTH_EDITOR.runWhenUnlocked.
                LockFeature.DEPTH_EDITOR.runWhenUnlocked(activity,
                        () -> activity.startActivity(new Intent(activity, DepthSettingsActivity.class)));
        }
    }
}
