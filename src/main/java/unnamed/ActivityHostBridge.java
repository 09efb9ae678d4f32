package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

/**
 * The permission helper of an activity (kind 1: a ToolHost, kind 0: any other activity); the lock
 * is the activity itself, which receives the results.
 */
public final class ActivityHostBridge extends HostBridge {
    public final byte kind;

    public ActivityHostBridge(Activity activity, byte kind) {
        super(activity);
        this.kind = kind;
    }

    @Override
    public Context getContext() {
        return (Activity) this.lock;
    }

    /** Whether the system would show a rationale for {@code name}. */
    @Override
    public boolean isEnabled(String name) {
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) this.lock, name);
    }

    /** Shows the rationale; the positive button asks for the permissions, the negative one reports them denied. */
    @Override
    public void scheduleUpdate(String first, String second, String third, int firstValue, int secondValue, String... rest) {
        final int requestCode = secondValue;
        final String[] perms = rest;
        new AlertDialog.Builder(getContext(), firstValue)
                .setMessage(first)
                .setCancelable(false)
                .setPositiveButton(second, (dialog, which) -> showMessage(requestCode, perms))
                .setNegativeButton(third, (dialog, which) -> PermissionUtils2.notifyPermissionsResult(requestCode,
                        perms, negative(perms.length), this.lock))
                .show();
    }

    private static int[] negative(int count) {
        int[] results = new int[count];
        java.util.Arrays.fill(results, -1);
        return results;
    }

    /** Asks the system for {@code args} under {@code messageId}. */
    @Override
    public void showMessage(int messageId, String... args) {
        ActivityCompat.requestPermissions((Activity) this.lock, args, messageId);
    }

    // The remaining members of HostBridge are not used for an activity.
    @Override
    public void bind(SuspendBridge bridge) {
    }

    @Override
    public void handle(HostEvent event) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public Transformer resolve(SuspendBridge bridge) {
        return null;
    }

    @Override
    public void unbind() {
    }
}
