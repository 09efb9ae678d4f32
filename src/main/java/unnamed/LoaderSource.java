package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/** Holds the launcher screen a load runs for. */
public final class LoaderSource {
    public MainActivity activity;

    public LoaderSource(MainActivity activity) {
        this.activity = activity;
    }
}
