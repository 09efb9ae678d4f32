/*
 * Shows a modal dialog that asks for a folder name and, when the name is accepted, saves a folder
 * item for the current pager page and writes it into an empty desktop slot. The Done button
 * validates on the UI thread. A worker thread then checks the database for the same label before
 * BitmapUtils.addItems saves the item, and its callback fills the slot, refreshes the view and
 * closes the dialog. The context must be a MainActivity, since the pager, the desktop view and
 * setFlags are reached by casting it.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import desktop.CustomViews.DesktopView;

import java.util.ArrayList;

public class FolderDialogController {

    /**
     * Host activity, also cast to MainActivity wherever the pager or desktop view is needed.
     */
    private final Activity context;
    /**
     * Its mViews list supplies the empty slots that a newly created folder is written into.
     */
    private final DesktopView desktopView;

    public FolderDialogController(Activity context, DesktopView desktopView) {
        this.context = context;
        this.desktopView = desktopView;
    }

    /**
     * Copies the folder's fields into the first mViews entry typed "AppEmpty" and redraws that
     * entry; with types App, AppEmpty, AppEmpty, index 1 is reused. If no entry is empty, nothing
     * changes.
     */
    private void addFolderToList(DesktopItem folderItem) {
        for (int i = 0; i < desktopView.mViews.size(); i++) {
            if (desktopView.mViews.get(i).type.equals("AppEmpty")) {
                desktopView.mViews.get(i).label = folderItem.label;
                desktopView.mViews.get(i).type = folderItem.type;
                desktopView.mViews.get(i).useMask = folderItem.useMask;
                desktopView.mViews.get(i).themeResIdName = folderItem.themeResIdName;
                desktopView.mViews.get(i).themePackage = folderItem.themePackage;
                desktopView.mViews.get(i).resIdName = folderItem.resIdName;
                desktopView.mViews.get(i).useTheme = folderItem.useTheme;
                desktopView.mViews.get(i).pageNo = folderItem.pageNo;

                desktopView.setBitmapAndText(desktopView.mViews.get(i));
                return;
            }
        }
    }

    public void showDialog() {
        View view = LayoutInflater.from(context).inflate(LayoutResources.custom_alert_dialog_layout, null);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ThemedContextWrapper(context, StyleResources.AlertDialogCustom));
        builder.setTitle("Create Folder");

        EditText et_folderName = view.findViewById(ViewIds.et_userName);
        et_folderName.setHint("Enter folder name");

        // Back presses and outside taps cannot close the dialog; it is closed by Cancel or by a
        // successful Done.
        builder.setCancelable(false);
        builder.setView(view);
        // Placeholder so the Done button exists; the real handler is set after show, so a click
        // does not dismiss the dialog before validation.
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                LauncherUtils.hideEditTextSoftKeyboard(context, et_folderName);
                dialogInterface.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        // The dialog must be shown before getButton is called, or there is no button to attach the
        // handler to.
        alertDialog.show();

        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name, or one equal to the locked_apps string, sets an error on the
                // field and leaves the dialog open.
                if (et_folderName.getText().toString().isEmpty() || et_folderName.getText().toString().equals(context.getString(StringResources.locked_apps))) {
                    if (et_folderName.getText().toString().isEmpty()) {
                        et_folderName.setError("Enter folder name");
                    } else if (et_folderName.getText().toString().equals(context.getString(StringResources.locked_apps))) {
                        et_folderName.setError(context.getString(StringResources.locked_apps) + " is reserved name.");
                    }

                } else {
                    // The database lookup runs on a new thread, and addItems is also started from
                    // that thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // check if the item already exists or not
                            if (!FileExplorerApp.getDatabase().viewItemDao()
                                    .getItemByLabel(et_folderName.getText().toString(), "Desktop", "AppFolderIcon",
                                            ((MainActivity) context).pager.getCurrentItem()).isEmpty()) {

                                // The lookup matches the label as a folder icon on "Desktop" for
                                // the current page only, so the same name on another page passes.
                                // Toasts are posted to the UI thread and skipped once the activity
                                // is finishing or destroyed.
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                                            Toast.makeText(context, StringResources.Shortcut_already_present, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                            } else if (et_folderName.getText().toString().equals("Desktop")) {
                                // "Desktop" is refused as a name, and the dialog stays open for
                                // another try.
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                                            Toast.makeText(context, StringResources.write_another_folder_name, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                            } else {


                                final DesktopItem folderItem = new DesktopItem();
                                folderItem.useMask = false;
                                folderItem.type = "AppFolderIcon";
                                folderItem.pageNo = ((MainActivity) context).pager.getCurrentItem();
                                // Theme fields are set only when both theme settings are non-null;
                                // either way the icon resource is "filetype_dir".
                                if (LauncherSettings.getPkgName(context) != null && LauncherSettings.getThemeFolderName(context) != null) {
                                    folderItem.themeResIdName = LauncherSettings.getThemeFolderName(context);
                                    folderItem.themePackage = LauncherSettings.getPkgName(context);
                                    folderItem.resIdName = "filetype_dir";
                                    folderItem.useTheme = true;
                                } else {
                                    folderItem.resIdName = "filetype_dir";
                                    folderItem.useTheme = false;
                                }

                                folderItem.label = et_folderName.getText().toString();

                                ArrayList<DesktopItem> list = new ArrayList<>();
                                list.add(folderItem);

                                // A false flag in the callback is reported as the shortcut limit
                                // being reached, and no slot is filled.
                                BitmapUtils.addItems(context, list, "Desktop", ((MainActivity) context).pager.getCurrentItem(), new CompletionCallback() {
                                    @Override
                                    public void onComplete(boolean didAddItem) {
                                        if (didAddItem) {
                                            addFolderToList(folderItem);
                                        } else {
                                            if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                                                Toast.makeText(context, StringResources.shortcut_limit_reached, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        // On either outcome the desktop view is invalidated 300 ms
                                        // later, the keyboard is hidden and the dialog is
                                        // cancelled.
                                        et_folderName.postDelayed(new Runnable() {
                                            public void run() {
                                                ((MainActivity) context).desktopView.invalidate();
                                            }
                                        }, 300);
                                        LauncherUtils.hideEditTextSoftKeyboard(context, et_folderName);
                                        alertDialog.cancel();
                                    }
                                });
                            }
                        }
                    }).start();

                }
            }
        });

        // Runs on every dismissal, including cancel, to call setFlags on the activity.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ((MainActivity) context).setFlags();
            }
        });

    }

}
