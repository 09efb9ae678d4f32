/*
 * Draws one of two charts into a view half as tall as it is wide, from public fields the caller
 * fills before invalidating. With hasFit and at least one point, it scales x and y into the padded
 * area and draws each point, the line slope·x+intercept across the data's x range and, unless
 * predictedX is NaN, the predicted point in red. Otherwise it draws a horizontal box plot from the
 * quartiles and fences.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The stats tool's chart. With a fit (hasFit) it draws the x/y points, the regression line and the
 * predicted point; otherwise the box plot of values: whiskers to the fences, box q1..q3, median.
 */
public final class BoxPlotView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean scatter;
    public boolean hasFit;
    public double[] values;
    public double q1, median, q3, lowerFence, upperFence;
    public double[] xValues, yValues;
    public double slope, intercept;
    public double predictedX = Double.NaN, predictedY = Double.NaN;
    public String histogramTitle, boxPlotTitle;

    public BoxPlotView(Context context) {
        super(context);
        // Stroke of 2 dp and text of 12 sp are converted to pixels with the screen density, so
        // lines and labels keep their size across screens.
        paint.setStrokeWidth(2.0f * context.getResources().getDisplayMetrics().density);
        paint.setTextSize(12.0f * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        // The height is always half the given width, whatever heightSpec asks; a width of 800 px
        // gives 400 px.
        setMeasuredDimension(width, width / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // pad, twice the text size, is the margin kept on every side of the plot.
        float w = getWidth(), h = getHeight(), pad = paint.getTextSize() * 2;
        paint.setColor(Color.GRAY);
        if (hasFit && xValues != null && xValues.length > 0) {
            double minX = xValues[0], maxX = xValues[0], minY = yValues[0], maxY = yValues[0];
            for (int i = 0; i < xValues.length; i++) {
                minX = Math.min(minX, xValues[i]); maxX = Math.max(maxX, xValues[i]);
                minY = Math.min(minY, yValues[i]); maxY = Math.max(maxY, yValues[i]);
            }
            // A zero span, when all values are equal, becomes 1 so the scaling never divides by
            // zero.
            double spanX = maxX > minX ? maxX - minX : 1, spanY = maxY > minY ? maxY - minY : 1;
            for (int i = 0; i < xValues.length; i++) {
                // x maps linearly into pad..w-pad; y is flipped because canvas y grows downward,
                // so larger values sit higher.
                canvas.drawCircle(pad + (float) ((xValues[i] - minX) / spanX) * (w - 2 * pad),
                        h - pad - (float) ((yValues[i] - minY) / spanY) * (h - 2 * pad), paint.getStrokeWidth() * 2, paint);
            }
            canvas.drawLine(pad, h - pad - (float) ((slope * minX + intercept - minY) / spanY) * (h - 2 * pad),
                    w - pad, h - pad - (float) ((slope * maxX + intercept - minY) / spanY) * (h - 2 * pad), paint);
            if (!Double.isNaN(predictedX)) {
                paint.setColor(Color.RED);
                canvas.drawCircle(pad + (float) ((predictedX - minX) / spanX) * (w - 2 * pad),
                        h - pad - (float) ((predictedY - minY) / spanY) * (h - 2 * pad), paint.getStrokeWidth() * 3, paint);
            }
            return;
        }
        if (values == null || values.length == 0) {
            return;
        }
        // values[0] and the last value are taken as the extremes, so values is read as sorted
        // ascending; the whiskers stop at the fences, e.g. a smallest value of 2 with lowerFence 5
        // starts the whisker at 5.
        double min = Math.max(values[0], lowerFence), max = Math.min(values[values.length - 1], upperFence);
        double span = max > min ? max - min : 1;
        // The box runs from h/2 − h/5 to h/2 + h/5, two fifths of the height, centred vertically.
        float mid = h / 2, half = h / 5;
        float x0 = pad + (float) ((min - min) / span) * (w - 2 * pad);
        float x1 = pad + (float) ((q1 - min) / span) * (w - 2 * pad);
        float xm = pad + (float) ((median - min) / span) * (w - 2 * pad);
        float x3 = pad + (float) ((q3 - min) / span) * (w - 2 * pad);
        float x4 = pad + (float) ((max - min) / span) * (w - 2 * pad);
        canvas.drawLine(x0, mid, x1, mid, paint);
        canvas.drawLine(x3, mid, x4, mid, paint);
        // The box is outlined, then the style goes back to FILL, since the same paint draws the
        // filled point circles of the other branch.
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(x1, mid - half, x3, mid + half, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawLine(xm, mid - half, xm, mid + half, paint);
        if (boxPlotTitle != null) {
            canvas.drawText(boxPlotTitle, pad, paint.getTextSize(), paint);
        }
    }
}
