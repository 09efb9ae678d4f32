package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

/** A frame whose children are drawn at the fade's progress; TaskRunner4 27 steps the fade each frame. */
public class FadeInView extends FrameLayout {
    public long lastFrameNanos;
    public float fadeProgress = 1.0f;
    public boolean fading;

    public FadeInView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (fadeProgress >= 1.0f) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), (int) (fadeProgress * 255));
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
