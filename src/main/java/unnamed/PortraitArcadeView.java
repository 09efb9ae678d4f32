/*
 * Runs a flap-and-dodge game in unit coordinates: birdY is a fraction of the view height, and each
 * wall's x is a fraction of its width. Once the player taps to start, drawGame calls step with the
 * capped frame time. step applies gravity, adds and scrolls walls, scores them and tests
 * collisions.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Sky hop: tap to flap; the bird falls under gravity between tap boosts. Fly through the gaps
 * of the walls coming from the right; touching a wall or the ground ends the flight. Each wall
 * passed scores a point.
 */
public final class PortraitArcadeView extends DesktopView {
    public float birdY, speed;
    /**
     * Each wall is {x, gap top, passed flag}, and every gap is 0.25 of the height tall.
     */
    public final ArrayList<float[]> walls = new ArrayList<>();
    public int score;
    public long lastFrame;
    public final Random random = new Random();
    public final Runnable frame = this::invalidate;

    public PortraitArcadeView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public boolean needsTapToStart() {
        return true;
    }

    @Override
    public void resetGame() {
        birdY = 0.5f;
        speed = 0f;
        walls.clear();
        score = 0;
        // Zeroing lastFrame stops the first frame after a reset from stepping over the whole
        // pause.
        lastFrame = 0;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    public void step(float dt) {
        // Gravity is 1.6 heights per second squared, and a positive speed means falling.
        speed += 1.6f * dt;
        birdY += speed * dt;
        // A new wall enters at x 1.1 once the newest one has passed x 0.45, so walls come about
        // 0.65 widths apart. Gap tops range from 0.2 to 0.7.
        if (walls.isEmpty() || walls.get(walls.size() - 1)[0] < 0.45f) {
            walls.add(new float[]{1.1f, 0.2f + random.nextFloat() * 0.5f, 0f});
        }
        for (float[] wall : walls) {
            wall[0] -= 0.35f * dt;
            // A wall scores once, as its centre crosses x 0.25, and wall[2] records that it has
            // scored.
            if (wall[2] == 0f && wall[0] < 0.25f) {
                wall[2] = 1f;
                score++;
                updateScore(score);
                playEffect(FeedbackEffect.POINT);
            }
            // The bird flies at x 0.3 and walls are 0.16 wide, so a collision is possible only
            // while a wall's centre is within 0.08 of the bird. Only the bird's centre is tested
            // against the gap.
            boolean inColumn = Math.abs(wall[0] - 0.3f) < 0.08f;
            if (inColumn && (birdY < wall[1] || birdY > wall[1] + 0.25f)) crash();
        }
        if (!walls.isEmpty() && walls.get(0)[0] < -0.2f) walls.remove(0);
        if (birdY > 1f || birdY < 0f) crash();
    }

    public void crash() {
        if (!isGameOver) showResult(score, getString(new Object[0], R.string.game_over), null, FeedbackEffect.LOSE);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A tap replaces the speed instead of adding to it, so every flap gives the same
            // upward kick.
            speed = -0.75f;
            playEffect(FeedbackEffect.WHOOSH);
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        long now = System.nanoTime();
        if (lastFrame != 0 && isStarted && !isGameOver && active) step(Math.min(0.05f, (now - lastFrame) / 1e9f));
        lastFrame = now;
        float w = getWidth(), h = getHeight();
        canvas.drawColor(isDarkTheme() ? 0xFF102030 : 0xFFB3E5FC);
        paint.setColor(0xFF43A047);
        for (float[] wall : walls) {
            float x = wall[0] * w;
            canvas.drawRect(x - 0.08f * w, 0, x + 0.08f * w, wall[1] * h, paint);
            canvas.drawRect(x - 0.08f * w, (wall[1] + 0.25f) * h, x + 0.08f * w, h, paint);
        }
        paint.setColor(0xFFFFC107);
        canvas.drawCircle(0.3f * w, birdY * h, dp(14), paint);
        if (!isGameOver) postOnAnimation(frame);
    }
}
