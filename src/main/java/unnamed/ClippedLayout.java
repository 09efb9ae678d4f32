package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame a built-in desktop widget is drawn in: clips it to its bounds and draws it at scale.
 */
public class ClippedLayout extends FrameLayout {
    public static final int DEFAULT_MODE = 0;
    public float scale = 1f;

    public ClippedLayout(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        if (scale != 1f) {
            canvas.save();
            canvas.scale(scale, scale);
            super.dispatchDraw(canvas);
            canvas.restore();
            return;
        }
        super.dispatchDraw(canvas);
    }
}
