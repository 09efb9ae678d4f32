package unnamed;

import android.content.Context;

/** The gesture list of MenuClickListener kind 5: its context and the gesture names by row. */
public final class MediaNotificationHolder {
    public final Context context;
    public final String[] gestureNames;

    public MediaNotificationHolder(Context context, String[] gestureNames) {
        this.context = context;
        this.gestureNames = gestureNames;
    }
}
