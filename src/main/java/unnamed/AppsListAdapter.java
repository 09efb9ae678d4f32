/*
 * Binds a list of AppDetail items to RecyclerView rows with an icon, a label and, in selectable
 * mode, a checkbox. Icons load through a Picasso instance whose request handler gets the
 * user-handle and all-user-app maps. Checkbox changes are written into the AppDetail objects of
 * the list the caller passed in, and row clicks go back to the hosting activity by position.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.AppsListActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class AppsListAdapter extends RecyclerView.Adapter<AppsListAdapter.AppViewHolder> {
    private final List<AppDetail> apps;
    private Picasso.Builder builder;
    private final boolean isSelectable;
    private final Activity mcontext;
    private Picasso mPicasso;

    public AppsListAdapter(Activity mcontext, List<AppDetail> apps, boolean isSelectable,
                           HashMap<String, UserHandleInfo> userHandles, HashMap<String, AppDetail> allUserApps) {
        this.mcontext = mcontext;
        this.apps = apps;
        this.isSelectable = isSelectable;
        // Both fields are null in a new adapter, so each instance builds its own Picasso with the
        // icon request handler registered; the two maps go only to that handler.
        if (builder == null) {
            builder = new Picasso.Builder(mcontext).addRequestHandler(new AppIconRequestHandler(mcontext, userHandles, allUserApps));
        }
        if (mPicasso == null) {
            mPicasso = builder.build();
        }
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it names a slot in the list, not a particular app.
        return position;
    }

    @Override
    public void onBindViewHolder(final AppViewHolder holder, int position) {
        if (isSelectable) {
            holder.cb_apps.setVisibility(View.VISIBLE);
            holder.rl_main.setClickable(true);
        } else {
            holder.cb_apps.setVisibility(View.GONE);
            holder.rl_main.setClickable(false);
        }
        // The listener is attached before setChecked, so restoring the state from the model fires
        // this listener, which just writes the same value back to the item.
        holder.cb_apps.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                apps.get(holder.getAbsoluteAdapterPosition()).isSelected = isChecked;
            }
        });
        holder.cb_apps.setChecked(apps.get(holder.getAbsoluteAdapterPosition()).isSelected);

        holder.tv_app_name.setTextColor(Color.BLACK);
        // The icon key is label, user id and package joined with no separator: Mail, 0 and
        // a.b.mail give Mail0a.b.mail, which is passed to getUri.
        mPicasso
                .load(AppIconRequestHandler.getUri(apps.get(holder.getAbsoluteAdapterPosition()).label + apps.get(holder.getAbsoluteAdapterPosition()).userId + apps.get(holder.getAbsoluteAdapterPosition()).pkg))
                .into(holder.iv_icon);

        holder.tv_app_name.setText(this.apps.get(holder.getAbsoluteAdapterPosition()).label);

        // Clicks cast mcontext to AppsListActivity, so an adapter built with any other Activity
        // throws ClassCastException on the first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppsListActivity) mcontext).onItemClick(holder.getAbsoluteAdapterPosition());
            }
        });
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent still supplies
        // the inflated root's layout params.
        return new AppViewHolder(mcontext.getLayoutInflater().inflate(LayoutResources2.apps_list_item_entry, parent, false));
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        CheckBox cb_apps;
        RelativeLayout rl_main;
        TextView tv_app_name;
        ImageView iv_icon;
        public AppViewHolder(View itemView) {
            super(itemView);
            rl_main = itemView.findViewById(ViewIds.rl_main);
            tv_app_name = itemView.findViewById(ViewIds.tv_app_name);
            iv_icon = itemView.findViewById(ViewIds.iv_icon);
            cb_apps = itemView.findViewById(ViewIds.cb_apps);
        }
    }
}
