package unnamed;

import android.os.Bundle;

/** The settings an ad web view is warmed up with (ExecutorHelper.runTask). */
public final class Config {
    public final Bundle params;

    public Config(Bundle params) {
        this.params = params;
    }
}
