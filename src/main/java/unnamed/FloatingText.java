/*
 * Keeps two lists of timed effects, particles and labels, each stamped with System.nanoTime when
 * it is spawned. spawn and spawnLabel add entries and invalidate the host view. draw prunes
 * expired entries, paints the rest by their age, and reports whether any effect is still alive.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Random;

/** Short-lived effects over a board: bursts of particles and rising labels ("+1"). */
public final class FloatingText {
    public static final long LIFE_NANOS = 700_000_000L;
    public final DesktopView view;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Random random = new Random();
    /** Particles: x, y, vx, vy, color, start time. */
    public final ArrayList<double[]> particles = new ArrayList<>();
    /**
     * Each label is x, y, text, colour and start time, boxed in an Object array.
     */
    public final ArrayList<Object[]> labels = new ArrayList<>();

    public FloatingText(DesktopView view) {
        this.view = view;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void spawn(float x, float y, float speed, int color, int count) {
        long now = System.nanoTime();
        for (int i = 0; i < count; i++) {
            // Each particle gets a random direction and a speed between 40% and 100% of speed; a
            // speed of 200 gives 80 to 200 units per second.
            double a = random.nextDouble() * Math.PI * 2, v = speed * (0.4 + random.nextDouble() * 0.6);
            particles.add(new double[]{x, y, Math.cos(a) * v, Math.sin(a) * v, color, now});
        }
        view.invalidate();
    }

    public void spawnLabel(float x, float y, String text, int color) {
        labels.add(new Object[]{x, y, text, color, System.nanoTime()});
        view.invalidate();
    }

    /** Draws the live effects; returns whether any is still running. */
    public boolean draw(Canvas canvas) {
        long now = System.nanoTime();
        // Entries older than 0.7 s are removed before drawing, so the age t below stays within 0
        // to 0.7 s.
        particles.removeIf(p -> now - (long) p[5] > LIFE_NANOS);
        labels.removeIf(l -> now - (long) l[4] > LIFE_NANOS);
        for (double[] p : particles) {
            float t = (now - (long) p[5]) / 1e9f;
            paint.setColor((int) p[4]);
            // Alpha fades linearly from 255 to 0 over the lifetime; at t = 0.35 s it is 127.
            paint.setAlpha((int) (255 * (1 - t / (LIFE_NANOS / 1e9f))));
            // The position is the start point plus velocity times age in seconds.
            canvas.drawCircle((float) (p[0] + p[2] * t), (float) (p[1] + p[3] * t), view.dp(3), paint);
        }
        paint.setTextSize(view.dp(16));
        paint.setFakeBoldText(true);
        for (Object[] l : labels) {
            float t = (now - (long) l[4]) / 1e9f;
            paint.setColor((int) l[3]);
            paint.setAlpha((int) (255 * (1 - t / (LIFE_NANOS / 1e9f))));
            // Labels rise 30 dp for each second of age.
            canvas.drawText((String) l[2], (float) l[0], (float) l[1] - view.dp(30) * t, paint);
        }
        return !particles.isEmpty() || !labels.isEmpty();
    }
}
