package unnamed;

import android.content.Context;

import com.calroro.w10launcher.home.HomeScreenView;

/**
 * The create-folder dialog of the desktop menu: the page it was opened on and the touch position
 * the new folder is placed at.
 */
public final class FolderDialogState {
    public final Context context;
    public final HomeScreenView homeScreen;
    public final float startX;
    public final float startY;

    public FolderDialogState(Context context, HomeScreenView homeScreen, float startX, float startY) {
        this.context = context;
        this.homeScreen = homeScreen;
        this.startX = startX;
        this.startY = startY;
    }
}
