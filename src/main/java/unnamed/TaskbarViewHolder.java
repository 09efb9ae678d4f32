/*
 * Holds a taskbar row's icon view, looked up once when the holder is built so binding does not
 * search the row again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.real.launcher.wp.ten.R;

/** One pinned app on the taskbar (taskbar_recyclerview_item). */
public final class TaskbarViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;

    public TaskbarViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_app_icon);
    }
}
