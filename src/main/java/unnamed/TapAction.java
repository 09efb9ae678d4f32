package unnamed;

import com.calroro.w10launcher.home.HomeScreenView;

/** A tap outside the widget's resize frame: the frame and the widget menu go. */
public final class TapAction implements Runnable {
    public final HomeScreenView homeScreen;

    public TapAction(HomeScreenView homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public final void run() {
        homeScreen.removeDragOverlay();
    }
}
