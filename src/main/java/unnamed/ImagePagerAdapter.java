/*
 * Gives a ViewPager one page per entry of paths. The pager asks for a position, gets a fresh
 * ImageView that Glide fills from the file at that path, and later hands the same view back to
 * destroyItem for removal. The returned view doubles as the page's key object.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages of the image viewer: one full-screen image per path, loaded with Glide.
 */
public final class ImagePagerAdapter extends PagerAdapter {
    public final Context context;
    /**
     * A raw list: each element is cast to String when its page is built, so a non-String entry
     * throws ClassCastException then.
     */
    public final ArrayList paths;

    public ImagePagerAdapter(Context context, ArrayList paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public final int getCount() {
        // The page count follows the list size, so an empty list shows no pages.
        return paths.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Identity check works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Glide loads off the main thread and sets the image later; FIT_CENTER scales the whole
        // picture to fit the page.
        Glide.with(context).load(new File((String) paths.get(position))).into(imageView);
        return imageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView returned by instantiateItem for this position.
        container.removeView((View) object);
    }
}
