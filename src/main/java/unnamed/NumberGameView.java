/*
 * Runs a 1-to-100 guessing game on a 10x10 tap pad. resetGame draws the secret and reopens the
 * full range. Each counted tap goes through guess, which narrows low and high. drawGame lays out
 * the pad from the view size and stores cell, left and top, which handleTouch uses to map taps
 * back to numbers.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.Random;

/**
 * Number guess: find the secret number from 1 to 100. Tap a number on the 10x10 pad; numbers
 * ruled out by "higher"/"lower" are dimmed. The score is 11 minus the guesses (10 at most).
 */
public final class NumberGameView extends DesktopView {
    public int secret;
    /**
     * low and high bound the numbers still possible; only taps inside them count, and only those
     * cells are drawn open.
     */
    public int low;
    public int high;
    public int guesses;

    public NumberGameView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        Random random = ChallengeSeed.random(challengeSeed);
        // nextInt(100) gives 0 to 99, so the secret is 1 to 100.
        secret = 1 + random.nextInt(100);
        low = 1;
        high = 100;
        guesses = 0;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    /** -1 when the secret is lower, 1 when higher, 0 when found. */
    public int guess(int n) {
        guesses++;
        updateScore(guesses);
        if (n == secret) {
            // A find on the third guess scores 8; from the tenth guess on, Math.max holds the
            // score at 1.
            showResult(Math.max(1, 11 - guesses), getString(new Object[0], R.string.game_you_win),
                    getString(new Object[]{guesses}, R.string.game_moves), FeedbackEffect.WIN);
            return 0;
        }
        playEffect(FeedbackEffect.TAP);
        // With secret 57, guessing 40 sets low to 41; a later guess of 70 sets high to 69.
        if (n < secret) low = Math.max(low, n + 1);
        else high = Math.min(high, n - 1);
        return n < secret ? 1 : -1;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || cell <= 0) return;
        int col = (int) Math.floor((event.getX() - left) / cell), row = (int) Math.floor((event.getY() - top) / cell);
        if (col < 0 || row < 0 || col > 9 || row > 9) return;
        // Row 2, column 4 maps to 2*10+4+1 = 25.
        int n = row * 10 + col + 1;
        if (n >= low && n <= high) guess(n);
    }

    @Override
    public void drawGame(Canvas canvas) {
        cell = Math.min(getWidth(), getHeight()) * 0.92f / 10f;
        left = (getWidth() - cell * 10) / 2f;
        top = (getHeight() - cell * 10) / 2f;
        textPaint.setTextSize(cell * 0.4f);
        for (int n = 1; n <= 100; n++) {
            float x = left + ((n - 1) % 10) * cell, y = top + ((n - 1) / 10) * cell;
            boolean open = n >= low && n <= high;
            paint.setColor(open ? 0xFF3D7BFF : (isDarkTheme() ? 0xFF2A2F3A : 0xFFD6DAE2));
            scratchRect.set(x + 2, y + 2, x + cell - 2, y + cell - 2);
            canvas.drawRoundRect(scratchRect, cell * 0.15f, cell * 0.15f, paint);
            textPaint.setColor(open ? 0xFFFFFFFF : getColor(R.color.tg_text_secondary));
            // Subtracting half of descent plus ascent centres the digits vertically in the cell.
            canvas.drawText(String.valueOf(n), x + cell / 2f, y + cell / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
    }
}
