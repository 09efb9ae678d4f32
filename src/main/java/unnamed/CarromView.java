/*
 * A carrom practice game on a square board of side SIZE, with 11 discs held in one DiscPhysics.
 * resetGame lays out the striker and coins. handleTouch either slides the striker along its row or
 * records an aim point, and releasing an aim flicks it. While discs move, each drawGame call runs
 * physics substeps and then settle, which pockets discs, keeps score and ends the game. drawGame
 * also computes scale, left and top, which handleTouch needs, so touches are ignored until the
 * first draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

/**
 * Carrom practice: pocket the 9 coins and the queen (worth 3) with the striker. Drag the
 * striker along the baseline, then drag back from it and release to flick. Ten flicks; a
 * pocketed striker costs a point. The score is the points pocketed.
 */
public final class CarromView extends DesktopView {
    /**
     * Board units: SIZE is the side length, and STRIKER, COIN and POCKET are radii (POCKET is also
     * the capture distance passed to near).
     */
    public static final float SIZE = 1f, STRIKER = 0.035f, COIN = 0.026f, POCKET = 0.055f;
    public static final int FLICKS = 10;
    /**
     * Index 0 is the striker, 1 the queen, and 2 to 10 the nine coins.
     */
    public final DiscPhysics board = new DiscPhysics(11, SIZE, SIZE);
    public int flicks, points;
    public boolean aiming, placing;
    public float aimX, aimY;
    /**
     * Zero means there is no previous frame, so the next draw does not step the physics.
     */
    public long lastFrame;
    public float scale;
    public final Runnable frame = this::invalidate;

    public CarromView(GameActivity host) {
        super(host);
        board.friction = 0.5f;
        // The striker gets mass 2; the coins keep whatever mass DiscPhysics gives them.
        board.mass[0] = 2f;
        resetGame();
    }

