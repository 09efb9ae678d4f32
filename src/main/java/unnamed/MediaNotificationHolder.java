package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.gesture.GestureSettings;
import com.real.launcher.wp.ten.R;

/**
 * The gesture list of GestureSettings (ActionTask kinds 21/22): one row per gesture with the app
 * or function it runs; a tap (MenuClickListener kind 5) opens the action chooser for it.
 */
public final class MediaNotificationHolder extends RecyclerView.Adapter<GestureHolder> {
    public final Context context;
    public final String[] gestureNames;

    public MediaNotificationHolder(Context context, String[] gestureNames) {
        this.context = context;
        this.gestureNames = gestureNames;
    }

    /** The gestures under the names GestureLoader reads them from the database. */
    public MediaNotificationHolder(Context context) {
        this(context, GestureLoader.GESTURES);
    }

    @Override
    public final GestureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GestureHolder(LayoutInflater.from(context).inflate(R.layout.gesture_recycler_view_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(GestureHolder holder, int position) {
        String gesture = gestureNames[position];
        ((TextView) holder.itemView.findViewById(R.id.tv_gesture_name)).setText(gesture);
        ((TextView) holder.itemView.findViewById(R.id.tv_gesture_value)).setText((String) ((GestureSettings) context).gestureMap.get(gesture));
        holder.itemView.setOnClickListener(new MenuClickListener(this, holder, (byte) 5));
    }

    @Override
    public final int getItemCount() {
        return gestureNames.length;
    }
}
