/*
 * Draws a short lightning strike. setup builds one jagged main bolt from near the top, one to
 * three side branches and a random fade curve. draw then flashes the screen and strokes each bolt
 * as a blurred glow under a thin white core. setup must run before draw, because draw reads what
 * setup fills.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

public final class LightningBoltEffect extends DepthEffect {
    public final ArrayList<Path> boltPaths = new ArrayList<>();
    public final ArrayList<Float> boltWidths = new ArrayList<>();
    public float[][] controlPoints;

    // Midpoint displacement: each pass splits every segment and shifts its midpoint sideways.
    public static ArrayList<float[]> subdivide(com.calroro.w10launcher.depth.DepthRenderContext env, float x0, float y0, float x1, float y1, int depth, float jitter) {
        ArrayList<float[]> points = new ArrayList<>();
        points.add(new float[]{x0, y0});
        points.add(new float[]{x1, y1});
        for (int iter = 0; iter < depth; iter++) {
            // Each pass doubles the number of segments, so depth d yields 2^d + 1 points: 7 passes
            // give 129 points and 5 give 33.
            ArrayList<float[]> newPoints = new ArrayList<>(points.size() * 2);
            for (int i = 0; i < points.size() - 1; i++) {
                float[] a = points.get(i);
                float[] b = points.get(i + 1);
                float dx = b[0] - a[0];
                float dy = b[1] - a[1];
                float len = (float) Math.hypot(dx, dy);
                // The sideways shift is uniform within half a segment length times jitter in
                // either direction; with length 100 and jitter 0.28, it lies within ±14.
                float offset = (env.random.nextFloat() - 0.5f) * len * jitter;
                // A zero-length segment gets no perpendicular, so its midpoint stays exactly
                // between the ends instead of dividing by zero.
                float px = len > 0 ? -dy / len : 0;
                float py = len > 0 ? dx / len : 0;
                newPoints.add(a);
                newPoints.add(new float[]{(a[0] + b[0]) / 2 + px * offset, (a[1] + b[1]) / 2 + py * offset});
            }
            newPoints.add(points.get(points.size() - 1));
            points = newPoints;
        }
        return points;
    }

    public static Path toPath(ArrayList<float[]> points) {
        Path p = new Path();
        p.moveTo(points.get(0)[0], points.get(0)[1]);
        for (int i = 1; i < points.size(); i++) {
            p.lineTo(points.get(i)[0], points.get(i)[1]);
        }
        return p;
    }

    @Override
    public final void draw(Canvas canvas, com.calroro.w10launcher.depth.DepthRenderContext env, float t) {
        float fadeSpan = 0.06f;
        float alpha = intensity * (EffectMath.envelope(controlPoints, t, fadeSpan));
        if (alpha <= 0.003f) return;
        Paint paint = env.getPaint();
        int bgColor = color;
        paint.setColor(EffectMath.withAlpha(alpha * 0.28f, bgColor));
        canvas.drawRect(0, 0, env.width, env.height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        
        // The blur radius is kept at least 1, since BlurMaskFilter rejects a radius of zero or
        // less.
        BlurMaskFilter blur = new BlurMaskFilter(Math.max(1f, 32f * env.density * scale), BlurMaskFilter.Blur.NORMAL);
        
        for (int i = 0; i < boltPaths.size(); i++) {
            float w = boltWidths.get(i);
            paint.setMaskFilter(blur);
            paint.setColor(EffectMath.withAlpha(alpha * 0.65f, bgColor));
            paint.setStrokeWidth(9f * env.density * scale * w);
            canvas.drawPath(boltPaths.get(i), paint);
            // The mask filter is cleared so that the core stroke is drawn sharp over the glow.
            paint.setMaskFilter(null);
            paint.setColor(EffectMath.withAlpha(alpha * 1f, 0xFFFFFF));
            paint.setStrokeWidth(3f * env.density * scale * w);
            canvas.drawPath(boltPaths.get(i), paint);
        }
    }

    @Override
    public final void setup(com.calroro.w10launcher.depth.DepthRenderContext env) {
        this.duration = 0.75f;
        float w = env.width, h = env.height;
        float sx = w * env.randomBetween(0.15f, 0.85f);
        // The end height is 50 to 90 percent of the height times scale, capped at the bottom edge;
        // with scale 2 and a draw of 0.7, it stays at full height.
        float ey = h * Math.min(1f, env.randomBetween(0.5f, 0.9f) * scale);
        float ex = sx + (env.random.nextFloat() * 2 - 1) * 0.2f * w * scale;
        float sy = h * 0.02f;
        ArrayList<float[]> mainPts = subdivide(env, sx, sy, ex, ey, 7, 0.28f);
        boltPaths.add(toPath(mainPts));
        boltWidths.add(1f);
        double ang = Math.atan2(ey - sy, ex - sx);
        float mainLen = (float) Math.hypot(ex - sx, ey - sy);
        int branchCount = env.random.nextInt(3) + 1;
        for (int i = 0; i < branchCount; i++) {
            // Branches start 20 to 70 percent of the way along the main points; on 129 points, a
            // draw of 0.5 picks index 64, and min keeps the index inside the list.
            int idx = Math.min(mainPts.size() - 1, (int) (env.randomBetween(0.2f, 0.7f) * mainPts.size()));
            float[] start = mainPts.get(idx);
            // The branch turns 0.4 to 1.0 radians to a randomly chosen side of the main bolt's
            // direction.
            double bAng = ang + (env.random.nextFloat() < 0.5f ? -1 : 1) * env.randomBetween(0.4f, 1.0f);
            float len = mainLen * env.randomBetween(0.3f, 0.55f);
            float bx = start[0] + (float) Math.cos(bAng) * len;
            float by = start[1] + (float) Math.sin(bAng) * len;
            boltPaths.add(toPath(subdivide(env, start[0], start[1], bx, by, 5, 0.3f)));
            boltWidths.add(0.55f);
        }
        float peak = env.randomBetween(0.08f, 0.14f);
        float peakY = env.randomBetween(0.5f, 0.8f);
        // These are the fade-curve points passed to EffectMath.envelope. Their first values rise
        // by range: 0, then 0.08 to 0.14, then 0.22 to 0.37.
        this.controlPoints = new float[][]{{0f, 1f}, {peak, peakY}, {env.randomBetween(0.22f, 0.37f), env.randomBetween(0.6f, 1f)}};
    }
}
