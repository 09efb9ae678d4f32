/*
 * Paints a clock face and its hands on a canvas from a stored Calendar. updateTime copies the
 * system time into that Calendar and invalidates the view, so onDraw paints the time last stored
 * rather than reading the clock itself.
 */
package desktop.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Calendar;

import unnamed.TaskRunner4;

/**
 * An analog clock face drawn by hand; TaskRunner4 26 ticks it on each whole second (with a
 * seconds hand) or minute.
 */
public class SafeAnalogClock extends View {
    /** The face style new clocks use. */
    public static int defaultStyle = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunner4 tickRunnable = new TaskRunner4(this, (byte) 26);
    public boolean showSeconds;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Calendar time = Calendar.getInstance();

    public SafeAnalogClock(Context context) {
        super(context);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public final boolean showsSeconds() {
        return showSeconds;
    }

    public final void updateTime() {
        time.setTimeInMillis(System.currentTimeMillis());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.9f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r * 0.04f);
        canvas.drawCircle(cx, cy, r, paint);
        // The seconds are added as a fraction so the minute hand moves smoothly; at 10:30 past the
        // minute, this gives 30.5.
        float minutes = time.get(Calendar.MINUTE) + time.get(Calendar.SECOND) / 60f;
        // Calendar.HOUR runs 0 to 11, so hours / 12 is a fraction of one turn; at 3:30:00 hours is
        // 3.5 and the hour hand sits 0.29 of a turn round.
        float hours = time.get(Calendar.HOUR) + minutes / 60f;
        drawHand(canvas, cx, cy, hours / 12f, r * 0.5f, r * 0.06f);
        drawHand(canvas, cx, cy, minutes / 60f, r * 0.75f, r * 0.04f);
        if (showSeconds) {
            drawHand(canvas, cx, cy, time.get(Calendar.SECOND) / 60f, r * 0.85f, r * 0.02f);
        }
    }

    private void drawHand(Canvas canvas, float cx, float cy, float turn, float length, float width) {
        double angle = turn * 2 * Math.PI;
        paint.setStrokeWidth(width);
        // A turn of 0 points straight up: x grows with sin and y falls with cos because screen y
        // runs downward, so a 0.25 turn points the hand right.
        canvas.drawLine(cx, cy, cx + (float) (Math.sin(angle) * length), cy - (float) (Math.cos(angle) * length), paint);
    }
}
