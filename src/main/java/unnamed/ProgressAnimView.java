package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.Random;

/**
 * Moles: moles pop out of nine holes for a moment; whack them before they hide. Each pop is a
 * tick; its hiding is scheduled as TaskRunnable kind 5 and only runs for the tick it belongs to
 * and while the game is on. A whacked mole scores a point; 30 moles make a game, and missing 5
 * ends it early.
 */
public final class ProgressAnimView extends DesktopView {
    public static final int MOLES = 30, MISSES = 5;
    public final Random random = new Random();
    public int targetTick;
    public boolean finished;
    public int mole = -1;
    public int popped, whacked, missed;

    public ProgressAnimView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public boolean needsTapToStart() {
        return true;
    }

    @Override
    public void resetGame() {
        finished = false;
        popped = 0;
        whacked = 0;
        missed = 0;
        mole = -1;
        isGameOver = false;
        updateScore(0);
        postDelayed(this::popNext, 800L);
        invalidate();
    }

    public void popNext() {
        if (finished) return;
        if (!isStarted || !active) {
            postDelayed(this::popNext, 300L);
            return;
        }
        if (popped >= MOLES || missed >= MISSES) {
            finished = true;
            showResult(whacked, getString(new Object[0], R.string.game_over), null,
                    whacked >= MOLES * 2 / 3 ? FeedbackEffect.WIN : FeedbackEffect.LOSE);
            return;
        }
        int tick = ++targetTick;
        mole = random.nextInt(9);
        popped++;
        long stay = Math.max(450L, 1100L - popped * 20L);
        postDelayed(new TaskRunnable(this, tick, (Runnable) this::hide, (byte) 5), stay);
        invalidate();
    }

    /** The mole of the current tick goes down unwhacked. */
    public void hide() {
        if (mole >= 0) missed++;
        mole = -1;
        postDelayed(this::popNext, 250L + random.nextInt(400));
    }

    /** Whacks a hole; returns whether a mole was there. */
    public boolean whack(int hole) {
        if (hole != mole || finished) return false;
        whacked++;
        mole = -1;
        targetTick++;
        playEffect(FeedbackEffect.WHACK);
        updateScore(whacked);
        postDelayed(this::popNext, 250L + random.nextInt(400));
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN || cell <= 0) return;
        int col = (int) Math.floor((event.getX() - left) / cell), row = (int) Math.floor((event.getY() - top) / cell);
        if (col >= 0 && row >= 0 && col < 3 && row < 3) whack(row * 3 + col);
    }

    @Override
    public void drawGame(Canvas canvas) {
        cell = Math.min(getWidth(), getHeight()) * 0.9f / 3f;
        left = (getWidth() - cell * 3) / 2f;
        top = (getHeight() - cell * 3) / 2f;
        canvas.drawColor(0xFF7CB342);
        for (int i = 0; i < 9; i++) {
            float cx = left + (i % 3 + 0.5f) * cell, cy = top + (i / 3 + 0.5f) * cell;
            paint.setColor(0xFF4E342E);
            scratchRect.set(cx - cell * 0.38f, cy + cell * 0.05f, cx + cell * 0.38f, cy + cell * 0.3f);
            canvas.drawOval(scratchRect, paint);
            if (i == mole) {
                paint.setColor(0xFF8D6E63);
                canvas.drawCircle(cx, cy, cell * 0.25f, paint);
                paint.setColor(0xFF212121);
                canvas.drawCircle(cx - cell * 0.08f, cy - cell * 0.05f, cell * 0.03f, paint);
                canvas.drawCircle(cx + cell * 0.08f, cy - cell * 0.05f, cell * 0.03f, paint);
            }
        }
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(dp(16));
        canvas.drawText(whacked + "  \u2716" + missed + "/" + MISSES, getWidth() / 2f, top - dp(8), textPaint);
    }
}
