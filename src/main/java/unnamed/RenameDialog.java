/*
 * Prompts for a new name for a desktop app icon or folder and writes it to the database.
 * showDialog builds the text-entry dialog, and Done hands the EditText to renameFolder or
 * renameApp. Each runs on a background thread, first rejects a name already used on the current
 * pager page, then updates rows and posts a view refresh back to the UI thread. Renaming an app
 * stores the text in the row's rename field, while renaming a folder changes its label and the
 * parentFolder of the items loaded for it. The context must be a MainActivity, because its pager,
 * runOnUiThread and setFlags are used.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import desktop.CustomViews.DesktopView;

import java.util.List;

public class RenameDialog {
    /**
     * Picks renameFolder over renameApp on Done and chooses the dialog title.
     */
    private final boolean isFolderRename;
    /**
     * renameFolder skips its refresh when this is null; renameApp uses it directly.
     */
    private final DesktopView desktopView;
    private final Activity context;
    private final DesktopItem viewItem;

    public RenameDialog(Activity context, DesktopItem viewItem, DesktopView desktopView, boolean isFolderRename) {
        this.context = context;
        this.viewItem = viewItem;
        this.desktopView = desktopView;
        this.isFolderRename = isFolderRename;
    }

    private void renameApp(EditText et_rename) {
        // First argument of the duplicate query: "rename" when the item already carries a custom
        // name, otherwise "label"; e.g. an item renamed to "Mail" is checked with "rename".
        final String label = viewItem.rename != null && !viewItem.rename.isEmpty() ? "rename" : "label";

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Get from DB first by label
                if (!FileExplorerApp.getDatabase().viewItemDao().getItemByLabel(label
                        , et_rename.getText().toString(), "Desktop", "AppIcon", ((MainActivity) context).pager.getCurrentItem()).isEmpty()) {
                    // A desktop app icon on the current pager page matching the typed text counts
                    // as a duplicate; the toast is posted to the UI thread and nothing is written.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                                Toast.makeText(context, StringResources.Shortcut_already_present, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    return;
                }

                // Get from DB if already there
                List<ViewItemEntity> dbItem = FileExplorerApp.getDatabase().viewItemDao().getItemByPkg(viewItem.label, viewItem.pkg, viewItem.parentFolder, ((MainActivity) context).pager.getCurrentItem());

                // The row is found by original label, package, folder and current page; if none
                // matches, the method ends with no message and no refresh.
                if (!dbItem.isEmpty()) {
                    // Update data in db
                    dbItem.get(0).rename = et_rename.getText().toString();
                    // A failed update is only logged; the refresh below still runs.
                    try {
                        FileExplorerApp.getDatabase().viewItemDao().update(dbItem.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ((MainActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Desktop items refresh the grid; folder items rebuild the open folder
                            // window, and nothing is redrawn when no folder window is open.
                            if (viewItem.parentFolder.equals("Desktop")) {
                                desktopView.refreshAppGrid(null);
                            } else {
                                if (desktopView.appFolderWindow != null) {
                                    desktopView.removeView(desktopView.appFolderWindow.getMenu());
                                    desktopView.createFolderWindow(viewItem.parentFolder);
                                }
                            }
                        }
                    });

                }
            }
        }).start();

    }

    private void renameFolder(EditText et_folderName) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Get from DB
                if (!FileExplorerApp.getDatabase().viewItemDao().getItemByLabel(et_folderName.getText().toString(), "Desktop", "AppFolderIcon", ((MainActivity) context).pager.getCurrentItem()).isEmpty()) {
                    // Any desktop folder icon on the current page already using the typed name
                    // blocks the rename, so the page does not end up with two folders sharing a
                    // name.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                                Toast.makeText(context, StringResources.Shortcut_already_present, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    return;
                }

                // Get from DB
                List<ViewItemEntity> dbItem = FileExplorerApp.getDatabase().viewItemDao().getItemByLabel(viewItem.label, viewItem.parentFolder, "AppFolderIcon", ((MainActivity) context).pager.getCurrentItem());

                // The folder icon is looked up by its old label; without it the else branch shows
                // unable_to_rename and no rows change.
                if (!dbItem.isEmpty()) {

                    // The items loaded for the old folder label on this page are moved under the
                    // new name one row at a time; a failed update is logged and the loop goes on,
                    // so a failure can leave them split across both names.
                    List<ViewItemEntity> items = FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc(viewItem.label, ((MainActivity) context).pager.getCurrentItem());
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).parentFolder = et_folderName.getText().toString();
                        try {
                            FileExplorerApp.getDatabase().viewItemDao().update(items.get(i));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Update data in db
                    dbItem.get(0).label = et_folderName.getText().toString();
                    try {
                        FileExplorerApp.getDatabase().viewItemDao().update(dbItem.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Closes the keyboard the text field opened before redrawing.
                            LauncherUtils.hideEditTextSoftKeyboard(context, et_folderName);
                            if (desktopView != null) {
                                // Uses the folder icon's own container: inside another folder the
                                // open folder window is rebuilt, otherwise the desktop grid is
                                // refreshed.
                                if (desktopView.appFolderWindow != null && !viewItem.parentFolder.equals("Desktop")) {
                                    desktopView.removeView(desktopView.appFolderWindow.getMenu());
                                    desktopView.createFolderWindow(viewItem.parentFolder);
                                } else {
                                    desktopView.refreshAppGrid(null);
                                }
                            }
                        }
                    });

                } else {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                                Toast.makeText(context, StringResources.unable_to_rename, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }).start();

    }

    public void showDialog() {
        // Inflated without a parent because the dialog supplies the container when setView is
        // called.
        View view = (LayoutInflater.from(context)).inflate(
                LayoutResources2.custom_alert_dialog_layout, null);

        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, StyleRes.AlertDialogCustom));


        if (isFolderRename) {
            alertDialogBuilder.setTitle("Rename " + viewItem.label + " Folder");
        } else {
            if (viewItem.rename != null && !viewItem.rename.isEmpty()) {
                alertDialogBuilder.setTitle("Rename " + viewItem.rename);
            } else {
                alertDialogBuilder.setTitle("Rename " + viewItem.label);
            }
        }

        final EditText et_rename = view.findViewById(ViewIds.et_userName);
        // The folder hint and error text are used for app renames too.
        et_rename.setHint("Enter folder name");
        // Prefilled with the original label even when the item already has a custom rename.
        et_rename.setText(viewItem.label);

        // Not cancelable, so only Done or Cancel closes it.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setPositiveButton(
                "Done",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Empty text starts no rename and sets an error on the field instead;
                        // spaces count as text.
                        if (!et_rename.getText().toString().isEmpty()) {
                            if (isFolderRename) {
                                renameFolder(et_rename);
                            } else {
                                renameApp(et_rename);
                            }
                            // Cancel runs straight after the thread starts, so the dialog closes
                            // before the database work finishes.
                            dialog.cancel();
                        } else {
                            et_rename.setError("Enter folder name");
                        }
                    }
                });
        alertDialogBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Closes the keyboard, which the field may have left open.
                        LauncherUtils.hideEditTextSoftKeyboard(context, et_rename);
                        dialog.cancel();
                    }
                });

        Dialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        // Attached after show; calls the activity's setFlags whenever the dialog closes.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((MainActivity) context).setFlags();
            }
        });
    }
}
