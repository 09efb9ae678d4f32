package unnamed;

import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.Attributes;
import com.real.launcher.wp.ten.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

/**
 * Shows a PIN prompt and, once the entered PIN matches the stored one, runs the action chosen by
 * screen. The host activity must be a MainActivity: every action and the dismiss listener cast
 * context to it.
 */
public class PinConfirmDialog {

    private final Activity context;
    private final String screen;
    private int position;
    private Attributes attributes;
    private AppDetail appDetail;
    private OnViewItemClickListener onViewItemClickListener;


    /**
     * Without a position argument, position is -1.
     */
    public PinConfirmDialog(Activity context, String screen) {
        position = -1;
        this.context = context;
        this.screen = screen;
    }

    public PinConfirmDialog(Activity context, int position, String screen) {
        this.context = context;
        this.position = position;
        this.screen = screen;
    }

    public PinConfirmDialog(Activity context, Attributes attributes, int position, String screen) {
        this.context = context;
        this.attributes = attributes;
        this.screen = screen;
        this.position = position;
    }

    public PinConfirmDialog(Activity context, Attributes attributes, String screen) {
        position = -1;
        this.context = context;
        this.attributes = attributes;
        this.screen = screen;
    }

    /**
     * Only this constructor sets onViewItemClickListener, which the "unlock_app" and
     * "uninstall_app" actions pass on.
     */
    public PinConfirmDialog(Activity context, AppDetail appDetail, int position, String screen, OnViewItemClickListener onViewItemClickListener) {
        this.context = context;
        this.appDetail = appDetail;
        this.position = position;
        this.screen = screen;
        this.onViewItemClickListener = onViewItemClickListener;
    }

