package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Gets the snapshot of the home screen taken before a look is applied and lays it over the home
 * screen (under the customizer's panel) while the icons reload; ViewAnimationTask 0 fades it out.
 * Then the action runs. keepBackground also covers the case of a customizer that is closing.
 */
public final class SnapshotCallback {
    public final StyleCustomizer customizer;
    public final View source;
    public final Runnable ready;
    public final boolean keepBackground;

    public SnapshotCallback(StyleCustomizer customizer, View source, Runnable ready, boolean keepBackground) {
        this.customizer = customizer;
        this.source = source;
        this.ready = ready;
        this.keepBackground = keepBackground;
    }

    public final void onSnapshot(Bitmap snapshot) {
        if (snapshot != null && customizer.snapshotView == null && (keepBackground || !customizer.closing)) {
            ImageView view = new ImageView(customizer.activity);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setImageBitmap(snapshot);
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            customizer.root.addView(view, 0, new ViewGroup.LayoutParams(source.getWidth(), source.getHeight()));
            customizer.snapshotView = view;
        } else if (snapshot != null) {
            snapshot.recycle();
        }
        ready.run();
    }
}
