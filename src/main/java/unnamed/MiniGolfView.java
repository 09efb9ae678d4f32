/*
 * Simulates putting on a course 1 wide and 1.6 tall in its own units, with the ball held as disc 0
 * of a DiscPhysics. Drawing drives the game: each drawGame advances the physics by the time since
 * the last frame, draws the course scaled to the view, and reposts itself while the ball rolls or
 * the player aims. Touches set the aim, and a release calls putt. step moves the ball and bounces
 * it off the block; when the ball sinks, it sets up the next hole or ends the round.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.Random;

/**
 * Mini golf: nine holes, each with a seeded block in the way. Drag back from the ball and
 * release to putt; the ball bounces off the walls and the block, and drops in when it rolls over
 * the cup slowly enough. The score is the strokes taken (lower is better; par 2 a hole).
 */
public final class MiniGolfView extends DesktopView {
    /**
     * These values are in course units; CUP is the cup's radius.
     */
    public static final float W = 1f, H = 1.6f, CUP = 0.04f;
    public static final int HOLES = 9;
    public final DiscPhysics course = new DiscPhysics(1, W, H);
    public final RectF block = new RectF();
    public final Random random;
    public float cupX, cupY;
    public int hole, strokes;
    public boolean aiming;
    public float aimX, aimY;
    /**
     * A value of 0 means there was no earlier frame, so the first draw runs no physics.
     */
    public long lastFrame;
    /**
     * Pixels per course unit; it stays 0 until the first draw, and handleTouch ignores touches
     * until then.
     */
    public float scale;
    public final Runnable frame = this::invalidate;

    public MiniGolfView(GameActivity host) {
        super(host);
        random = ChallengeSeed.random(challengeSeed);
        course.friction = 0.45f;
        resetGame();
    }

    @Override
    public void resetGame() {
        hole = 0;
        strokes = 0;
        isGameOver = false;
        updateScore(0);
        setUpHole();
    }

    @Override
    public boolean lowerIsBetter() {
        return true;
    }

    @Override
    public int par() {
        return HOLES * 2;
    }

    public void setUpHole() {
        course.place(0, W / 2, H * 0.88f, 0.022f);
        // The cup sits at y 0.192 with x between 0.2 and 0.8. The block is 0.3 wide and spans y
        // 0.72 to 0.8, with its left edge between 0.1 and 0.6, so it always stays inside the
        // course width.
        cupX = 0.2f + random.nextFloat() * 0.6f;
        cupY = H * 0.12f;
        float bx = 0.1f + random.nextFloat() * 0.5f;
        block.set(bx, H * 0.45f, bx + 0.3f, H * 0.5f);
        invalidate();
    }

    public void putt(float dx, float dy) {
        // Drag length sets speed at four per unit dragged, capped at 2.2: a 0.3 drag gives 1.2,
        // and any drag from 0.55 up gives 2.2. Drags under 0.01 and putts while the ball rolls
        // return early, so no stroke is counted.
        double len = Math.hypot(dx, dy);
        if (course.moving() || len < 0.01) return;
        float power = Math.min(2.2f, (float) len * 4f);
        course.vx[0] = (float) (dx / len) * power;
        course.vy[0] = (float) (dy / len) * power;
        strokes++;
        updateScore(strokes);
        playEffect(FeedbackEffect.GOLF_PUTT);
    }

    public void step(float dt) {
        course.step(dt);
        float x = course.x[0], y = course.y[0], r = course.radius[0];
        // The ball is tested as its bounding square. On overlap it bounces off the side with the
        // smaller push-out depth and is set just outside that side. Example: a ball 0.005 past the
        // left edge and 0.03 below the top flips vx and moves to block.left - r.
        if (x + r > block.left && x - r < block.right && y + r > block.top && y - r < block.bottom) {
            float pushX = Math.min(x + r - block.left, block.right - (x - r));
            float pushY = Math.min(y + r - block.top, block.bottom - (y - r));
            if (pushX < pushY) {
                course.vx[0] = -course.vx[0];
                course.x[0] = x < block.centerX() ? block.left - r : block.right + r;
            } else {
                course.vy[0] = -course.vy[0];
                course.y[0] = y < block.centerY() ? block.top - r : block.bottom + r;
            }
            playEffect(FeedbackEffect.BALL_HIT);
        }
        // The cup test uses the position read before any block push-out; a ball faster than 1.2
        // rolls across the cup without dropping.
        if (Math.hypot(x - cupX, y - cupY) < CUP && Math.hypot(course.vx[0], course.vy[0]) < 1.2f) {
            playEffect(FeedbackEffect.DISC_DROP);
            hole++;
            // After the ninth hole the disc is deactivated and the result shown; par is 18, so 18
            // strokes or fewer counts as a win.
            if (hole >= HOLES) {
                course.active[0] = false;
                showResult(strokes, getString(new Object[0], R.string.game_over), getString(new Object[]{strokes}, R.string.game_moves),
                        strokes <= par() ? FeedbackEffect.WIN : FeedbackEffect.LOSE);
            } else {
                setUpHole();
            }
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Touches are converted from pixels into course units, and none are taken while the ball
        // rolls.
        if (scale <= 0 || course.moving()) return;
        float tx = (event.getX() - left) / scale, ty = (event.getY() - top) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                aiming = true;
                aimX = tx;
                aimY = ty;
                break;
            case MotionEvent.ACTION_UP:
                // The putt goes from the finger toward the ball, so dragging down from the ball
                // sends it up the course.
                if (aiming) putt(course.x[0] - tx, course.y[0] - ty);
                aiming = false;
                break;
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        long now = System.nanoTime();
        // Physics advances only while the ball moves. Frame time is capped at 30 ms and split into
        // four substeps, which stop early if one ends the game. lastFrame is refreshed on every
        // draw, so the first rolling frame uses the capped gap since the previous draw.
        if (lastFrame != 0 && active && course.moving()) {
            float dt = Math.min(0.03f, (now - lastFrame) / 1e9f);
            for (int s = 0; s < 4 && !isGameOver; s++) step(dt / 4);
        }
        lastFrame = now;
        scale = Math.min(getWidth() / W, getHeight() / H) * 0.94f;
        left = (getWidth() - W * scale) / 2f;
        top = (getHeight() - H * scale) / 2f;
        paint.setColor(0xFF66BB6A);
        canvas.drawRect(left, top, left + W * scale, top + H * scale, paint);
        paint.setColor(0xFF6D4C41);
        canvas.drawRect(left + block.left * scale, top + block.top * scale, left + block.right * scale, top + block.bottom * scale, paint);
        paint.setColor(0xFF1B1B1B);
        canvas.drawCircle(left + cupX * scale, top + cupY * scale, CUP * scale, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(left + course.x[0] * scale, top + course.y[0] * scale, course.radius[0] * scale, paint);
        if (aiming) {
            paint.setStrokeWidth(dp(2));
            // The aim line runs to the touch point mirrored through the ball, showing the
            // direction the putt will take.
            canvas.drawLine(left + course.x[0] * scale, top + course.y[0] * scale,
                    left + (2 * course.x[0] - aimX) * scale, top + (2 * course.y[0] - aimY) * scale, paint);
        }
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(dp(16));
        canvas.drawText((hole + 1) + " / " + HOLES, getWidth() / 2f, top + dp(24), textPaint);
        // frame only invalidates, which calls drawGame again, so this repost keeps the animation
        // loop alive; once the ball rests and no aim is held, redrawing stops.
        if (!isGameOver && (course.moving() || aiming)) postOnAnimation(frame);
    }
}
