package unnamed;

import android.content.DialogInterface;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Dismiss listener of dialogs on the desktop. Kind 0 (the profile-name dialog): the launcher's
 * full-screen flags come back, as after UserNameDialog. Kind 3 (the folder icon picker): the given
 * task runs.
 */
public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final Object target;
    public final byte kind;

    public DismissHandler(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                ((MainActivity) target).setFlags();
                return;
            default:
                ((Runnable) target).run();
                return;
        }
    }
}
