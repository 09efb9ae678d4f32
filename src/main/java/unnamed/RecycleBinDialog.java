/*
 * Shows a confirmation dialog for emptying the recycle bin. On "Yes", a background thread updates
 * the recycle bin icon record in the database. It then posts back to the UI thread to delete the
 * hidden recycle bin folder and refresh the home screens and, when present, the desktop grid. The
 * context is cast to MainActivity in several places, so callers must pass a MainActivity or those
 * steps throw ClassCastException.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.view.ContextThemeWrapper;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import desktop.CustomViews.DesktopView;

public class RecycleBinDialog {

    private final Context context;
    private final DesktopView desktopView;

    public RecycleBinDialog(Context context, DesktopView desktopView) {
        this.context = context;
        this.desktopView = desktopView;
    }

    public void showDialog() {

        // Wrapping the context applies the custom alert style to the Material builder.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, StyleRes.AlertDialogCustom));
        builder.setTitle(StringResources.empty_recycle_bin);
        // Not cancelable, so back presses and outside taps cannot close it and the user must
        // answer Yes or No.
        builder.setMessage(StringResources.delete_all_files_dialog).setIcon(DrawableIds.recycle_bin_filled).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Runs on the worker thread because the database DAO call should not block
                        // the UI thread. The UI work that follows is posted only after this update
                        // returns.
                        FileExplorerApp.getDatabase().viewItemDao().updateRecycleBinIcon("Recycle Bin", "SystemIcon", "recycle_bin", "rec_empty");

                        ((MainActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                ((MainActivity) context).deleteRecursively(LauncherUtils.getHiddenRecycleBin());

                                ((MainActivity) context).refreshHomeScreens();


                                // desktopView may be null when the dialog is opened from somewhere
                                // other than the desktop, so the grid refresh is skipped.
                                if (desktopView != null) {
                                    desktopView.refreshAppGrid(null);
                                }
                            }

                        });

                    }

                }).start();

            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        Dialog alert = builder.create();
        alert.show();

        // Attached after show(); it runs on every dismissal, whether after Yes or No, and restores
        // the activity's flags.
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((MainActivity) context).setFlags();
            }
        });

    }

}
