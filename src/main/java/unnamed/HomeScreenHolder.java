package unnamed;

import com.calroro.w10launcher.home.HomeScreenView;

/** Holds the home screen view whose items a WorkerHolder kind 6 replaces. */
public final class HomeScreenHolder {
    public HomeScreenView view;

    public HomeScreenHolder(HomeScreenView view) {
        this.view = view;
    }
}
