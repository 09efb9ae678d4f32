/*
 * Keeps the caller's int array by reference, not as a copy, so later writes to that array are
 * visible here. Each click passes the array, the dialog and the clicked index to a static
 * LauncherSettingsActivity method.
 */
package unnamed;

import android.content.DialogInterface;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

/**
 * Forwards dialog clicks to one of two LauncherSettingsActivity handlers, chosen by {@code kind}.
 */
public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final int[] values;

    public SettingsDialogClickListener(final int[] varray, final int which) {
        kind = which;
        values = varray;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int choice) {
        switch (kind) {
            case 0:
                LauncherSettingsActivity.recordAnimationChoice(values, dialog, choice);
                return;
            // Every kind other than 0 goes to the particle handler, not just 1.
            default:
                LauncherSettingsActivity.recordParticleChoice(values, dialog, choice);
        }
    }
}
