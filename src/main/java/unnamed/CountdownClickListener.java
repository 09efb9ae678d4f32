/*
 * Click handler for a countdown view. Kind 0 closes the owner. Any other kind reads the saved
 * countdown name and, if it is non-empty, starts a MultiTaskRunnable. When notifications are
 * enabled in preferences, that task goes through a notification permission request.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

public final class CountdownClickListener implements View.OnClickListener {
    /**
     * 0 selects dismissal; every other value takes the start path in onClick.
     */
    public final byte kind;
    public final CountdownView owner;

    public CountdownClickListener(CountdownView owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        CountdownView owner = this.owner;
        switch (kind) {
            case 0:
                owner.dismiss();
                return;
            default:
                Context context = owner.getContext();
                SharedPreferences preferences = owner.prefs;
                // The name is trimmed before the emptiness check, so a whitespace-only name counts
                // as missing and gets the toast.
                String trim = preferences.getString("d_name", "").trim();
                if (trim.isEmpty()) {
                    Toast.makeText(context, R.string.ap_countdown_name_needed, Toast.LENGTH_SHORT).show();
                    return;
                }
                MultiTaskRunnable task = new MultiTaskRunnable(owner, trim, (byte) 0);
                // With d_notify on, the owner's context must be a ToolActivity or the cast throws,
                // and the task is handed over instead of run here.
                if (preferences.getBoolean("d_notify", false)) {
                    ((ToolActivity) owner.getContext()).runWithNotificationPermission(task);
                    return;
                } else {
                    task.run();
                    return;
                }
        }
    }
}
