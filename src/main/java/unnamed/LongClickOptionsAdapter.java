/*
 * Fills a RecyclerView with one row per entry of the option string array, labelled by that entry
 * and given the icon at the same index of a parallel typed array. Each row acts on the single app
 * the adapter was built for. A tap dismisses the popup window, then passes the row's current
 * position to onOption. onOption casts the activity to MainActivity and hands each option to a
 * task, thread, dialog or lock request.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.real.launcher.wp.ten.R;

/**
 * The option rows of a start-menu app's long-press popup (LauncherUtils.showPopup), from
 * long_click_app_options: 0 pin to Start ("Apps" group, IntentSectionTask 1), 1 pin to taskbar,
 * 2 hide, 3 lock, 4 uninstall; 1 to 4 as the app menu does them (MenuClickListener 7). A tap
 * closes the popup first. activity must be a MainActivity.
 */
public final class LongClickOptionsAdapter extends RecyclerView.Adapter<LongClickOptionsAdapter.OptionHolder> {
    public final Activity activity;
    public final AppDetail app;
    public final int position;
    public final PopupWindow window;
    public final String[] options;
    public final TypedArray icons;

    public LongClickOptionsAdapter(Activity activity, AppDetail app, int position, PopupWindow window) {
        this.activity = activity;
        this.app = app;
        this.position = position;
        this.window = window;
        // The string array alone sets the row count; icons are read by the same index, so both
        // arrays must line up entry for entry.
        options = activity.getResources().getStringArray(R.array.long_click_app_options);
        icons = activity.getResources().obtainTypedArray(R.array.long_click_app_imgs);
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionHolder(activity.getLayoutInflater().inflate(LayoutResources2.more_popup_item, parent, false));
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int row) {
        holder.label.setText(options[row]);
        holder.label.setCompoundDrawablesWithIntrinsicBounds(icons.getDrawable(row), null, null, null);
        // 5 dp converted for the screen density, e.g. 10 px at density 2.
        holder.label.setCompoundDrawablePadding((int) LauncherUtils.convertDpToPixel(5.0F, activity));
        holder.itemView.setOnClickListener(view -> {
            window.dismiss();
            // The position is read at tap time, not when the row was bound; a row no longer in the
            // adapter gives -1, which matches no option.
            onOption(holder.getAdapterPosition());
        });
    }

    public void onOption(int option) {
        MainActivity main = (MainActivity) activity;
        if (option == 0) {
            // The Intent only carries the app's identity fields to IntentSectionTask kind 1, which
            // runs on the main executor.
            Intent data = new Intent().putExtra("pkg", app.pkg).putExtra("userId", app.userId).putExtra("name", app.label)
                    .putExtra("activity_info", app.activityInfoName).putExtra("isLocked", app.isLocked).putExtra("isCurrentUser", app.isCurrentUser);
            main.runOnExecutor(new IntentSectionTask(main, data, (byte) 1));
        } else if (option == 1) {
            // A missing package goes to ImageRequest kind 9 instead of being pinned; otherwise
            // pinning needs fewer than 15 taskbar items, so with 14 it adds and with 15 the limit
            // toast shows.
            if (!LauncherUtils.isPackageInstalled(activity, app.pkg)) {
                new ImageRequest(main, app.pkg, R.drawable.transparent, (byte) 9).start();
            } else if (main.appDetailItems.size() < 15) {
                new Thread(new MainActivityHolder(main, app, (byte) 1)).start();
            } else {
                MiscUtils.makeToast(main, R.string.taskbar_limit, Toast.LENGTH_LONG).show();
            }
        } else if (option == 2) {
            // Unhiding runs at once on a new thread, while hiding first passes through the
            // HIDE_APP lock request.
            if (app.isHidden) {
                new Thread(new AppDetailAction(main, app, (byte) 2)).start();
            } else {
                LockFeature.HIDE_APP.requestAction(main, new TaskDispatcher(main, app, (byte) 19));
            }
        } else if (option == 3) {
            if (app.isLocked) {
                // Unlocking needs the PIN dialog; locking passes through LOCK_APP, with
                // MenuIconReady keeping the row position.
                new PinConfirmDialog(main.activity, app, position, "unlock_app", null).showDialog();
            } else {
                LockFeature.LOCK_APP.requestAction(main, new MenuIconReady(main, app, position, (byte) 25));
            }
        } else if (option == 4) {
            if (!app.isLocked) {
                // pendingAppDetail is set before the uninstall starts; a locked app asks for the
                // PIN first, with position -1.
                main.pendingAppDetail = app;
                main.uninstallPackage(app.pkg, null);
            } else {
                new PinConfirmDialog(main.activity, app, -1, "uninstall_app", null).showDialog();
            }
        }
    }

    @Override
    public int getItemCount() {
        return options.length;
    }

    public static final class OptionHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public OptionHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(ViewIds.tvLabel);
        }
    }
}
