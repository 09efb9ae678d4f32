package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Gives the brightness and volume sliders of the action center's bottom grid the touches that land
 * anywhere on their row, so a drag that starts beside the thin bar still moves it. A gesture stays
 * with the slider it started on.
 */
public final class SliderTouchDelegate extends TouchDelegate {
    public final Rect bounds;
    public final View grid;
    public final View[] sliders;
    public View target;

    public SliderTouchDelegate(Rect bounds, View grid, View[] sliders, View delegateView) {
        super(bounds, delegateView);
        this.bounds = bounds;
        this.grid = grid;
        this.sliders = sliders;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            target = null;
            for (View slider : sliders) {
                slider.getHitRect(bounds);
                // The hit row spans the grid's whole width at the slider's height.
                if (slider.getVisibility() == View.VISIBLE && event.getY() >= bounds.top && event.getY() < bounds.bottom) {
                    target = slider;
                    break;
                }
            }
        }
        View slider = target;
        if (slider == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            target = null;
        }
        MotionEvent local = MotionEvent.obtain(event);
        local.offsetLocation(-slider.getLeft(), -slider.getTop());
        boolean handled = slider.dispatchTouchEvent(local);
        local.recycle();
        return handled;
    }
}
