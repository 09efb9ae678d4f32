package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The intro's look preview: the icons iconIds drawn in each of the five home looks (ButtonAction
 * kind 21 renders them, BackgroundTask kind 1 takes them in), shown one look at a time in the
 * icon row view, stepping to the next look every 1.7 s while active (ActionTask kind 23).
 */
public final class IconBuilder {
    /** The look styles rendered, one per look (ThemeConfig.style; 0 is the plain icon). */
    public static final int[] BLUR_RADII = {0, 1, 2, 3, 4};
    public Context context;
    /** The icon row; child k shows icon k. */
    public ViewGroup view;
    /** One preview per look, the selected one marks the look shown. */
    public ImageView[] previewViews;
    public int[] iconIds;
    public int size;
    public int inset;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ActionTask stepTask = new ActionTask(this, (byte) 23);
    public boolean loading;
    public boolean active;
    /** looks[look][icon]; null until rendered. */
    public Bitmap[][] looks;
    public int index;

    public final void showIndex(int i, boolean animate) {
        index = i;
        for (int p = 0; p < previewViews.length; p++) {
            previewViews[p].setSelected(p == i);
        }
        for (int k = 0; k < view.getChildCount() && k < looks[i].length; k++) {
            ImageView icon = (ImageView) view.getChildAt(k);
            icon.setImageBitmap(looks[i][k]);
            if (animate) {
                icon.setAlpha(0f);
                icon.animate().alpha(1f).setDuration(300);
            }
        }
    }
}
