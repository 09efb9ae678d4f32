package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.AppsListActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the app picker: section headings (no package, activity name "#picker-heading") and
 * apps. In multi-select mode each app row shows its check box; a row click is handled by
 * MultiClickListener kind 0. Icons load off the main thread and are kept per app.
 */
public final class AppPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AppsListActivity activity;
    public final ArrayList apps;
    public final boolean multiSelect;
    /**
     * Profiles of apps that belong to other users, by the app's userId.
     */
    public final HashMap userHandles;
    public final AppsListActivity host;
    public final HashMap<AppDetail, Drawable> icons = new HashMap<>();

    public AppPickerAdapter(AppsListActivity activity, ArrayList apps, boolean multiSelect, HashMap userHandles,
                            AppsListActivity host) {
        this.activity = activity;
        this.apps = apps;
        this.multiSelect = multiSelect;
        this.userHandles = userHandles;
        this.host = host;
    }

    public static boolean isHeading(AppDetail app) {
        return app.pkg == null && "#picker-heading".equals(app.activityInfoName);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isHeading((AppDetail) apps.get(position)) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                viewType == 0 ? R.layout.apps_list_header : R.layout.apps_list_item_entry, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppDetail app = (AppDetail) apps.get(position);
        View view = holder.itemView;
        if (isHeading(app)) {
            ((TextView) view.findViewById(R.id.list_item_section_text)).setText(app.label);
            return;
        }
        ((TextView) view.findViewById(R.id.tv_app_name)).setText(app.label);
        CheckBox checkBox = view.findViewById(R.id.cb_apps);
        checkBox.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        // The row click toggles the selection, so the box only shows it.
        checkBox.setClickable(false);
        checkBox.setChecked(app.isSelected);
        ImageView iconView = view.findViewById(R.id.iv_icon);
        // The tag lets a recycled row ignore an icon that arrives for the app it showed before.
        iconView.setTag(app);
        Drawable icon = icons.get(app);
        iconView.setImageDrawable(icon);
        if (icon == null) {
            EventBus.post(() -> {
                Drawable loaded = new ActionDispatcher(this, app, (byte) 0).loadAppIcon();
                if (loaded != null) {
                    activity.runOnUiThread(() -> {
                        icons.put(app, loaded);
                        if (iconView.getTag() == app) {
                            iconView.setImageDrawable(loaded);
                        }
                    });
                }
            });
        }
        view.setOnClickListener(new MultiClickListener(this, holder, (byte) 0));
    }
}
