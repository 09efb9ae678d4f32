/*
 * Runs one-player pool. resetGame racks ten object balls and spots the cue ball, and a release
 * after a drag gives the cue ball a velocity. Each drawGame advances the DiscPhysics table in four
 * substeps, tests every ball against the pockets after each one, then paints. The live score is
 * the shot count, and the result appears when the tenth object ball drops. New frames are
 * scheduled only while balls move or the player aims.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

/**
 * Pool practice: clear the ten object balls from the table into the six pockets in as few shots
 * as possible. Drag back from the cue ball and release to shoot (longer drag, harder shot). A
 * potted cue ball returns to the head spot and costs a shot. The score is 100 minus 5 per shot
 * beyond ten (at least 10).
 */
public final class PoolView extends DesktopView {
    public static final float W = 1f, H = 2f, BALL = 0.028f, POCKET = 0.06f;
    /**
     * The pockets sit at the four corners and midway along both long sides, in table units.
     */
    public static final float[][] POCKETS = {{0, 0}, {W, 0}, {0, H / 2}, {W, H / 2}, {0, H}, {W, H}};
    /**
     * Slot 0 is the cue ball and slots 1 to 10 are the object balls.
     */
    public final DiscPhysics table = new DiscPhysics(11, W, H);
    public int shots, potted;
    public boolean aiming;
    public float aimX, aimY;
    public long lastFrame;
    public float scale;
    public final Runnable frame = this::invalidate;

    public PoolView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        table.place(0, W / 2, H * 0.75f, BALL);
        int k = 1;
        // Rows of 1, 2, 3 and 4 balls make the ten-ball triangle. Across a row, centres are 2.05
        // radii apart, so neighbours don't overlap, and each row sits 1.8 radii above the one
        // before.
        for (int row = 0; row < 4; row++) {
            for (int i = 0; i <= row; i++) {
                table.place(k++, W / 2 + (i - row / 2f) * BALL * 2.05f, H * 0.3f - row * BALL * 1.8f, BALL);
            }
        }
        shots = 0;
        potted = 0;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    public void shoot(float dx, float dy) {
        if (table.moving() || isGameOver) return;
        // Power is four times the drag length, capped at 3. A drag of 0.5 table units gives 2, and
        // 0.75 or more gives 3.
        float power = Math.min(3f, (float) Math.hypot(dx, dy) * 4f);
        double len = Math.hypot(dx, dy);
        // A drag under 0.01 is ignored, so a plain tap costs no shot and the division below never
        // uses a zero length.
        if (len < 0.01) return;
        table.vx[0] = (float) (dx / len) * power;
        table.vy[0] = (float) (dy / len) * power;
        shots++;
        updateScore(shots);
        playEffect(FeedbackEffect.BALL_HIT);
        invalidate();
    }

    public void checkPockets() {
        for (int i = 0; i < 11; i++) {
            for (float[] p : POCKETS) {
                if (!table.near(i, p[0], p[1], POCKET)) continue;
                playEffect(FeedbackEffect.DISC_DROP);
                // A potted cue ball goes back to the head spot and costs one extra shot.
                if (i == 0) {
                    table.place(0, W / 2, H * 0.75f, BALL);
                    shots++;
                } else {
                    table.active[i] = false;
                    potted++;
                    if (potted == 10) {
                        // For example, 14 shots give 100 - 5 * 4 = 80, and 28 or more shots fall
                        // to the floor of 10.
                        showResult(Math.max(10, 100 - 5 * Math.max(0, shots - 10)), getString(new Object[0], R.string.game_you_win),
                                getString(new Object[]{shots}, R.string.game_moves), FeedbackEffect.WIN);
                    }
                }
            }
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (scale <= 0) return;
        // Screen pixels become table units using the offsets and scale of the last drawn frame.
        // Until the first draw, scale is 0 and touches are dropped.
        float tx = (event.getX() - left) / scale, ty = (event.getY() - top) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                aiming = !table.moving();
                aimX = tx;
                aimY = ty;
                break;
            case MotionEvent.ACTION_MOVE:
                aimX = tx;
                aimY = ty;
                break;
            case MotionEvent.ACTION_UP:
                // The shot points from the finger to the cue ball, so pulling back sends the ball
                // the other way.
                if (aiming) shoot(table.x[0] - tx, table.y[0] - ty);
                aiming = false;
                break;
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        long now = System.nanoTime();
        if (lastFrame != 0 && active) {
            // A lastFrame of 0 marks the first frame, which only records the time. Later frames
            // cap the elapsed time at 0.03 s and split it into four substeps.
            float dt = Math.min(0.03f, (now - lastFrame) / 1e9f);
            for (int s = 0; s < 4; s++) {
                if (table.step(dt / 4) >= 0) playEffect(FeedbackEffect.MARBLE);
                checkPockets();
            }
        }
        lastFrame = now;
        scale = Math.min(getWidth() / W, getHeight() / H) * 0.94f;
        left = (getWidth() - W * scale) / 2f;
        top = (getHeight() - H * scale) / 2f;
        paint.setColor(0xFF2E7D32);
        canvas.drawRect(left, top, left + W * scale, top + H * scale, paint);
        paint.setColor(0xFF111111);
        for (float[] p : POCKETS) canvas.drawCircle(left + p[0] * scale, top + p[1] * scale, POCKET * scale, paint);
        for (int i = 0; i < 11; i++) {
            if (!table.active[i]) continue;
            paint.setColor(i == 0 ? 0xFFFFFFFF : android.graphics.Color.HSVToColor(new float[]{i * 36f, 0.8f, 0.9f}));
            canvas.drawCircle(left + table.x[i] * scale, top + table.y[i] * scale, BALL * scale, paint);
        }
        if (aiming) {
            paint.setColor(0xAAFFFFFF);
            paint.setStrokeWidth(dp(2));
            // The cue line ends at the finger's point mirrored through the cue ball, which shows
            // the direction of the shot.
            canvas.drawLine(left + table.x[0] * scale, top + table.y[0] * scale,
                    left + (2 * table.x[0] - aimX) * scale, top + (2 * table.y[0] - aimY) * scale, paint);
        }
        if (!isGameOver && (table.moving() || aiming)) postOnAnimation(frame);
    }
}
