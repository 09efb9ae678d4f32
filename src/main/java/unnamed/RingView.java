package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.real.launcher.wp.ten.R;

/**
 * The seven-minute workout's figure in its ring. The stick figure of the current pose moves
 * between the POSE_A and POSE_B key poses once per POSE_CYCLE_MS while running and not paused
 * (blend kind 0 eases back and forth, 1 snaps between them, 2 sweeps one way); POSE_FLIP
 * mirrors every other cycle. During a rest it stands in the first key pose, dimmed.
 * A pose row is {dx, dy, torso, left arm upper, lower, right arm upper, lower, left leg upper,
 * lower, right leg upper, lower}: angles in degrees from the body's downward axis.
 */
public final class RingView extends View {
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int pose;
    public long lastFrameTime;
    public long animTime;
    public boolean resting;
    public boolean paused;
    public boolean running;

    public RingView(Context context) {
        super(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ViewFactory2.dpToPx(6f, context));
        bodyPaint.setStyle(Paint.Style.STROKE);
        bodyPaint.setStrokeCap(Paint.Cap.ROUND);
        bodyPaint.setStrokeWidth(ViewFactory2.dpToPx(7f, context));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Context context = getContext();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        ringPaint.setColor(context.getColor(resting ? R.color.tg_sheet_cell : R.color.tg_accent));
        canvas.drawCircle(cx, cy, radius, ringPaint);
        long now = System.currentTimeMillis();
        boolean moving = running && !paused && !resting;
        if (moving && lastFrameTime != 0) animTime += now - lastFrameTime;
        lastFrameTime = moving ? now : 0;
        int p = Math.max(0, Math.min(pose, SevenMinuteWorkout.POSE_A.length - 1));
        int cycle = SevenMinuteWorkout.POSE_CYCLE_MS[p];
        float phase = (animTime % cycle) / (float) cycle;
        float blend;
        switch (SevenMinuteWorkout.POSE_BLEND_KIND[p]) {
            case 1:
                blend = phase < 0.5f ? 0f : 1f;
                break;
            case 2:
                blend = phase;
                break;
            default:
                blend = (float) (1 - Math.cos(2 * Math.PI * phase)) / 2f;
                break;
        }
        if (resting) blend = 0f;
        boolean mirrored = SevenMinuteWorkout.POSE_FLIP[p] != 0 && (animTime / cycle) % 2 == 1;
        float[] a = SevenMinuteWorkout.POSE_A[p];
        float[] b = SevenMinuteWorkout.POSE_B[p];
        float[] v = new float[a.length];
        for (int i = 0; i < a.length; i++) v[i] = a[i] + (b[i] - a[i]) * blend;
        bodyPaint.setColor(context.getColor(R.color.tg_text_primary));
        bodyPaint.setAlpha(resting ? 110 : 255);
        canvas.save();
        if (mirrored) canvas.scale(-1f, 1f, cx, cy);
        float unit = radius / 4.2f;
        float hipX = cx + v[0] * radius;
        float hipY = cy + v[1] * radius + unit * 0.4f;
        float[] neck = limb(canvas, hipX, hipY, v[2], unit * 1.6f);
        canvas.drawCircle(neck[0] + dir(v[2])[0] * unit * 0.45f, neck[1] + dir(v[2])[1] * unit * 0.45f, unit * 0.4f, bodyPaint);
        float base = v[2] - 180f;
        float[] elbow = limb(canvas, neck[0], neck[1], base + v[3], unit);
        limb(canvas, elbow[0], elbow[1], base + v[4], unit);
        elbow = limb(canvas, neck[0], neck[1], base + v[5], unit);
        limb(canvas, elbow[0], elbow[1], base + v[6], unit);
        float[] knee = limb(canvas, hipX, hipY, base + v[7], unit * 1.1f);
        limb(canvas, knee[0], knee[1], base + v[8], unit * 1.1f);
        knee = limb(canvas, hipX, hipY, base + v[9], unit * 1.1f);
        limb(canvas, knee[0], knee[1], base + v[10], unit * 1.1f);
        canvas.restore();
        if (moving) postInvalidateOnAnimation();
    }

    // 0° points down, 90° to the right, 180° up.
    public static float[] dir(float degrees) {
        double r = Math.toRadians(degrees);
        return new float[]{(float) Math.sin(r), (float) Math.cos(r)};
    }

    public final float[] limb(Canvas canvas, float x, float y, float degrees, float length) {
        float[] d = dir(degrees);
        float ex = x + d[0] * length;
        float ey = y + d[1] * length;
        canvas.drawLine(x, y, ex, ey, bodyPaint);
        return new float[]{ex, ey};
    }
}
