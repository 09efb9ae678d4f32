/*
 * Layer of short-lived particles. populate sets the layer's duration to between 4 and 6 and
 * creates 4 to 9 particles that copy the layer's color, depth and size, each with its own 0.8 to
 * 1.3 lifetime and a random start offset. draw shows each particle only while its own age lies
 * within its lifetime.
 */
package unnamed;

import android.graphics.Canvas;

import com.calroro.w10launcher.depth.DepthContext;
import com.calroro.w10launcher.depth.DepthParticle;

import java.util.ArrayList;

public final class ParticleGroup extends DepthLayer {
    /**
     * Parallel to offsets: index i in both lists belongs to the same particle, so both must be
     * added to together.
     */
    public final ArrayList<DepthParticle> particles = new ArrayList<>();
    public final ArrayList<Float> offsets = new ArrayList<>();

    @Override
    public final void populate(DepthContext t) {
        duration = t.randomRange(4f, 6f);
        // nextInt(6) yields 0 to 5, so a group has 4 to 9 particles.
        int n = 4 + t.random.nextInt(6);
        for (int i = 0; i < n; i++) {
            DepthParticle np = new DepthParticle();
            np.color = this.color;
            np.depth = this.depth;
            np.size = this.size;

            np.duration = t.randomRange(0.8f, 1.3f);
            np.spawn(t, 3f);

            particles.add(np);
            // Random start time; a particle lasts at most 1.3, so it ends within the layer's duration.
            offsets.add(t.randomRange(0f, Math.max(0f, duration - 1.3f)));
        }
    }

    @Override
    public final void draw(Canvas canvas, DepthContext t, float u) {
        for (int i = 0; i < particles.size(); i++) {
            DepthParticle p = particles.get(i);
            float age = u - offsets.get(i);
            // Age counts from the particle's own start; e.g. offset 1.0 and u 1.5 give age 0.5,
            // which is drawn when under its duration, while a negative age or one past its
            // duration is skipped.
            if (!(age >= 0f && age < p.duration)) continue;
            p.draw(canvas, t, age);
        }
    }
};
