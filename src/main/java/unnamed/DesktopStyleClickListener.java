package unnamed;

import android.view.View;

/**
 * Rows of the desktop-style dialog: 0 tiles, 1 icons, 2 glass row, 3 aurora row (a row click flips
 * its switch, whose listener stores it).
 */
public final class DesktopStyleClickListener implements View.OnClickListener {
    public final DesktopStyleDialog dialog;
    public final byte kind;

    public DesktopStyleClickListener(DesktopStyleDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
            case 1:
                dialog.selectStyle(kind == 0);
                return;
            case 2:
                dialog.glassSwitch.toggle();
                return;
            default:
                dialog.auroraSwitch.toggle();
        }
    }
}
