/*
 * Forwards a compound button's checked-state change to one of two handlers, chosen by the type
 * fixed at construction, passing the stored view cast to that handler's class.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import desktop.CustomViews.ThreeDWallpaperView;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final View view;

    public CheckedChangeDispatcher(View view, int i) {
        this.type = i;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.type;
        View view = this.view;
        switch (i) {
            case 0:
                Chip.a((Chip) view, compoundButton, z);
                return;
            // Any type other than 0 lands here, so the stored view must then be a
            // ThreeDWallpaperView or the cast throws.
            default:
                ThreeDWallpaperView.onCustomSettingsToggled((ThreeDWallpaperView) view, compoundButton, z);
                return;
        }
    }
}
