package unnamed;

import android.content.Context;

/** A task factory bound to a context; kind picks what it builds. */
public final class j4 {
    public final Context context;
    public final byte kind;

    public j4(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }
}
