/*
 * Handles a click in a settings choice dialog in one of two modes chosen by kind. If the clicked
 * choice differs from the current value, it opens a confirmation dialog whose Yes button carries
 * the new choice. In every case it then dismisses the choice dialog. Kind 0 handles grid size; any
 * other kind handles navigation keys and the status bar.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.real.launcher.wp.ten.R;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Cast to SettingsRefreshCallback when kind is 0 and to SettingsCallback otherwise, so it must
     * match the kind passed in.
     */
    public final Object target;
    /**
     * The current setting, compared against the clicked choice to decide whether confirmation is
     * needed.
     */
    public final int value;
    public final byte kind;

    public DialogClickListener(Object target, int value, byte kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0: {
                // List items start at grid size 4, so item 0 means 4 and item 2 means 6; value
                // must therefore hold the size itself, not the item index.
                int gridFlow = i + 4;
                if (value != gridFlow) {
                    SettingsRefreshCallback settingsRefreshCallback = (SettingsRefreshCallback) target;
                    LauncherSettingsActivity launcherSettingsActivity = settingsRefreshCallback.activity;
                    // The new grid size travels in this object and is handed to the Yes listener.
                    MidiPlayer midiPlayer = new MidiPlayer(launcherSettingsActivity, gridFlow, (byte) 2);
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(launcherSettingsActivity, R.style.AlertDialogCustom));
                    String string = launcherSettingsActivity.getString(R.string.confirm_grid_size);
                    String string2 = launcherSettingsActivity.getString(R.string.do_you_want_to_change_grid_size);
                    builder.setTitle(string);
                    builder.setIcon(R.drawable.warning);
                    builder.setMessage(string2);
                    builder.setCancelable(false);
                    builder.setPositiveButton(launcherSettingsActivity.getString(R.string.yes), new PositiveClickListener(midiPlayer, (byte) 0));
                    builder.setNegativeButton(launcherSettingsActivity.getString(R.string.no), new NegativeClickListener((byte) 0));
                    DialogRegistry.show(launcherSettingsActivity, builder.create());
                }
                // The choice dialog closes even when the same size was picked and no confirmation
                // was shown.
                LauncherUtils.dismissDialog(dialogInterface);
                break;
            }
            default: {
                // Here the clicked item index is compared with value directly, without any offset.
                if (value != i) {
                    SettingsCallback optionCallback = (SettingsCallback) target;
                    LauncherSettingsActivity launcherSettingsActivity = optionCallback.activity;
                    ImageRequest imageRequest = new ImageRequest(launcherSettingsActivity, i);
                    // Item 0 asks to disable nav keys, item 1 to enable them and item 2 to enable
                    // the status bar; any other index sets no message in this switch.
                    switch (i) {
                        case 0:
                            imageRequest.message = launcherSettingsActivity.getString(R.string.do_you_want_to_disable_nav_keys);
                            break;
                        case 1:
                            imageRequest.message = launcherSettingsActivity.getString(R.string.do_you_want_to_enable_nav_keys);
                            break;
                        case 2:
                            imageRequest.message = launcherSettingsActivity.getString(R.string.do_you_want_to_enable_status_bar);
                            break;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(launcherSettingsActivity, R.style.AlertDialogCustom));
                    String string = launcherSettingsActivity.getString(R.string.confirmation);
                    builder.setTitle(string);
                    builder.setIcon(R.drawable.warning);
                    builder.setMessage((String) imageRequest.message);
                    builder.setCancelable(false);
                    // The request, which holds the chosen index, goes to the Yes listener of kind
                    // 6; No uses kind 13.
                    builder.setPositiveButton(launcherSettingsActivity.getString(R.string.yes), new PositiveClickListener(imageRequest, (byte) 6));
                    builder.setNegativeButton(launcherSettingsActivity.getString(R.string.no), new NegativeClickListener((byte) 13));
                    DialogRegistry.show(launcherSettingsActivity, builder.create());
                }
                LauncherUtils.dismissDialog(dialogInterface);
                break;
            }
        }
    }
}