    @Override
    public void resetGame() {
        // The striker's home spot on the baseline is x 0.5, y 0.85.
        board.place(0, SIZE / 2, SIZE * 0.85f, STRIKER);
        board.place(1, SIZE / 2, SIZE / 2, COIN);
        for (int k = 0; k < 9; k++) {
            double a = Math.PI * 2 * k / 9;
            // The coins sit at 40° steps. Coins k = 0, 2, 4 and 6 go on the inner ring of radius
            // 0.06. Coins 1, 3, 5, 7 and also 8 (excluded by k < 8) go on the outer ring of radius
            // 0.1.
            float ring = k % 2 == 0 && k < 8 ? 0.06f : 0.1f;
            board.place(k + 2, SIZE / 2 + (float) Math.cos(a) * ring, SIZE / 2 + (float) Math.sin(a) * ring, COIN);
        }
        flicks = 0;
        points = 0;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    public void flick(float dx, float dy) {
        double len = Math.hypot(dx, dy);
        // Drags shorter than 0.01 board units are ignored, as are drags while anything still
        // moves.
        if (board.moving() || len < 0.01) return;
        // Power is five times the drag length, capped at 2.5. A drag of 0.3 gives 1.5, and any
        // drag of 0.5 or more gives full power.
        float power = Math.min(2.5f, (float) len * 5f);
        board.vx[0] = (float) (dx / len) * power;
        board.vy[0] = (float) (dy / len) * power;
        // The flick is counted at once, but the ten-flick limit is only checked in settle after
        // the discs stop.
        flicks++;
        playEffect(FeedbackEffect.THUNK);
    }

    public void settle() {
        for (int i = 0; i < 11; i++) {
            // px and py each take 0 and SIZE, so the loops visit the four corners.
            for (float px = 0; px <= SIZE; px += SIZE) {
                for (float py = 0; py <= SIZE; py += SIZE) {
                    if (!board.near(i, px, py, POCKET)) continue;
                    playEffect(FeedbackEffect.WOOD_CAPTURE);
                    if (i == 0) {
                        board.place(0, SIZE / 2, SIZE * 0.85f, STRIKER);
                        // A pocketed striker returns to its home spot and costs a point, never
                        // going below zero.
                        points = Math.max(0, points - 1);
                    } else {
                        board.active[i] = false;
                        // The queen (index 1) scores 3; every other coin scores 1.
                        points += i == 1 ? 3 : 1;
                    }
                    updateScore(points);
                }
            }
        }
        boolean left = false;
        for (int i = 1; i < 11; i++) left |= board.active[i];
        // settle only runs on frames that began with motion, so this check fires on the frame
        // whose steps brought the discs to rest. The win title shows only when no coin is left.
        if (!board.moving() && (flicks >= FLICKS || !left)) {
            showResult(points, getString(new Object[0], left ? R.string.game_over : R.string.game_you_win), null,
                    left ? FeedbackEffect.LOSE : FeedbackEffect.WIN);
        } else if (!board.moving() && board.y[0] < SIZE * 0.8f) {
            // A resting striker that ended above y 0.8 is put back on its home spot for the next
            // flick.
            board.place(0, SIZE / 2, SIZE * 0.85f, STRIKER);
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (scale <= 0 || board.moving()) return;
        // Converts pixels to board units with the values the last draw computed.
        float tx = (event.getX() - left) / scale, ty = (event.getY() - top) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch within 0.05 of the striker's row but more than 1.5 striker radii away
                // sideways starts placing. Every other touch, including one on the striker, aims.
                placing = Math.abs(ty - board.y[0]) < 0.05f && Math.abs(tx - board.x[0]) > STRIKER * 1.5f;
                aiming = !placing;
                aimX = tx;
                aimY = ty;
                break;
            case MotionEvent.ACTION_MOVE:
                // While placing, the striker's x is kept between 0.2 and 0.8.
                if (placing) board.x[0] = Math.max(0.2f, Math.min(0.8f, tx));
                aimX = tx;
                aimY = ty;
                break;
            case MotionEvent.ACTION_UP:
                // The shot points from the release point toward the striker. With the striker at
                // (0.5, 0.85) and release at (0.5, 1.0), dy is -0.15, so the striker goes up with
                // power 0.75.
                if (aiming) flick(board.x[0] - tx, board.y[0] - ty);
                aiming = false;
                placing = false;
                break;
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        long now = System.nanoTime();
        if (lastFrame != 0 && active && board.moving()) {
            // Elapsed time is capped at 0.03 s and split into four substeps. A non-negative step
            // result plays the wood sound.
            float dt = Math.min(0.03f, (now - lastFrame) / 1e9f);
            for (int s = 0; s < 4; s++) {
                if (board.step(dt / 4) >= 0) playEffect(FeedbackEffect.WOOD_MOVE);
            }
            settle();
        }
        lastFrame = now;
        // The board fills 94% of the shorter view side and is centred.
        scale = Math.min(getWidth(), getHeight()) * 0.94f / SIZE;
        left = (getWidth() - SIZE * scale) / 2f;
        top = (getHeight() - SIZE * scale) / 2f;
        paint.setColor(0xFFF3D9A4);
        canvas.drawRect(left, top, left + SIZE * scale, top + SIZE * scale, paint);
        paint.setColor(0xFF212121);
        for (float px = 0; px <= SIZE; px += SIZE) for (float py = 0; py <= SIZE; py += SIZE) {
            canvas.drawCircle(left + px * scale, top + py * scale, POCKET * scale, paint);
        }
        for (int i = 0; i < 11; i++) {
            if (!board.active[i]) continue;
            // Colours: blue striker, red queen, dark even-indexed coins, light odd-indexed coins.
            paint.setColor(i == 0 ? 0xFF3D7BFF : i == 1 ? 0xFFD32F2F : i % 2 == 0 ? 0xFF212121 : 0xFFFAFAFA);
            canvas.drawCircle(left + board.x[i] * scale, top + board.y[i] * scale, board.radius[i] * scale, paint);
        }
        if (aiming) {
            paint.setColor(0xAA3D7BFF);
            paint.setStrokeWidth(dp(2));
            // The line runs from the striker to the aim point mirrored through it, which shows the
            // shot direction.
            canvas.drawLine(left + board.x[0] * scale, top + board.y[0] * scale,
                    left + (2 * board.x[0] - aimX) * scale, top + (2 * board.y[0] - aimY) * scale, paint);
        }
        // Frames keep coming only while discs move or a touch is in progress.
        if (!isGameOver && (board.moving() || aiming || placing)) postOnAnimation(frame);
    }
}
