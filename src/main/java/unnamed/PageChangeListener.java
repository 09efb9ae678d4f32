/*
 * Relays a ViewPager's page selection to its owner, chosen by kind. Only kind 0 acts: it treats
 * the owner as the image viewer and shows the file name at the selected position. Scrolls and
 * scroll-state changes are ignored.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.activity.ImageViewerActivity;

/** (owner, kind) pager listener. Kind 0: the image viewer shows the name of the picture paged to. */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final Object owner;
    public final byte kind;

    public PageChangeListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        switch (kind) {
            case 0: {
                ImageViewerActivity viewer = (ImageViewerActivity) owner;
                // The position indexes imagePaths directly, so the pager's pages must follow that
                // list's order.
                viewer.showFileName((String) viewer.imagePaths.get(position));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
