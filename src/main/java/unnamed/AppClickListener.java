package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.StartMenuApp;

/**
 * A tap on a start-menu tile. The item's data is captured at bind time; MainActivity.launchQuickApp
 * (view 0) opens it, with the calendar, camera and locked-app cases.
 */
public final class AppClickListener implements View.OnClickListener {
    public final AppSectionedGridAdapter grid;
    public final int position;
    public final String name;
    public final int image;
    public final StartMenuApp startMenuApp;

    public AppClickListener(AppSectionedGridAdapter grid, int position, String name, int image, StartMenuApp startMenuApp) {
        this.grid = grid;
        this.position = position;
        this.name = name;
        this.image = image;
        this.startMenuApp = startMenuApp;
    }

    @Override
    public final void onClick(View view) {
        // A stale position (the list shrank after binding) does nothing.
        if (position >= grid.apps.size()) {
            return;
        }
        StartMenuApp app = startMenuApp;
        AppDetail appDetail = new AppDetail(app.pkg, name, app.infoName, app.userId, app.isCurrentUser, app.isLocked, image);
        ((MainActivity) grid.activity).launchQuickApp(appDetail, 0, position, false);
    }
}
