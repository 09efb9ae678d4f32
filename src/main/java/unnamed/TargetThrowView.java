/*
 * Runs a ten-dart throwing game against a moving target. drawGame both moves the target and draws
 * it, and it re-posts itself each frame until the game is over. handleTouch remembers where a
 * touch went down. On release after an upward swipe of more than 40dp, it projects the dart to the
 * target's height, and throwAt scores it with ringScore. After DARTS throws, the result is a win
 * when the score reaches par, 70.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

/**
 * Target throw: a target board drifts across the top; swipe up to throw a dart. The ring hit
 * scores 10 (bull) down to 1 (outer ring); ten darts make a game.
 */
public final class TargetThrowView extends DesktopView {
    public static final int DARTS = 10;
    /**
     * targetX is a share of the width. drift is that share per second, and its sign gives the
     * direction.
     */
    public float targetX = 0.5f, drift = 0.25f;
    public int thrown, score;
    public float downX, downY;
    /**
     * A lastFrame of 0 means there is no earlier frame, so the first draw does not move the
     * target.
     */
    public long lastFrame;
    public final Runnable frame = this::invalidate;

    public TargetThrowView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        thrown = 0;
        score = 0;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    @Override
    public int par() {
        return 70;
    }

    /** Points for a dart landing at distance d (as a share of the target radius) from the centre. */
    public static int ringScore(float d) {
        // Outside the target, a dart scores nothing. Inside, the score is 10 minus the tenth band,
        // floored at 1. So d = 0.05 gives 10, d = 0.43 gives 6, and d = 0.95 or exactly 1.0 gives
        // 1.
        if (d > 1f) return 0;
        return Math.max(1, 10 - (int) (d * 10f));
    }

    public int throwAt(float x, float y) {
        // Uses the same radius and centre as drawGame, so scoring matches what is drawn.
        float r = Math.min(getWidth(), getHeight()) * 0.18f;
        float cx = targetX * getWidth(), cy = getHeight() * 0.25f;
        int points = ringScore((float) Math.hypot(x - cx, y - cy) / r);
        thrown++;
        score += points;
        playEffect(points > 0 ? FeedbackEffect.THUNK : FeedbackEffect.WHOOSH);
        updateScore(score);
        if (thrown >= DARTS) showResult(score, getString(new Object[0], R.string.game_over), null,
                score >= par() ? FeedbackEffect.WIN : FeedbackEffect.LOSE);
        return points;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && downY - event.getY() > dp(40)) {
            // The dart flies along the swipe to the target's height.
            float t = (downY - getHeight() * 0.25f) / (downY - event.getY());
            // t stretches the swipe until it reaches the target's y. With height 2000 the target
            // sits at y 500. For a swipe from y 1600 to y 1300, t = 1100 / 300 ≈ 3.67, so the
            // sideways movement is multiplied by that.
            throwAt(downX + (event.getX() - downX) * t, getHeight() * 0.25f);
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        long now = System.nanoTime();
        if (lastFrame != 0 && !isGameOver && active) {
            // Movement uses real elapsed nanoseconds, so at drift 0.25 the target crosses a
            // quarter of the width per second, whatever the frame rate.
            targetX += drift * (now - lastFrame) / 1e9f;
            // Clamping and flipping the sign makes the target bounce between 20% and 80% of the
            // width.
            if (targetX > 0.8f) { targetX = 0.8f; drift = -Math.abs(drift); }
            if (targetX < 0.2f) { targetX = 0.2f; drift = Math.abs(drift); }
        }
        lastFrame = now;
        float r = Math.min(getWidth(), getHeight()) * 0.18f;
        paint.setStyle(Paint.Style.FILL);
        // Drawn from outermost to innermost so each smaller disc covers the centre of the last.
        // Each drawn ring spans two scoring bands of 0.1 radius.
        for (int ring = 5; ring >= 1; ring--) {
            paint.setColor(ring % 2 == 0 ? 0xFFFFFFFF : 0xFFF44336);
            canvas.drawCircle(targetX * getWidth(), getHeight() * 0.25f, r * ring / 5f, paint);
        }
        textPaint.setColor(getColor(R.color.tg_text_secondary));
        textPaint.setTextSize(dp(16));
        canvas.drawText((DARTS - thrown) + " \u2193", getWidth() / 2f, getHeight() - dp(20), textPaint);
        // The frame loop stops on its own once isGameOver is set.
        if (!isGameOver) postOnAnimation(frame);
    }
}
