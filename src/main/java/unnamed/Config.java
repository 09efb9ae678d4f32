package unnamed;

import android.os.Bundle;

/** The settings an ad web view is warmed up with (ExecutorHelper.runTask). */
public final class Config {
    public final Bundle params;

    // The asset keys whose presence in a web ad view's mapping makes WorkerHolder kind 24 click;
    // none is known.
    public static final KeyList KEYS = new KeyList();

    public Config(Bundle params) {
        this.params = params;
    }
}
