/*
 * Turns a tap on one of the profile screen's views into an action on the PlayerProfileActivity it
 * holds, choosing the action by the kind it was built with. The photo-removal and delete kinds
 * post a SaveTask together with a ProfileCallback to MainThreadBus. The other kinds act on the
 * activity directly.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.calroro.w10launcher.games.BadgesActivity;
import com.calroro.w10launcher.games.PlayerProfileActivity;
import com.real.launcher.wp.ten.R;

/**
 * Clicks of the profile screen, by kind: 0 back, 1 the progress card (badges), 2 choose a photo,
 * 3 remove the photo, 4 save the name, 5 delete the player (after a confirmation).
 */
public final class ProfileClickListener implements View.OnClickListener {
    /**
     * The screen whose fields and methods each kind reads or calls.
     */
    public final PlayerProfileActivity activity;
    public final byte kind;

    public ProfileClickListener(PlayerProfileActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // A kind outside 0..5 matches no case, so the tap does nothing.
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.startActivity(new Intent(activity, BadgesActivity.class));
                return;
            case 2:
                activity.imagePicker.launch("image/*");
                return;
            case 3:
                // The flag is set before the post, so further taps while activity.saving is still
                // true post no second removal.
                if (activity.saving) return;
                activity.saving = true;
                MainThreadBus.post(new ProfileCallback(activity, (byte) 0),
                        new SaveTask(activity.getApplicationContext(), null, (byte) 5));
                return;
            case 4:
                activity.saveName();
                return;
            case 5:
                // Nothing is posted until OK is pressed; Cancel only closes the dialog.
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.lb_delete)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> MainThreadBus.post(
                                new ProfileCallback(activity, (byte) 6),
                                new SaveTask(activity.getApplicationContext(), null, (byte) 6)))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return;
        }
    }
}
