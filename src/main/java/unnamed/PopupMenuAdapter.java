/*
 * Fills a popup window's list with menu rows. A constructor picks the label array, and usually a
 * matching icon array, from which_popup or the file explorer's state; the adapter then binds one
 * row per label and hands each tap to MenuClickListener. The label and icon arrays are read at the
 * same position, so for any popup that shows icons both must have the same length. When no branch
 * matches, popup_options stays null and the list shows no rows.
 */
package unnamed;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;

import java.util.ArrayList;

public class PopupMenuAdapter extends RecyclerView.Adapter<PopupMenuAdapter.PopupViewHolder> {

    public final Activity mContext;
    public final PopupWindow popupWindow;
    public String[] popup_options;
    private TypedArray popup_img_options;
    public AppDetail appDetail;
    public int app_position;
    public final String which_popup;
    /** Whether rows 8 to 10 may run (MenuClickListener kind 4). */
    public DetailPopupHolder appDetailPopUpHolder;
    private FileExplorerFragment fragment;
    private boolean selectedAll, isListView;

    public PopupMenuAdapter(
            Activity ctx,
            AppDetail appDetail,
            int app_position,
            String which_popup,
            PopupWindow popupWindow

    ) {
        this.mContext = ctx;
        this.appDetail = appDetail;
        this.app_position = app_position;
        this.which_popup = which_popup;
        this.popupWindow = popupWindow;
        // Switching on a String throws on null, so which_popup must be set; other values leave
        // both arrays null.
        switch (which_popup) {
            case "change_app_life_at_glance_popup":
                popup_options = mContext.getResources().getStringArray(ArrayResources.change_app_life_at_glance_options);
                popup_img_options = mContext.getResources().obtainTypedArray(ArrayResources.change_app_life_at_glance_popup_img_options);

                break;
            // These three popups share one label and icon set.
            case "Play and explore":
            case "change_app_taskbar_popup":
            case "Apps":
                popup_options = mContext.getResources().getStringArray(ArrayResources.change_app_taskbar_options);
                popup_img_options = mContext.getResources().obtainTypedArray(ArrayResources.change_app_popup_img_options);

                break;
        }

    }

    public PopupMenuAdapter(
            Activity mContext,
            String which_popup,
            PopupWindow popupWindow) {
        this.mContext = mContext;
        this.which_popup = which_popup;
        this.popupWindow = popupWindow;
        switch (which_popup) {
            case "recent_apps_taskbar_popup":
                popup_options = mContext.getResources().getStringArray(ArrayResources.recent_apps_popup_options);
                popup_img_options = mContext.getResources().obtainTypedArray(ArrayResources.recent_apps_popup_img_options);
                break;
        }

    }

    public PopupMenuAdapter(
            Activity mContext,
            String which_popup,
            FileExplorerFragment fragment,
            PopupWindow popupWindow,
            EditText location,
            boolean selectedAll) {
        this.mContext = mContext;
        this.which_popup = which_popup;
        this.popupWindow = popupWindow;
        this.fragment = fragment;
        this.selectedAll = selectedAll;
        isListView = LauncherSettings.getIsListView(mContext);

        // Options appear only when location is given and is not the This PC view; otherwise the
        // arrays stay null and the popup is empty.
        if (location != null && !location.getText().toString().equals(mContext.getString(StringResources.this_pc))) {
            ArrayList selectedFileItems = ((MainActivity) mContext).selectedEntries;
            // A non-empty selection gets the full option set; with nothing selected the shorter
            // set is used and its entry 1 is relabeled as the view to switch to, e.g. in list view
            // it reads grid view with the grid icon set.
            if (selectedFileItems != null && selectedFileItems.size() > 0) {
                popup_options = mContext.getResources().getStringArray(ArrayResources.more_popup_all_options);
                popup_img_options = mContext.getResources().obtainTypedArray(ArrayResources.more_popup_all_img_options);

            } else {
                popup_options = mContext.getResources().getStringArray(ArrayResources.more_popup_hidden_options);
                if (isListView) {
                    popup_options[1] = mContext.getString(StringResources.grid_view);
                    popup_img_options = mContext.getResources().obtainTypedArray(ArrayResources.more_popup_hidden_img_grid_options);
                } else {
                    popup_options[1] = mContext.getString(StringResources.list_view);
                    popup_img_options = mContext.getResources().obtainTypedArray(ArrayResources.more_popup_hidden_img_list_options);
                }
            }
            // Entry 0 toggles select-all, so it offers unselect all when everything is already
            // selected.
            if (selectedAll) {
                popup_options[0] = mContext.getString(StringResources.unselect_all);
            } else {
                popup_options[0] = mContext.getString(StringResources.select_all);
            }
        }
    }

    @Override
    public PopupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItemView = mContext.getLayoutInflater().inflate(
                LayoutResources2.more_popup_item,
                parent,
                false
        );
        return new PopupViewHolder(listItemView);
    }

    @Override
    public void onBindViewHolder(
            PopupViewHolder holder,
            int position
    ) {
        // position is within popup_options because getItemCount returns its length.
        holder.tvLabel.setText(popup_options[position]);

        // Only these popups draw an icon left of the label; any other which_popup shows text only
        // and needs no icon array.
        switch (which_popup) {
            case "more_popup":
            case "change_app_life_at_glance_popup":
            case "change_app_taskbar_popup":
            case "Play and explore":
            case "Apps":
            case "recent_apps_taskbar_popup":
                holder.tvLabel.setCompoundDrawablesWithIntrinsicBounds(popup_img_options.getDrawable(position), null, null, null); //ICONS AHEAD
                // 5 dp converted to pixels for this screen, truncated to whole pixels.
                holder.tvLabel.setCompoundDrawablePadding((int) LauncherUtils.convertDpToPixel(5.0F, mContext));
                break;
        }

        // The popup is dismissed and the row handled by MenuClickListener kind 6.
        holder.itemView.setOnClickListener(new MenuClickListener(this, holder, (byte) 6));
    }

    @Override
    public int getItemCount() {
        // No matching popup type leaves popup_options null, and the list is then empty instead of
        // failing.
        if (popup_options == null) {
            return 0;
        }
        return popup_options.length;
    }

    /**
     * Caches the label view, looked up once when the row is created.
     */
    public static class PopupViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvLabel;

        public PopupViewHolder(View itemView) {
            super(itemView);
            tvLabel = (TextView) itemView.findViewById(ViewIds.tvLabel);

        }

    }
}
