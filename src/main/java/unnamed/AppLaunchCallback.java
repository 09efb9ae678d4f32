package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import desktop.Entity.ViewItem;

/**
 * Callbacks around launching and placing apps, by kind.
 * Kind 5 (MainActivity.dispatchAppDetail with a font set) hands the built item on to listener.
 * Kind 13 (DispatchTask3 kind 3, apps added to a folder) saves the item in the folder named by
 * the task's extra.
 * Kind 14 (MainActivity.initAppUpdate) answers the in-app update check: an available update that may
 * be installed immediately (type 1) starts the update flow.
 */
public final class AppLaunchCallback implements AppDetailCallback, OnSuccessListener<AppUpdateInfo> {
    public final byte kind;
    public final Object owner;
    public final AppDetail detail;
    public final AppDetailCallback listener;

    public AppLaunchCallback(byte kind, MainActivity activity, AppDetail detail, AppDetailCallback listener, boolean unused) {
        this.kind = kind;
        this.owner = activity;
        this.detail = detail;
        this.listener = listener;
    }

    public AppLaunchCallback(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.detail = null;
        this.listener = null;
    }

    /**
     * Kind 5 (DispatchTask3 kind 2, through ActionTask's default kind, once the recent list is
     * read; index is the app's row there): the app's desktop item on the current page.
     */
    public final void accept(int index) {
        AppDetail app = this.detail;
        onResult(new ViewItem(app.userId, app.label, app.rename, "AppIcon", app.pkg, app.activityInfoName, app.isHidden,
                app.isLocked, 0, app.isCurrentUser, ((MainActivity) this.owner).pager.getCurrentItem()));
    }

    @Override
    public final void onResult(ViewItem item) {
        switch (this.kind) {
            case 13: {
                DispatchTask3 task = (DispatchTask3) this.owner;
                DesktopUtils.saveNewItemAsync((MainActivity) task.target, (String) task.extra, item);
                return;
            }
            default:
                this.listener.onResult(item);
                return;
        }
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        // UPDATE_AVAILABLE is 2; type 1 is IMMEDIATE.
        if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(1)) {
            ((MainActivity) this.owner).startUpdateFlow(info);
        }
    }
}
