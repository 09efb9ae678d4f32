/*
 * Builds a folder popup from the apps_folder layout. It connects the popup's FolderView to the
 * desktop and the close button, shows the folder label, and passes every click to one listener. If
 * the first inflation throws IllegalArgumentException, construction retries once with a context
 * themed with the AppCompat light theme. Callers register a listener with setOnViewClickListener,
 * attach getMenu() to a parent and then call showMenu. showMenu fades in and positions the
 * container at once, and fills the folder's items about 100 ms later on the view's queue.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import desktop.CustomViews.DesktopView;
import desktop.CustomViews.FolderView;
import desktop.CustomViews.LockableScrollView;

import java.util.ArrayList;

// Handles Popup Menu Display
public class AppFolderWindow {

    private final Context mContext;
    /**
     * Items handed to the folder; showMenu replaces this list with whatever setViews returns.
     */
    private ArrayList<DesktopItem> viewItem;
    private final View viewContainer;
    private final FolderView folderView;
    private final String label;
    /**
     * Receives close-button clicks as (0, 0) and folder item clicks as (folderIndex, itemIndex);
     * it must be set before any click arrives, as both handlers call it directly.
     */
    private OnViewItemClickListener mOnViewClickListener;

    public AppFolderWindow(final Context context, ArrayList<DesktopItem> viewItem,
                           String label, DesktopView desktopView) {
        this.mContext = context;
        this.viewItem = viewItem;
        this.label = label;
        LayoutInflater mLayoutInflater = LayoutInflater.from(this.mContext);

        View view;
        try {
            view = mLayoutInflater.inflate(LayoutResources2.apps_folder, null,
                    false);
        } catch (IllegalArgumentException e) {
            // Inflation failed, retry with a fallback theme
            Log.e("AppFolderWindow", "PathInterpolator error during inflation, " +
                    "retrying with fallback theme", e);
            // The second attempt uses a context themed with Theme_AppCompat_Light; any failure
            // here is logged and reported, and construction ends with an exception.
            try {
                // Create themed context with the AppCompat light theme as fallback
                Context themedContext = new ThemedContext(this.mContext,
                        StyleResources.Theme_AppCompat_Light);
                mLayoutInflater = LayoutInflater.from(themedContext);
                view = mLayoutInflater.inflate(LayoutResources2.apps_folder, null,
                        false);
            } catch (Exception fallbackError) {
                Log.e("AppFolderWindow", "Failed to inflate with fallback theme", fallbackError);
                ErrorReporter.report("Unable to inflate folder window layout", fallbackError);
                // Guards against report() returning
                throw null;
            }
        }
        this.viewContainer = view;

        // The layout must contain both the folderView and folderViewScroll ids, since their
        // results are used without checks.
        this.folderView = (FolderView) this.viewContainer.findViewById(ViewIds.folderView);
        this.folderView.enableShadow = true;
        this.folderView.desktopView = desktopView;
        this.folderView.setFolderViewScroll(
                (LockableScrollView) this.viewContainer.findViewById(ViewIds.folderViewScroll)
        );

        final View crossButton = this.viewContainer.findViewById(ViewIds.cross_btn);
        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is signalled through the same item listener using the index pair (0, 0)
                // rather than a separate callback.
                mOnViewClickListener.onItemClick(0, 0);
            }
        });

        final TextView viewItemLabel = (TextView) this.viewContainer.findViewById(ViewIds.item_lable);
        viewItemLabel.setText(label);

        this.folderView.setOnViewClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(int folderIndex, int itemIndex) {
                mOnViewClickListener.onItemClick(folderIndex, itemIndex);
            }
        });
    }

    public View getMenu() {
        return viewContainer;
    }

    public void setOnViewClickListener(OnViewItemClickListener clickListener) {
        mOnViewClickListener = clickListener;
    }

    /**
     * x and y become the container's visual position through setX and setY, while the folder
     * contents are filled only after the 100 ms delay.
     */
    public void showMenu(int x, int y) {
        this.folderView.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Grid setting 0, 1 or 2 picks the two dp sizes passed to setViews; for example,
                // setting 1 passes 80 dp and 35 dp converted to pixels, and any other value skips
                // setViews and keeps the list unchanged.
                switch (LauncherSettings.getGridPos(mContext)) {
                    case 2:
                        viewItem = folderView.setViews(viewItem,
                                BitmapUtils.convertDpToPixel(mContext, 70),
                                BitmapUtils.convertDpToPixel(mContext, 30));
                        break;
                    case 1:
                        viewItem = folderView.setViews(viewItem,
                                BitmapUtils.convertDpToPixel(mContext, 80),
                                BitmapUtils.convertDpToPixel(mContext, 35));
                        break;
                    case 0:
                        viewItem = folderView.setViews(viewItem,
                                BitmapUtils.convertDpToPixel(mContext, 90),
                                BitmapUtils.convertDpToPixel(mContext, 40));
                        break;
                }

                // The folder is flagged as the locked-apps folder only when its label equals the
                // locked_apps string resource.
                if (label.equals(mContext.getString(StringResources.locked_apps))) {
                    folderView.setLockedAppsFolder(true);
                }

                folderView.invalidate();
            }
        }, 100);

        // Animation
        final AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
        // Fades the container from transparent to opaque over 500 ms, slowing toward the end.
        animation1.setInterpolator(new DecelerateInterpolator());
        animation1.setDuration(500);
        viewContainer.setAnimation(animation1);

        // Making views visible before adjusting offset
        viewContainer.setVisibility(View.VISIBLE);

        viewContainer.setX(x);
        viewContainer.setY(y);
    }
}
