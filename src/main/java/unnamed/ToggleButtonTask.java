/*
 * Runs one of two actions on the toggle, picked by mode: 0 installs a button drawable from
 * SettingsCardStyles for the toggle's context, and any other value checks it.
 */
package unnamed;

import android.widget.ToggleButton;

public final class ToggleButtonTask implements Runnable {

    public final byte mode;
    public final ToggleButton toggle;

    public ToggleButtonTask(ToggleButton toggle, byte mode) {
        this.mode = mode;
        this.toggle = toggle;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                toggle.setButtonDrawable(
                    SettingsCardStyles.createToggleDrawable(toggle.getContext()));
                return;
            default:
                toggle.setChecked(true);
                return;
        }
    }
}
