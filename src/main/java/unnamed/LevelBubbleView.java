package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

/**
 * Draws the level's bubble. Lying flat it is a round vial with the bubble moved by roll and
 * pitch; on an edge it is a tube with the bubble moved by the edge angle. A full scale is 10°,
 * and the bubble turns the accent colour within 0.5° of level.
 */
public final class LevelBubbleView extends View {
    public final LevelToolView level;
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LevelBubbleView(LevelToolView level, ToolActivity activity) {
        super(activity);
        this.level = level;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(ViewFactory2.dpToPx(2f, activity));
        framePaint.setColor(activity.getColor(R.color.tg_text_secondary));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        float bubble = radius / 6f;
        boolean level;
        float bx;
        float by = cy;
        if (this.level.isFlat) {
            level = Math.abs(this.level.rollAngle) < 0.5f && Math.abs(this.level.pitchAngle) < 0.5f;
            canvas.drawCircle(cx, cy, radius, framePaint);
            canvas.drawCircle(cx, cy, bubble * 1.3f, framePaint);
            // The bubble floats to the high side, against the tilt.
            bx = cx - clamp(this.level.rollAngle) * (radius - bubble);
            by = cy + clamp(this.level.pitchAngle) * (radius - bubble);
        } else {
            level = Math.abs(this.level.flatAngle) < 0.5f;
            canvas.drawRoundRect(cx - radius, cy - bubble * 1.5f, cx + radius, cy + bubble * 1.5f,
                bubble * 1.5f, bubble * 1.5f, framePaint);
            canvas.drawLine(cx - bubble * 1.3f, cy - bubble * 1.5f, cx - bubble * 1.3f, cy + bubble * 1.5f, framePaint);
            canvas.drawLine(cx + bubble * 1.3f, cy - bubble * 1.5f, cx + bubble * 1.3f, cy + bubble * 1.5f, framePaint);
            bx = cx - clamp(this.level.flatAngle) * (radius - bubble);
        }
        bubblePaint.setColor(getContext().getColor(level ? R.color.tg_accent : R.color.tg_text_primary));
        canvas.drawCircle(bx, by, bubble, bubblePaint);
    }

    public static float clamp(float degrees) {
        return Math.max(-1f, Math.min(1f, degrees / 10f));
    }
}
