package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * The metronome's beat light: each beat sets flash to 1 (accented on the bar's first beat) and
 * the light fades out over the following frames.
 */
public final class PoolTableView extends View {
    public float flash;
    public boolean accented;

    public PoolTableView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (flash <= 0.0f) return;
        int rgb = accented ? 0xFF6D00 : 0x0078D7;
        canvas.drawColor(Color.argb((int) (flash * 160), Color.red(rgb), Color.green(rgb), Color.blue(rgb)));
        flash = Math.max(0.0f, flash - 0.08f);
        postInvalidateOnAnimation();
    }
}
