/*
 * Binds a list of ShortcutInfo to rows through LauncherApps. Each bind fetches the launcher-apps
 * service and sets the short label, with the shortcut's icon at the display density to its left.
 * It also installs a click handler that closes the popup window before starting the shortcut. The
 * list and window come from the caller; the adapter only reads the list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The app shortcuts row list of the start menu's long-press popup (LauncherUtils.showPopup): each
 * row shows a shortcut's icon and short label; a tap starts it and closes the popup.
 */
public final class ShortcutAdapter extends RecyclerView.Adapter<ShortcutAdapter.ShortcutHolder> {
    public final Activity activity;
    public final List<ShortcutInfo> shortcuts;
    public final PopupWindow window;

    public ShortcutAdapter(Activity activity, List<ShortcutInfo> shortcuts, PopupWindow window) {
        this.activity = activity;
        this.shortcuts = shortcuts;
        this.window = window;
    }

    @Override
    public ShortcutHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShortcutHolder(activity.getLayoutInflater().inflate(LayoutResources2.more_popup_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ShortcutHolder holder, int position) {
        ShortcutInfo shortcut = shortcuts.get(position);
        // Fetched on each bind; the same instance is captured by the click lambda below.
        LauncherApps launcherApps = (LauncherApps) activity.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        holder.label.setText(shortcut.getShortLabel());
        holder.label.setCompoundDrawablesWithIntrinsicBounds(
                launcherApps.getShortcutIconDrawable(shortcut, activity.getResources().getDisplayMetrics().densityDpi), null, null, null);
        // A 5 dp gap between icon and label, converted to pixels for the current density.
        holder.label.setCompoundDrawablePadding((int) LauncherUtils.convertDpToPixel(5.0F, activity));
        holder.itemView.setOnClickListener(view -> {
            // Dismissed first, so the popup closes even if starting the shortcut throws.
            window.dismiss();
            try {
                launcherApps.startShortcut(shortcut, null, null);
            } catch (RuntimeException e) {
                // A failure to start, such as a shortcut that is no longer available, is logged
                // instead of crashing, and the tap does nothing more.
                Logger.logError("ShortcutAdapter", e);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shortcuts.size();
    }

    public static final class ShortcutHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public ShortcutHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(ViewIds.tvLabel);
        }
    }
}
