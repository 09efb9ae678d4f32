package unnamed;

import com.calroro.w10launcher.home.HomeScreenView;

/** The page a resize frame hands its widget over from when a move reaches the screen edge. */
public final class HomeEdgeListener implements EdgeListener {
    public final HomeScreenView homeView;

    public HomeEdgeListener(HomeScreenView homeView) {
        this.homeView = homeView;
    }
}
