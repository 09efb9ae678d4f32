/*
 * Each run resets firstHit and railAfterHit and steps a copy of the start table, so start keeps
 * the state before the shot. Every five steps it adds a frame, and it stops once the last step
 * reports no movement or 3600 frames are recorded. A step first moves, slows, pockets and bounces
 * each ball on its own, then resolves every overlapping pair. Events carry the tick, a kind and a
 * strength: 0 a ball hit with its closing speed, 1 a cushion with the speed that hit it, 2 a
 * pocket with 1.
 */
package unnamed;

/**
 * Works a shot out from a starting table: straight runs slowed by friction, bounces off the
 * cushions, elastic hits between balls and balls dropping into the pockets, five steps to each
 * 1/120 s frame, recorded as a PoolReplay. Keeps what the rules need: the first ball the cue ball
 * touched and whether anything reached a cushion after that.
 */
public final class PoolPhysics {
    public static final int STEPS = 5;
    public final TableState start;
    /**
     * friction is speed lost per second; bounce is the share of speed kept off a cushion.
     */
    public final float width, height, pocketRadius, friction, bounce;
    public final float[][] pockets;
    public final float[] mass;
    public int cue;
    public int firstHit = -1;
    public boolean railAfterHit;

    public PoolPhysics(TableState start, float width, float height, float[][] pockets, float pocketRadius, float friction, float bounce, float[] mass) {
        this.start = start;
        this.width = width;
        this.height = height;
        this.pockets = pockets;
        this.pocketRadius = pocketRadius;
        this.friction = friction;
        this.bounce = bounce;
        this.mass = mass;
    }

    public PoolReplay run(int cue, float vx, float vy) {
        this.cue = cue;
        firstHit = -1;
        railAfterHit = false;
        TableState s = start.copy();
        int n = s.ballX.length;
        float[] velX = new float[n], velY = new float[n];
        velX[cue] = vx;
        velY[cue] = vy;
        PoolReplay replay = new PoolReplay(n);
        replay.addFrame(s);
        // One step is 1/600 s, so a ball at the top speed of 4 moves about 0.0067 per step, under
        // a quarter of a ball radius.
        float dt = 1f / (120 * STEPS);
        int tick = 0;
        boolean moving = true;
        // At most 120 × 30 = 3600 frames; moving is the value returned by the last of the five
        // steps in a frame.
        while (moving && replay.frameCount < 120 * 30) {
            moving = false;
            for (int k = 0; k < STEPS; k++, tick++) moving = step(s, velX, velY, dt, tick, replay);
            replay.addFrame(s);
        }
        replay.endState = s;
        return replay;
    }

    public boolean step(TableState s, float[] velX, float[] velY, float dt, int tick, PoolReplay replay) {
        int n = s.ballX.length;
        boolean moving = false;
        for (int i = 0; i < n; i++) {
            // Balls off the table or at rest are not moved.
            if (!s.onTable[i] || (velX[i] == 0 && velY[i] == 0)) continue;
            s.ballX[i] += velX[i] * dt;
            s.ballY[i] += velY[i] * dt;
            float speed = (float) Math.hypot(velX[i], velY[i]);
            // Friction takes friction × dt off the speed each step and keeps the direction; below
            // 0.01 the ball stops. At friction 0.6 a ball at speed 4 loses 0.001 a step and runs
            // about 6.7 s.
            float slowed = Math.max(0f, speed - friction * dt);
            velX[i] = slowed < 0.01f ? 0 : velX[i] * slowed / speed;
            velY[i] = slowed < 0.01f ? 0 : velY[i] * slowed / speed;
            for (float[] p : pockets) {
                // A ball drops when its centre comes within pocketRadius of a pocket centre; it
                // leaves the table, stops and records a pocket event.
                if (Math.hypot(s.ballX[i] - p[0], s.ballY[i] - p[1]) < pocketRadius) {
                    s.onTable[i] = false;
                    velX[i] = 0;
                    velY[i] = 0;
                    replay.pocket(i);
                    replay.addEvent(tick, 2, 1f);
                    break;
                }
            }
            if (!s.onTable[i]) continue;
            float r = s.radius[i], hit = 0;
            // Past a cushion the ball is put back one radius from it and its speed across that
            // cushion is reversed and scaled by bounce; at a corner hit keeps the speed of the
            // last cushion checked.
            if (s.ballX[i] < r) { s.ballX[i] = r; hit = Math.abs(velX[i]); velX[i] = hit * bounce; }
            if (s.ballX[i] > width - r) { s.ballX[i] = width - r; hit = Math.abs(velX[i]); velX[i] = -hit * bounce; }
            if (s.ballY[i] < r) { s.ballY[i] = r; hit = Math.abs(velY[i]); velY[i] = hit * bounce; }
            if (s.ballY[i] > height - r) { s.ballY[i] = height - r; hit = Math.abs(velY[i]); velY[i] = -hit * bounce; }
            if (hit > 0) {
                replay.addEvent(tick, 1, hit);
                // Only cushions touched after the cue ball's first contact count for the rules.
                if (firstHit >= 0) railAfterHit = true;
            }
            moving |= velX[i] != 0 || velY[i] != 0;
        }
        for (int a = 0; a < n; a++) {
            for (int b = a + 1; b < n; b++) {
                if (!s.onTable[a] || !s.onTable[b]) continue;
                float dx = s.ballX[b] - s.ballX[a], dy = s.ballY[b] - s.ballY[a];
                float dist = (float) Math.hypot(dx, dy), min = s.radius[a] + s.radius[b];
                // Only overlapping pairs are handled; a distance of 0 gives no direction, so that
                // pair is skipped.
                if (dist >= min || dist == 0) continue;
                // Each ball is pushed back half the overlap along the line of centres so the two
                // just touch.
                float nx = dx / dist, ny = dy / dist, overlap = (min - dist) / 2f;
                s.ballX[a] -= nx * overlap;
                s.ballY[a] -= ny * overlap;
                s.ballX[b] += nx * overlap;
                s.ballY[b] += ny * overlap;
                float rel = (velX[a] - velX[b]) * nx + (velY[a] - velY[b]) * ny;
                // Pairs already moving apart are only separated; closing pairs trade momentum
                // along the line of centres.
                if (rel <= 0) continue;
                // Elastic impulse: with both masses 1 it equals rel, so a cue ball at speed 2
                // hitting a resting ball dead on stops and the other leaves at 2.
                float impulse = 2f * rel / (mass[a] + mass[b]);
                velX[a] -= impulse * mass[b] * nx;
                velY[a] -= impulse * mass[b] * ny;
                velX[b] += impulse * mass[a] * nx;
                velY[b] += impulse * mass[a] * ny;
                replay.addEvent(tick, 0, rel);
                // firstHit keeps the other ball of the first pair that involves the cue ball.
                if (firstHit < 0 && (a == cue || b == cue)) firstHit = a == cue ? b : a;
                // A hit counts as movement even when the first loop found every ball stopped.
                moving = true;
            }
        }
        return moving;
    }
}
