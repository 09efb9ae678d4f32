package unnamed;

import android.view.View;
import android.widget.ToggleButton;

/**
 * A toggle of the desktop icons dialog (kinds 0..11: flash, booster, spin wheel, daily check-in,
 * This PC, user, recycle bin, theme, settings, wallpaper, widgets, locked apps). Each icon switched
 * on takes one of the page's free cells, each switched off gives one back; the dialog's OK refuses
 * a choice that needs more cells than the page has.
 */
public final class DesktopIconToggleListener implements View.OnClickListener {
    public final ToggleSettings settings;
    public final ToggleButton toggle;
    public final byte kind;

    public DesktopIconToggleListener(ToggleSettings settings, ToggleButton toggle, byte kind) {
        this.settings = settings;
        this.toggle = toggle;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        settings.freeSlots += toggle.isChecked() ? -1 : 1;
    }
}
