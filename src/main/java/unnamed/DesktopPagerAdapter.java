/*
 * Supplies desktop pages to a ViewPager. Each call to instantiateItem inflates a page, stores its
 * DesktopView by position in a shared map, and copies the host activity's orientation and ad
 * bitmap into it before adding it to the pager. The page count is read from the host activity.
 * When the first-launch flag is set, the first page created becomes the activity's current desktop
 * view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

import desktop.CustomViews.DesktopView;

import java.util.HashMap;

public class DesktopPagerAdapter extends ViewPagerAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    public boolean isFirstTimeLaunched;
    /**
     * Keyed by pager position. destroyItem leaves entries in place, so a re-created position
     * overwrites its old entry.
     */
    public HashMap<Integer, DesktopView> views = new HashMap<>();

    public DesktopPagerAdapter(Context context, boolean isFirstTimeLaunched) {
        this.context = context;
        this.inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.isFirstTimeLaunched = isFirstTimeLaunched;
    }

    @Override
    public int getCount() {
        // The context must be a MainActivity, or this cast throws.
        return ((MainActivity) context).viewPagerCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((DesktopView) object);
    }

    @Override
    public void destroyItem(ViewGroup parent, int position, Object object) {
        ((ViewPager) parent).removeView((DesktopView) object);
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        View itemView = inflater.inflate(LayoutRes.desktop_viewpager_item, parent, false);
        final DesktopView desktopView = (DesktopView) itemView.findViewById(IdRes.desktopView);
        views.put(position, desktopView);

        if (context instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) context;
            desktopView.orientation = mainActivity.orientation;

            // Fall back to the cached ad icon when the activity's bitmap is missing or recycled
            if (mainActivity.adIconBitmap != null && !mainActivity.adIconBitmap.isRecycled()) {
                desktopView.adsBitmap = mainActivity.adIconBitmap;
            } else {
                Bitmap cachedBitmap = FileExplorerApp.getCachedAdIconBitmap();
                if (cachedBitmap != null) {
                    desktopView.adsBitmap = cachedBitmap;
                    // Storing the cached bitmap back on the activity lets later pages take the
                    // first branch.
                    mainActivity.adIconBitmap = cachedBitmap;
                }
            }
        }

        if (isFirstTimeLaunched) {
            ((MainActivity) context).desktopView = views.get(position);
            // Clearing the flag means only the first page instantiated is assigned to the
            // activity.
            isFirstTimeLaunched = false;
        }

        ((ViewPager) parent).addView(itemView);
        return itemView;
    }
}
