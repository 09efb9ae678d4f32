/*
 * Runs reaction rounds as a timer loop: nextRound arms turnGreen after a random delay, turnGreen
 * clears waiting and stamps greenAt, and each tap adds now minus greenAt to a running total until
 * ROUNDS taps are counted. The posted runnable and the touch handler share waiting and greenAt,
 * and the pending callback is removed before each re-post and on detach, so at most one turnGreen
 * stays armed.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.Random;

/**
 * Reaction: wait for the screen to turn green, then tap as fast as possible. Five rounds; a tap
 * before green ends the game. The score is the average reaction time in ms (lower is better).
 */
public final class ReflexGameView extends DesktopView {
    public static final int ROUNDS = 5;
    public final Random random = new Random();
    public int round;
    public long total;
    public long greenAt;
    public boolean waiting;
    public final Runnable turnGreen = () -> {
        waiting = false;
        greenAt = System.currentTimeMillis();
        invalidate();
    };

    public ReflexGameView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        round = 0;
        total = 0;
        isGameOver = false;
        updateScore(0);
        nextRound();
    }

    @Override
    public boolean lowerIsBetter() {
        return true;
    }

    @Override
    public int par() {
        return 300;
    }

    public void nextRound() {
        waiting = true;
        greenAt = 0;
        removeCallbacks(turnGreen);
        // The delay is 1200 ms plus 0 to 2499 ms, so green comes about 1.2 to 3.7 s after the
        // round starts.
        postDelayed(turnGreen, 1200 + random.nextInt(2500));
        invalidate();
    }

    /** Registers a tap at the given time; false when it came before green. */
    public boolean tap(long now) {
        if (waiting) {
            // Cancelled so the screen does not still turn green after the early tap.
            removeCallbacks(turnGreen);
            showResult(0, getString(new Object[0], R.string.game_over), null, FeedbackEffect.WRONG);
            return false;
        }
        total += now - greenAt;
        round++;
        playEffect(FeedbackEffect.TAP);
        // The mean uses integer division over the rounds so far; for example, 250 ms and 311 ms
        // give a total of 561 and an average of 280.
        int average = (int) (total / round);
        updateScore(average);
        if (round >= ROUNDS) {
            showResult(average, getString(new Object[0], R.string.game_over), average + " ms", FeedbackEffect.WIN);
        } else {
            nextRound();
        }
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) tap(System.currentTimeMillis());
    }

    @Override
    public void drawGame(Canvas canvas) {
        // Red while waiting, and green once turnGreen has run.
        canvas.drawColor(waiting ? 0xFFC62828 : 0xFF2E7D32);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(dp(32));
        canvas.drawText((round + 1) + " / " + ROUNDS, getWidth() / 2f, getHeight() / 2f, textPaint);
    }

    @Override
    public void onDetachedFromWindow() {
        removeCallbacks(turnGreen);
        super.onDetachedFromWindow();
    }
}
