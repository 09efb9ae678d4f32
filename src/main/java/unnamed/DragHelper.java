package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The floating copy of a tile while it is dragged over the desktop or out of a folder popup. The
 * copy is a picture of the tile added to a layer (the page's drag layer, or the window's root for
 * a popup, so it outlives the popup's closing) and follows the finger from where it was attached.
 */
public final class DragHelper {
    public final ViewGroup layer;
    public ImageView copy;
    public float anchorX;
    public float anchorY;
    public float startX;
    public float startY;

    public DragHelper(FolderPopup popup) {
        this((ViewGroup) popup.getRootView());
    }

    public DragHelper(ViewGroup layer) {
        this.layer = layer;
    }

    /** Puts a copy of view over it; rawX/rawY is the screen point that moveTo is measured from. */
    public final void attach(View view, float rawX, float rawY) {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        copy = new ImageView(layer.getContext());
        copy.setImageBitmap(bitmap);
        int[] viewLocation = new int[2];
        int[] layerLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        layer.getLocationOnScreen(layerLocation);
        startX = viewLocation[0] - layerLocation[0];
        startY = viewLocation[1] - layerLocation[1];
        anchorX = rawX;
        anchorY = rawY;
        copy.setX(startX);
        copy.setY(startY);
        layer.addView(copy, new FrameLayout.LayoutParams(width, height));
    }

    public final void moveTo(float rawX, float rawY) {
        if (copy == null) return;
        copy.setX(startX + rawX - anchorX);
        copy.setY(startY + rawY - anchorY);
    }

    /** The copy's rect on screen (empty when there is none). */
    public final void getBounds(Rect out) {
        if (copy == null) {
            out.setEmpty();
            return;
        }
        int[] layerLocation = new int[2];
        layer.getLocationOnScreen(layerLocation);
        int left = Math.round(layerLocation[0] + copy.getX());
        int top = Math.round(layerLocation[1] + copy.getY());
        out.set(left, top, left + copy.getWidth(), top + copy.getHeight());
    }

    /**
     * Slides the copy onto the target's screen bounds in duration ms (fading it out when fade is
     * set), then removes it and runs end.
     */
    public final void settle(ScreenBoundsProvider target, boolean fade, long duration, Runnable end) {
        if (copy == null) {
            end.run();
            return;
        }
        RectF bounds = new RectF();
        target.getScreenBounds(bounds);
        int[] layerLocation = new int[2];
        layer.getLocationOnScreen(layerLocation);
        copy.animate().x(bounds.left - layerLocation[0]).y(bounds.top - layerLocation[1]).alpha(fade ? 0.0F : 1.0F)
                .setDuration(duration).withEndAction(() -> {
                    remove();
                    end.run();
                }).start();
    }

    /** Drops the copy once the item has been placed (its bounds were read first). */
    public final void release() {
        remove();
    }

    public final void remove() {
        if (copy == null) return;
        copy.animate().cancel();
        layer.removeView(copy);
        copy = null;
    }
}
