/*
 * Shows a Material alert dialog holding a three-column grid of recent apps and routes a tapped
 * entry back into the host MainActivity. Four special names ("This PC", "User", "Recycle Bin",
 * "Network") open the file explorer when a file-explorer fragment reference exists. Every other
 * tap goes to MainActivity.onItemClickListener as an Attributes record. Either tap dismisses the
 * dialog, and dismissal calls MainActivity.setFlags.
 */
package unnamed;

import com.calroro.w10launcher.model.Attributes;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.HashMap;
import java.util.List;

public class RecentAppsDialog {
    /**
     * Must be a MainActivity: both listeners cast it, so any other Activity throws
     * ClassCastException on a tap or on dismiss.
     */
    private final Activity context;
    private final FileExplorerFragment myFragOne;
    private final FileExplorerFragment myFragTwo;
    private final HashMap<String, UserHandleInfo> userManagerHashMap;
    /**
     * Shared with RecentAppsAdapter, so grid position pos indexes this same list in the click
     * handler.
     */
    private final List<RecentAppPackage> recentAppInfo;

    public RecentAppsDialog(Activity context, FileExplorerFragment myFragOne, FileExplorerFragment myFragTwo, List<RecentAppPackage> recentAppInfo, HashMap<String, UserHandleInfo> userManagerHashMap) {
        this.context = context;
        this.myFragOne = myFragOne;
        this.myFragTwo = myFragTwo;
        this.recentAppInfo = recentAppInfo;
        this.userManagerHashMap = userManagerHashMap;

    }

    public void showDialog() {

        final AlertDialog alertDialog = new MaterialAlertDialogBuilder(new android.view.ContextThemeWrapper(context, StyleRes.AlertDialogCustom)).create();
        GridView view = new GridView(context);
        RecentAppsAdapter ra_adapter = new RecentAppsAdapter(context, recentAppInfo);

        view.setAdapter(ra_adapter);
        view.setNumColumns(3);
        // 10 dp is converted to pixels once per use, for the row spacing and for the padding on
        // all four sides.
        view.setVerticalSpacing((int) LauncherUtils.convertDpToPixel(10.0f, context));
        view.setPadding((int) LauncherUtils.convertDpToPixel(10.0f, context), (int) LauncherUtils.convertDpToPixel(10.0f, context), (int) LauncherUtils.convertDpToPixel(10.0f, context), (int) LauncherUtils.convertDpToPixel(10.0f, context));

        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p, View v, int pos, long id) {


                // The special names are only honoured if at least one fragment is non-null; with
                // both null, "This PC" falls through to the generic item handler like any app.
                if ((myFragOne != null || myFragTwo != null) && (
                        recentAppInfo.get(pos).getName().equals("This PC")
                                || recentAppInfo.get(pos).getName().equals("User")
                                || recentAppInfo.get(pos).getName().equals("Recycle Bin")
                                || recentAppInfo.get(pos).getName().equals("Network")

                )) {
                    ((MainActivity) context).openFileExplorer();
                } else {
                    ((MainActivity) context).onItemClickListener(new Attributes(
                                    recentAppInfo.get(pos).getUserId(),
                                    recentAppInfo.get(pos).getName(), recentAppInfo.get(pos).isApp(),
                                    recentAppInfo.get(pos).getPkg(), recentAppInfo.get(pos).getInfoName(),
                                    false, recentAppInfo.get(pos).isLocked(), recentAppInfo.get(pos).isCurrentUser()),
                            "");
                }

                // Runs after either branch, which also fires the dismiss listener below.
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(view);

        alertDialog.setTitle("Recent Apps");
        // A failure in show() is only printed, so the method still goes on to register the dismiss
        // listener.
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registered after show(); it still applies to any later dismissal, including the one made
        // by an item tap.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface p) {
                ((MainActivity) context).setFlags();
            }
        });
    }
}
