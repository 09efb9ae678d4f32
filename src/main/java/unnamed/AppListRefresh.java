package unnamed;

/**
 * UI step after AppLockUpdater stored a picked start-menu app: kind 0 the section entry was
 * replaced, so the start-menu tiles are redrawn; kind 1 the app is in the section already.
 */
public final class AppListRefresh implements Runnable {
    public final AppLockUpdater owner;
    public final byte kind;

    public AppListRefresh(AppLockUpdater owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            this.owner.activity.refreshUi();
        } else {
            PrefsUtil.showMessage(this.owner.activity, com.real.launcher.wp.ten.R.string.tile_already_exists, this.owner.activity.activity, 0);
        }
    }
}
