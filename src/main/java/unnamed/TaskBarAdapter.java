/*
 * Binds a list of task bar items to icon views inflated from a layout, and turns taps on them into
 * app launches or popups. Each bind tags the icon with the item's package and asks MainActivity to
 * draw it. A tap plays the shared scale-down animation, then either opens a PIN dialog for a
 * locked item or launches the app. A long press builds an AppDetail and asks MainActivity for a
 * popup. The Activity passed in must be a MainActivity, since every call casts it.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.List;

public class TaskBarAdapter extends RecyclerView.Adapter<TaskBarAdapter.TaskBarViewHolder> {
    private final List<TaskBarItem> taskBar_list;
    private final Activity context;
    private final Animation scaleDownAnimation;

    public TaskBarAdapter(Activity context, List<TaskBarItem> taskBar_list) {
        this.context = context;
        this.taskBar_list = taskBar_list;
        // One animation instance is loaded here and shared by the click and long-click handlers of
        // every item.
        this.scaleDownAnimation = AnimationUtils.loadAnimation(context, AnimResources.scale_down_back_anim);
    }

    @Override
    public TaskBarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(LayoutResources2.taskbar_recyclerview_item, parent, false);
        return new TaskBarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskBarViewHolder holder, int position) {
        // Out-of-range positions bind nothing, which leaves the holder showing whatever it last
        // held.
        if (position < 0 || position >= taskBar_list.size()) return;
        // The tag is written before setTaskBarIcon receives the same view, so the view already
        // carries the item's package when that call runs.
        holder.iv_app_icon.setTag(taskBar_list.get(position).getPkg());
        ((MainActivity) context).setTaskBarIcon(taskBar_list.get(position).getUserId(), taskBar_list.get(position).getPkg(),
                taskBar_list.get(position).getInfoName(), holder.iv_app_icon, taskBar_list.get(position).isCurrentUser());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.itemView.startAnimation(scaleDownAnimation);
                // The position is read again at click time because items may have moved since
                // binding. RecyclerView reports -1 for a holder that is no longer bound, and the
                // range check rejects it.
                int adapterPosition = holder.getAbsoluteAdapterPosition();
                if (adapterPosition < 0 || adapterPosition >= taskBar_list.size()) return;
                TaskBarItem taskBarItem = taskBar_list.get(adapterPosition);

                if (taskBarItem.isLocked()) {
                    // A locked item is never launched here; the dialog receives the adapter
                    // position instead.
                    new PinConfirmDialog(context, adapterPosition, "taskbar_app").showDialog();
                } else {
                    try {
                        ((MainActivity) context).launchApp(taskBarItem.getPkg(), taskBarItem.getInfoName(), taskBarItem.getUserId(), taskBarItem.isCurrentUser());
                    } catch (Exception e) {
                        // Launch failures are printed and swallowed, so one bad item does not end
                        // the click handler with an exception.
                        e.printStackTrace();
                    }
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                holder.itemView.startAnimation(scaleDownAnimation);
                int adapterPosition = holder.getAbsoluteAdapterPosition();
                // Returning false leaves the long press unconsumed when the holder has no valid
                // position.
                if (adapterPosition < 0 || adapterPosition >= taskBar_list.size()) return false;
                TaskBarItem taskBarItem = taskBar_list.get(adapterPosition);
                // Copies the item's fields into an AppDetail, which is what the popup call takes.
                AppDetail appDetail = new AppDetail(taskBarItem.getUserId(), taskBarItem.getName(), taskBarItem.getPkg(),
                        taskBarItem.getInfoName(), taskBarItem.isLocked(), taskBarItem.isCurrentUser());

                ((MainActivity) context).changeAppPopup(view, appDetail, -1, true);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return taskBar_list.size();
    }

    public static class TaskBarViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_app_icon;

        public TaskBarViewHolder(View itemView) {
            super(itemView);
            iv_app_icon = itemView.findViewById(ViewIds.iv_app_icon);
        }
    }
}
