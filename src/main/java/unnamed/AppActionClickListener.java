/*
 * Handles the buttons of a PIN dialog built around a PinDialog payload. With a non-zero actionType
 * the listener only hides the keyboard and cancels the dialog. With actionType 0 it compares the
 * typed text to the stored hide-app PIN. On a match it dispatches on payload.action to launch,
 * unlock, lock, uninstall or open the chosen app or folder through the host MainActivity. Whether
 * or not the PIN matched, the keyboard is then hidden and the dialog cancelled.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.Attributes;

import java.util.ArrayList;

public final class AppActionClickListener implements DialogInterface.OnClickListener
{
    public final byte actionType;
    public final PinDialog payload;
    public final EditText inputText;
    
    public AppActionClickListener(final PinDialog payload, final EditText inputText, final byte actionType) {
        this.actionType = actionType;
        this.payload = payload;
        this.inputText = inputText;
    }
    
    @Override
    public final void onClick(final DialogInterface di, final int n) {
        if(actionType != 0){
            final Activity activity = (Activity) payload.activity;
            final EditText editText = inputText;
            LauncherUtils.hideKeyboardForEditText(activity, editText);
            LauncherUtils.cancelDialog(di);
        }else{
            // Every payload reaching this branch must carry a callback that is null or a
            // Cancellable, or this cast throws ClassCastException. The activity must also be a
            // MainActivity for the actions handled below.
            final Cancellable cancellable = (Cancellable) payload.callback;
            final int position = payload.position;
            final AppDetail appDetail = (AppDetail) payload.appDetail;
            final Attributes attributes = (Attributes) payload.attributes;
            final Activity hostActivity = (Activity) payload.activity;
            final EditText pinInput = inputText;
            // A wrong PIN skips the switch entirely but still reaches the keyboard hiding and
            // cancel below, so the dialog simply closes.
            if (LauncherPrefs.getHideAppPin(hostActivity).equals(pinInput.getText().toString())) {
                switch ((String) payload.action) {
                    case "app_pin_start_menu": {
                        // Attributes are applied before the launch attempt, so this happens even
                        // when the lookup below finds no app.
                        if (LauncherPrefs.isRecentAppsEnabled(hostActivity)) {
                            ((MainActivity)hostActivity).applyAppAttributes(attributes);
                        }
                        final MainActivity mainActivity = (MainActivity)hostActivity;
                        // Labeled block: when no app matches, break launch skips the launch and
                        // also the start menu hide, the search collapse and the text clear. The
                        // adCount update after the block still runs. An exception thrown while
                        // launching is logged, and those three UI steps still run.
                        launch: {
                            try {
                                final ArrayList items = mainActivity.allApps2;
                                final ListItem selectedItem;
                                // An out-of-range position, such as -1, gives no candidate, so the
                                // match falls to the full search below.
                                if (position >= 0 && position < items.size()) {
                                    selectedItem = (ListItem) items.get(position);
                                } else {
                                    selectedItem = null;
                                }
                                // Prefer the item at the given position, otherwise look the app up by package and activity
                                AppDetail detail = null;
                                if (selectedItem instanceof AppDetail) {
                                    final AppDetail candidate = (AppDetail) selectedItem;
                                    // With no attributes, the item at position is accepted as is.
                                    // Otherwise its package must equal attributes.pkg, and its
                                    // activity must match unless attributes.infoName is null.
                                    // Example: pkg "a.b" with a null infoName accepts any activity
                                    // of "a.b".
                                    if (attributes == null || (attributes.pkg != null && attributes.pkg.equals(candidate.pkg)
                                            && (attributes.infoName == null || attributes.infoName.equals(candidate.activityInfoName)))) {
                                        detail = candidate;
                                    }
                                }
                                // The linear search runs only when attributes are present and
                                // takes the first matching entry in list order.
                                if (detail == null && attributes != null) {
                                    final int size = items.size();
                                    for (int i = 0; i < size; i++) {
                                        final ListItem item = (ListItem) items.get(i);
                                        if (item instanceof AppDetail) {
                                            final AppDetail candidate = (AppDetail) item;
                                            if (attributes.pkg != null && attributes.pkg.equals(candidate.pkg)
                                                    && (attributes.infoName == null || attributes.infoName.equals(candidate.activityInfoName))) {
                                                detail = candidate;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (detail == null) {
                                    break launch;
                                }
                                // These five labels are started with an explicit component intent
                                // instead of launchApp, so their userId and isCurrentUser are not
                                // passed.
                                if (!detail.label.equals("Contacts") && !detail.label.equals("Dialler") && !detail.label.equals("Phone") && !detail.label.equals("Voice Search") && !detail.label.equals("Google")) {
                                    mainActivity.launchApp(detail.pkg, detail.activityInfoName, detail.userId, detail.isCurrentUser);
                                } else {
                                    final Intent intent = new Intent();
                                    intent.setComponent(new ComponentName(detail.pkg, detail.activityInfoName));
                                    mainActivity.startActivity(intent);
                                }
                            } catch (Exception e) {
                                ErrorLogger.log("MainActivity", e);
                            }
                            mainActivity.hideStartMenu();
                            mainActivity.collapseSearch();
                            mainActivity.searchEditText.setText("");
                        }
                        // Pre-increments the static counter and stores the new value under
                        // "adCount". This runs on every matched PIN for this action, even when no
                        // app was found.
                        final int count = ++MainActivity.adCount;
                        mainActivity.prefsEditor.putInt("adCount", count);
                        ((MainActivity)hostActivity).prefsEditor.apply();
                        break;
                    }
                    case "unlock_app": {
                        final MainActivity mainActivity = (MainActivity)hostActivity;
                        mainActivity.runInBackground(new UnlockAppTask(mainActivity, appDetail, cancellable, position, (byte)0));
                        break;
                    }
                    case "uninstall_app": {
                        final MainActivity mainActivity = (MainActivity)hostActivity;
                        mainActivity.appToUninstall = appDetail;
                        mainActivity.uninstallPackage(appDetail.pkg, cancellable);
                        break;
                    }
                    case "life_at_glance_app":
                        ((MainActivity)hostActivity).openAppDetail(appDetail);
                        break;
                    case "taskbar_app":
                        ((MainActivity)hostActivity).launchItem(position);
                        break;
                    case "file_manager_pin":
                        if (attributes != null) {
                            ((MainActivity)hostActivity).openFolder(attributes.name, attributes.pkg);
                        }
                        else {
                            ((MainActivity)hostActivity).openFolder("File Explorer", "");
                        }
                        // Without recent apps, only the folder button's visibility is set and the
                        // case ends. With them, attributes are applied only when present, untimed
                        // (time null) and not named "Theme".
                        if (!LauncherPrefs.isRecentAppsEnabled(hostActivity)) {
                            ((MainActivity)hostActivity).folderButton.setVisibility(0);
                            break;
                        }
                        if (LauncherPrefs.isRecentAppsEnabled(hostActivity) && attributes != null && attributes.time == null && !attributes.name.equals("Theme")) {
                            ((MainActivity)hostActivity).applyAppAttributes(attributes);
                        }
                        break;
                    case "app_pin_desktop": {
                        final String infoName;
                        // attributes must be non-null here. A special-label app is started by
                        // explicit component only when it also has a non-empty infoName. Otherwise
                        // it goes through launchApp followed by a background AppEntryTask, like
                        // any other app.
                        if ((attributes.name.equals("Contacts") || attributes.name.equals("Dialler") || attributes.name.equals("Phone") || attributes.name.equals("Voice Search") || attributes.name.equals("Google"))
                                && (infoName = attributes.infoName) != null && !infoName.isEmpty()) {
                            final Intent intent = new Intent();
                            intent.setComponent(new ComponentName(attributes.pkg, attributes.infoName));
                            hostActivity.startActivity(intent);
                        }
                        else {
                            ((MainActivity)hostActivity).launchApp(attributes.pkg, attributes.infoName, attributes.userId, attributes.isCurrentUser);
                            final MainActivity mainActivity = (MainActivity)hostActivity;
                            mainActivity.runInBackground(new AppEntryTask(mainActivity, attributes.name, attributes.pkg, true, (byte)1));
                        }
                        // Unlike the start menu case, attributes are applied after the launch.
                        if (LauncherPrefs.isRecentAppsEnabled(hostActivity)) {
                            ((MainActivity)hostActivity).applyAppAttributes(attributes);
                        }
                        break;
                    }
                    case "unlock_all_apps":
                        // Runs on a new plain thread rather than through runInBackground, and
                        // ActionTask receives the whole payload.
                        new Thread(new ActionTask(payload, (byte)28)).start();
                        break;
                    case "lock_app": {
                        final MainActivity mainActivity = (MainActivity)hostActivity;
                        // The lock flag is set on the shared AppDetail before the task is queued,
                        // so the task receives an item already marked locked.
                        appDetail.isLocked = true;
                        mainActivity.runInBackground(new LockAppTask(mainActivity, appDetail, (byte)3));
                        break;
                    }
                    case "app_detail_access":
                        ((DetailPopupHolder) payload.callback).accessGranted = true;
                        break;
                    default:
                        break;
                }
            }
            LauncherUtils.hideKeyboardForEditText(hostActivity, pinInput);
            // A failure to cancel is logged, so it does not escape the click handler.
            try {
                LauncherUtils.cancelDialog(di);
            } catch (Exception e) {
                ErrorLogger.log("LockUnlockDialog", e);
            }
        }
    }
}
