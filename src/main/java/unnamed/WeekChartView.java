/*
 * Draws seven rounded bars from dailyTotals over a dashed goal line, with dayLabels beneath them.
 * dailyTotals, goal and dayLabels are public and are read again on each draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

import com.real.launcher.wp.ten.R;

/**
 * The water tool's last seven days: a bar per day (today last) against the goal line; days that
 * met the goal are filled with the accent colour.
 */
public final class WeekChartView extends View {
    public final ToolPageView page;
    public int[] dailyTotals = new int[7];
    /**
     * Starting at 1 keeps the scale divisor positive before a real goal is set.
     */
    public int goal = 1;
    public final String[] dayLabels = new String[7];
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WeekChartView(ToolPageView page, Context context) {
        super(context);
        this.page = page;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ViewFactory2.dpToPx(1.5f, context));
        linePaint.setPathEffect(new DashPathEffect(new float[]{10f, 8f}, 0f));
        linePaint.setColor(context.getColor(R.color.tg_text_secondary));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ViewFactory2.dpToPx(11f, context));
        textPaint.setColor(context.getColor(R.color.tg_text_secondary));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Context context = getContext();
        // A bottom band of 1.8 text heights holds the labels; the bars and goal line share the
        // space above it.
        float labelSpace = textPaint.getTextSize() * 1.8f;
        float chartHeight = getHeight() - labelSpace;
        int max = goal;
        // The scale is the larger of the goal and the highest day, and that value reaches 90% of
        // the chart height. With a 200 px chart, a goal of 2000 and a best day of 2500, the goal
        // line sits at 200 - 180 × 2000 / 2500 = 56 and that bar's top at 20.
        for (int total : dailyTotals) max = Math.max(max, total);
        float slot = getWidth() / 7f;
        // Each bar takes 55% of its seventh of the width, centred, with corners a quarter of its
        // width.
        float barWidth = slot * 0.55f;
        float goalY = chartHeight - chartHeight * 0.9f * goal / max;
        canvas.drawLine(0, goalY, getWidth(), goalY, linePaint);
        for (int i = 0; i < 7; i++) {
            float cx = slot * i + slot / 2f;
            float top = chartHeight - chartHeight * 0.9f * dailyTotals[i] / max;
            barPaint.setColor(context.getColor(dailyTotals[i] >= goal ? R.color.tg_accent : R.color.tg_sheet_group));
            float radius = barWidth / 4f;
            canvas.drawRoundRect(cx - barWidth / 2f, top, cx + barWidth / 2f, chartHeight, radius, radius, barPaint);
            // Days without a label draw only the bar.
            if (dayLabels[i] != null) canvas.drawText(dayLabels[i], cx, getHeight() - textPaint.getTextSize() / 3f, textPaint);
        }
    }
}
