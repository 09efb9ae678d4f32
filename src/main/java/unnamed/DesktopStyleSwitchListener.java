/*
 * Forwards a switch's new checked state to the dialog's SettingsListener: kind 0 calls
 * onSettingChanged, any other kind onThemeChanged.
 */
package unnamed;

import android.widget.CompoundButton;

/**
 * Switches of the desktop-style dialog: 0 glass tiles, 1 aurora glass.
 */
public final class DesktopStyleSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DesktopStyleDialog dialog;
    public final byte kind;

    public DesktopStyleSwitchListener(DesktopStyleDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // This fires on every change, including one made when a row click calls toggle() on the
        // switch.
        if (kind == 0) {
            dialog.listener.onSettingChanged(checked);
        } else {
            dialog.listener.onThemeChanged(checked);
        }
    }
}
