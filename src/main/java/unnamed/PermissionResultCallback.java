package unnamed;

import java.util.List;

/** Receives PermissionUtils2's result for the weather settings screen and hands it to the screen. */
public final class PermissionResultCallback implements OnDismissListener {
    public final Updater host;

    public PermissionResultCallback(Updater host) {
        this.host = host;
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        host.onPermissionsDenied(requestCode, perms);
    }
}
