/*
 * Keeps each disc as one index across parallel arrays and advances all of them together in step.
 * First each active disc moves, slows and bounces off the walls; then each pair is separated and
 * exchanges momentum. Callers place discs, call step each frame until moving returns false, and
 * test pockets with near.
 */
package unnamed;

/**
 * Moving discs on a table for the flick and cue boards (pool, carrom, hockey, mini golf): in
 * table units, with friction, bounces off the table edges and elastic collisions between discs.
 */
public final class DiscPhysics {
    public final float[] x, y, vx, vy, radius, mass;
    public final boolean[] active;
    public final float width, height;
    public float friction = 0.6f;
    public float bounce = 0.85f;

    public DiscPhysics(int count, float width, float height) {
        x = new float[count];
        y = new float[count];
        vx = new float[count];
        vy = new float[count];
        radius = new float[count];
        mass = new float[count];
        active = new boolean[count];
        this.width = width;
        this.height = height;
        // Every disc weighs 1 until a caller changes mass, so collisions start out as equal-mass
        // swaps.
        java.util.Arrays.fill(mass, 1f);
    }

    public void place(int i, float px, float py, float r) {
        x[i] = px;
        y[i] = py;
        vx[i] = 0;
        vy[i] = 0;
        radius[i] = r;
        active[i] = true;
    }

    public boolean moving() {
        for (int i = 0; i < x.length; i++) if (active[i] && (vx[i] != 0 || vy[i] != 0)) return true;
        return false;
    }

    /**
     * Advances by dt seconds; returns the index pair of the first collision as a * 1000 + b, or
     * -1 when none happened.
     */
    public int step(float dt) {
        int hit = -1;
        for (int i = 0; i < x.length; i++) {
            if (!active[i]) continue;
            x[i] += vx[i] * dt;
            y[i] += vy[i] * dt;
            float speed = (float) Math.hypot(vx[i], vy[i]);
            // Friction removes a fixed amount of speed per second: speed 2, friction 0.6 and dt
            // 0.1 leave 1.94.
            float slowed = Math.max(0f, speed - friction * dt);
            // Snapping tiny speeds to zero lets moving report rest.
            if (slowed < 0.01f) {
                vx[i] = 0;
                vy[i] = 0;
            } else {
                vx[i] *= slowed / speed;
                vy[i] *= slowed / speed;
            }
            // Uses abs so a disc already heading back inward is not turned out again.
            if (x[i] < radius[i]) { x[i] = radius[i]; vx[i] = Math.abs(vx[i]) * bounce; }
            if (x[i] > width - radius[i]) { x[i] = width - radius[i]; vx[i] = -Math.abs(vx[i]) * bounce; }
            if (y[i] < radius[i]) { y[i] = radius[i]; vy[i] = Math.abs(vy[i]) * bounce; }
            if (y[i] > height - radius[i]) { y[i] = height - radius[i]; vy[i] = -Math.abs(vy[i]) * bounce; }
        }
        for (int a = 0; a < x.length; a++) {
            for (int b = a + 1; b < x.length; b++) {
                if (!active[a] || !active[b]) continue;
                float dx = x[b] - x[a], dy = y[b] - y[a];
                float dist = (float) Math.hypot(dx, dy), min = radius[a] + radius[b];
                // A distance of 0 gives no direction to push along, so coincident discs are left
                // alone.
                if (dist >= min || dist == 0) continue;
                float nx = dx / dist, ny = dy / dist;
                // Each disc moves half the overlap, whatever its mass.
                float overlap = (min - dist) / 2f;
                x[a] -= nx * overlap;
                y[a] -= ny * overlap;
                x[b] += nx * overlap;
                y[b] += ny * overlap;
                float rel = (vx[a] - vx[b]) * nx + (vy[a] - vy[b]) * ny;
                // A non-positive approach speed means the discs are already separating.
                if (rel <= 0) continue;
                float impulse = 2f * rel / (mass[a] + mass[b]);
                vx[a] -= impulse * mass[b] * nx;
                vy[a] -= impulse * mass[b] * ny;
                vx[b] += impulse * mass[a] * nx;
                // Equal masses swap their normal speeds: a at 2 and b at 0 give an impulse of 2,
                // leaving a at 0 and b at 2.
                vy[b] += impulse * mass[a] * ny;
                // Discs 2 and 5 report 2005; only the first pair found in index order is reported.
                if (hit < 0) hit = a * 1000 + b;
            }
        }
        return hit;
    }

    /** Whether disc i is within r of the point (a pocket or hole). */
    public boolean near(int i, float px, float py, float r) {
        return active[i] && Math.hypot(x[i] - px, y[i] - py) < r;
    }
}
