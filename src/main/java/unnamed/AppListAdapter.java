/*
 * Shows a list of apps in a RecyclerView, each row with a label and an icon that Picasso fetches
 * through a custom request handler, and turns a row tap into a stored gesture action. The hosting
 * activity must be a ChooseActionActivity. A tap replaces that activity's stored entry for its
 * current gesture name on a background thread, then reports RESULT_OK and closes the activity on
 * the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.gesture.ChooseActionActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    private final Activity mContext;
    private final LayoutInflater mInflater;
    private final List<AppDetail> apps;
    public Picasso mPicasso;
    private Picasso.Builder builder;

    /**
     * Builds a private Picasso instance with an AppIconRequestHandler that receives both maps, so
     * the icon URIs built in onBindViewHolder can be resolved; the adapter itself only hands the
     * maps to that handler.
     */
    public AppListAdapter(Activity context, List<AppDetail> apps, HashMap<String,UserHandleInfo> userHandleInfoMap, HashMap<String, AppDetail> appDetailMap) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.apps = apps;
        if (this.builder == null) {
            this.builder = new Picasso.Builder(context);
            this.builder.addRequestHandler(new AppIconRequestHandler(context,userHandleInfoMap,appDetailMap));
        }

        if (this.mPicasso == null) {
            this.mPicasso = this.builder.build();
        }
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so an id follows its position rather than staying with the
        // app.
        return position;
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppDetail appDetail = apps.get(position);

        // The icon key joins label, user id and package with no separator; for example, label
        // Mail, userId 0 and pkg a.b give Mail0a.b, which is turned into a URI for the registered
        // handler.
        mPicasso.load(AppIconRequestHandler.getUri(appDetail.label + appDetail.userId +appDetail.pkg))
                .into(holder.iv_icon);

        holder.tv_app_name.setText(apps.get(position).label);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mContext!=null) {
                    // The database delete and insert run off the UI thread, and only setResult and
                    // finish are posted back to it because they act on the activity.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ((ChooseActionActivity) mContext).gestureHandler.deleteItemByGesture(((ChooseActionActivity) mContext).gestureName);
                            // The handler's delete for this gesture name runs before the insert,
                            // so the new entry takes its place; the entry records type "app" plus
                            // the app's user, label, package, activity name and lock and
                            // current-user flags.
                            GestureEntry gestureData = new GestureEntry();
                            gestureData.setGestureData(appDetail.userId,((ChooseActionActivity) mContext).gestureName,"app",appDetail.label,appDetail.pkg,appDetail.activityInfoName,appDetail.isLocked,appDetail.isCurrentUser);
                            ((ChooseActionActivity) mContext).gestureHandler.insert(new GestureEntry[]{gestureData});
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mContext.setResult(Activity.RESULT_OK);
                                    mContext.finish();
                                }
                            });
                        }
                    }).start();
                }
            }
        });
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(LayoutRes.choose_action_recycler_view_item, parent, false);
        return new AppViewHolder(itemView);
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        TextView tv_app_name;
        ImageView iv_icon;

        public AppViewHolder(View itemView) {
            super(itemView);
            tv_app_name = itemView.findViewById(IdRes.tv_app_name);
            iv_icon = itemView.findViewById(IdRes.iv_icon);
        }
    }
}