    // Removes every app lock in the database and reloads the launcher's lists from it.
    private void unlockAllApps() {
        // The database work runs on a new thread, and the UI refresh is posted back through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileExplorerApp.getDatabase().viewItemDao().deleteAllFolderItems("Locked Apps");
                FileExplorerApp.getDatabase().lockedAppPackageDAO().deleteAll();
                FileExplorerApp.getDatabase().taskBarAppDAO().unlockAll();
                FileExplorerApp.getDatabase().recentAppPackageDAO().unlockAll();
                FileExplorerApp.getDatabase().startMenuAppsSectionDAO().unlockAll();
                FileExplorerApp.getDatabase().startMenuLifeSectionDAO().unlockAll();
                FileExplorerApp.getDatabase().startMenuPlaySectionDAO().unlockAll();
                // This loop walks lockedApps before the list is cleared and reloaded below.
                // Reloading first would drop the entries whose desktop icons still need unlocking.
                for (int i = 0; i < ((MainActivity) context).lockedApps.size(); i++) {
                    BitmapUtils.lockUnlockDesktopApp(((MainActivity) context).lockedApps.get(i).getName(), ((MainActivity) context).lockedApps.get(i).getPkg(),
                            ((MainActivity) context).lockedApps.get(i).isCurrentUser(), false);
                }
                ((MainActivity) context).lockedApps.clear();
                ((MainActivity) context).lockedApps.addAll(FileExplorerApp.getDatabase().lockedAppPackageDAO().getAll());
                ((MainActivity) context).taskBar_list.clear();
                ((MainActivity) context).taskBar_list.addAll(FileExplorerApp.getDatabase().taskBarAppDAO().getAll());
                ((MainActivity) context).recentAppInfo.clear();
                ((MainActivity) context).recentAppInfo.addAll(FileExplorerApp.getDatabase().recentAppPackageDAO().getAll());
                ((MainActivity) context).getLifeAtGlanceListBackground(new AppsListCallback() {
                    // The three section lists are fetched in a chain and replaced together only
                    // after all three have arrived, so they are never refreshed one at a time.
                    @Override
                    public void onResult(ArrayList<AppEntry> lifeAtGlance) {
                        ((MainActivity) context).getAppsSectionListBackground(new AppsListCallback() {
                            @Override
                            public void onResult(ArrayList<AppEntry> appsSection) {
                                ((MainActivity) context).getPlaySectionListBackground(new AppsListCallback() {
                                    @Override
                                    public void onResult(ArrayList<AppEntry> playSection) {
                                        ((MainActivity) context).lifeAtGlanceList.clear();
                                        ((MainActivity) context).lifeAtGlanceList.addAll(lifeAtGlance);
                                        ((MainActivity) context).appsSectionList.clear();
                                        ((MainActivity) context).appsSectionList.addAll(appsSection);
                                        ((MainActivity) context).playSectionList.clear();
                                        ((MainActivity) context).playSectionList.addAll(playSection);
                                        // View and adapter calls must run on the UI thread, not on
                                        // the worker thread that got here.
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((MainActivity) context).loadApps(false);
                                                ((MainActivity) context).desktopView.refreshAppGrid(null);
                                                ((MainActivity) context).sectionAdapter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }).start();
    }

    public void showDialog() {
        // The screen-specific fields used below must be set for that screen. "uninstall_app",
        // "lock_app" and "unlock_app" read appDetail, and the two "app_pin" screens read
        // attributes.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        View inflate = context.getLayoutInflater().inflate(R.layout.custom_alert_dialog_layout, null);
        final EditText et_userName = inflate.findViewById(R.id.et_userName);
        et_userName.setHint("Enter Pin");
        // A numeric password field shows a digit keypad and masks what is typed.
        et_userName.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Entry is capped at 5 characters, so a stored PIN longer than that can never match.
        et_userName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        builder.setTitle("Enter Security Pin");
        builder.setIcon(R.drawable.pin);
        // Back presses and outside taps don't close the dialog. Only Done or Cancel do.
        builder.setCancelable(false);
        // For a screen not listed below, the message stays empty.
        String p = "";
        switch (screen) {
            case "uninstall_app":
                p = "Security pin required to uninstall  \"" + appDetail.label + "\"";
                break;
            case "app_pin_desktop":
            case "app_pin_start_menu":
                p = "Security pin required to open " + "\"" + attributes.name + "\"";
                break;
            case "lock_app":
                p = "Security pin required to lock " + "\"" + appDetail.label + "\"";
                break;
            case "unlock_app":
                p = "Security pin required to unlock " + "\"" + appDetail.label + "\"";
                break;
            case "life_at_glance_app":
                p = "Security pin required to open app";
                break;
            case "taskbar_app":
                p = "Security pin required to open app";
                break;
            case "unlock_all_apps":
                p = "Security pin required to unlock all locked apps";
                break;
            case "file_manager_pin":
                p = "Security pin required to open file manager";
                break;
        }
        builder.setView(inflate);
        builder.setMessage(p).setCancelable(false)
                .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Whatever the result of this check, the dialog is cancelled afterwards. A
                        // wrong PIN needs the prompt to be opened again.
                        if ((LauncherSettings.getAppPin(context)).equals(et_userName.getText().toString())) {
                            switch (screen) {
                                case "app_pin_start_menu":
                                    if (LauncherSettings.getRecentAppsEnabled(context))
                                        ((MainActivity) context).addRecentApp(attributes);
                                    ((MainActivity) context).listClickListener(position);
                                    // Each PIN-gated start-menu launch bumps the shared count and
                                    // saves it under "adCount", so the count survives restarts.
                                    MainActivity.count++;
                                    ((MainActivity) context).editor.putInt("adCount", MainActivity.count);
                                    ((MainActivity) context).editor.apply();
                                    break;
                                case "app_pin_desktop":
                                    // For these names with a known activity class, the component
                                    // is started directly. Only the launchApp paths also call
                                    // clearNoti.
                                    if (attributes.name.equals("Contacts") || attributes.name.equals("Dialler")
                                            || attributes.name.equals("Phone") || attributes.name.equals("Voice Search") || attributes.name.equals("Google")) {
                                        if (attributes.infoName != null && !attributes.infoName.isEmpty()) {
                                            Intent intent = new Intent();
                                            ComponentName component = new ComponentName(attributes.pkg, attributes.infoName);
                                            intent.setComponent(component);
                                            context.startActivity(intent);
                                        } else {
                                            ((MainActivity) context).launchApp(attributes.pkg, attributes.infoName, attributes.userId, attributes.isCurrentUser);
                                            ((MainActivity) context).clearNoti(attributes.name, attributes.pkg, true);
                                        }
                                    } else {
                                        ((MainActivity) context).launchApp(attributes.pkg, attributes.infoName, attributes.userId, attributes.isCurrentUser);
                                        ((MainActivity) context).clearNoti(attributes.name, attributes.pkg, true);
                                    }
                                    // The app is added to recents after it is launched, and only
                                    // when recent apps are enabled.
                                    if (LauncherSettings.getRecentAppsEnabled(context))
                                        ((MainActivity) context).addRecentApp(attributes);
                                    break;
                                case "lock_app":
                                    ((MainActivity) context).lockApp(appDetail, position);
                                    break;
                                case "unlock_all_apps":
                                    unlockAllApps();
                                    break;
                                case "unlock_app":
                                    ((MainActivity) context).unlockApp(appDetail, position, onViewItemClickListener);
                                    break;
                                case "uninstall_app":
                                    ((MainActivity) context).appToBeDeleted = appDetail;
                                    ((MainActivity) context).uninstallApp(appDetail.pkg, onViewItemClickListener);
                                    break;
                                case "life_at_glance_app":
                                    ((MainActivity) context).lifeAtGlanceAppClickListener(appDetail);
                                    break;
                                case "taskbar_app":
                                    ((MainActivity) context).launchTaskBarApp(position);
                                    break;
                                case "file_manager_pin":
                                    // With no launcher item, the file manager opens under the name
                                    // "File Explorer" with an empty package.
                                    if (attributes != null) {
                                        ((MainActivity) context).fragmentTransaction(attributes.name, attributes.pkg);
                                    } else {
                                        ((MainActivity) context).fragmentTransaction("File Explorer", "");
                                    }
                                    // When recent apps are off, the folder view is made visible
                                    // and nothing goes to recents. Otherwise only a launcher item
                                    // with no time, not named "Theme", is added.
                                    if (!LauncherSettings.getRecentAppsEnabled(context)) {
                                        ((MainActivity) context).folder_opened.setVisibility(View.VISIBLE);
                                        break;
                                    } else {
                                        if (LauncherSettings.getRecentAppsEnabled(context)
                                                && attributes != null && attributes.time == null && !attributes.name.equals("Theme")) {
                                            ((MainActivity) context).addRecentApp(attributes);
                                        }
                                    }
                                    break;
                            }
                        } else {
                            // The toast is skipped once the activity is finishing or destroyed.
                            if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                                Toast.makeText(context, "Security pin is incorrect", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // The keyboard is hidden before cancel on every outcome, so it doesn't
                        // stay up after the dialog closes.
                        LauncherUtils.hideEditTextSoftKeyboard(context, et_userName);
                        // Any exception from cancel is printed and swallowed, so the click handler
                        // doesn't throw.
                        try {
                            dialog.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        LauncherUtils.hideEditTextSoftKeyboard(context, et_userName);
                        dialog.cancel();
                    }
                });
        Dialog sync = builder.create();
        sync.show();
        // This listener is attached after show(). It still runs on every close, because cancel
        // leads to dismiss.
        sync.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ((MainActivity) context).setFlags();
            }
        });
    }
}
