package unnamed;

import android.content.Context;

/** The context a text is shared from. */
public final class ShareTarget {
    public final Context context;

    public ShareTarget(Context context) {
        this.context = context;
    }
}
