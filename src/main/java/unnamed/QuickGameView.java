/*
 * Draws four pads in a two-by-two grid and plays back a random sequence through the showNext
 * runnable, which posts itself to light one pad at a time with a dark gap after each. While
 * playback runs (showing at 0 or more) taps are ignored; each right tap moves input on, and
 * finishing the sequence scores its length and starts the next round. The Random comes from
 * challengeSeed.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Simon says: four pads light up in a sequence that grows by one each round; tap them back in
 * the same order. A wrong pad ends the game; the score is the longest sequence repeated.
 */
public final class QuickGameView extends DesktopView {
    public static final int[] COLORS = {0xFF4CAF50, 0xFFF44336, 0xFFFFC107, 0xFF3D7BFF};
    public final ArrayList<Integer> sequence = new ArrayList<>();
    public final Random random;
    /**
     * Index in sequence of the pad the player has to tap next.
     */
    public int input;
    /**
     * Next sequence index to light during playback, or -1 once playback is over and taps count.
     */
    public int showing = -1;
    /**
     * Pad drawn at full alpha, or -1 for none.
     */
    public int lit = -1;
    public final Runnable showNext = new Runnable() {
        @Override
        public void run() {
            // Each step either turns the lit pad off for a 180 ms gap or lights the next pad for
            // 450 ms; for a two-pad sequence that is light, gap, light, gap, then showing goes to
            // -1 and input opens.
            if (lit >= 0) {
                lit = -1;
                postDelayed(this, 180);
            } else if (showing < sequence.size()) {
                lit = sequence.get(showing++);
                playEffect(FeedbackEffect.BUTTON);
                postDelayed(this, 450);
            } else {
                showing = -1;
            }
            invalidate();
        }
    };

    public QuickGameView(GameActivity host) {
        super(host);
        random = ChallengeSeed.random(challengeSeed);
        resetGame();
    }

    @Override
    public void resetGame() {
        sequence.clear();
        isGameOver = false;
        updateScore(0);
        nextRound();
    }

    public void nextRound() {
        sequence.add(random.nextInt(4));
        input = 0;
        showing = 0;
        lit = -1;
        // Dropping any pending step first keeps two playback chains from running at once.
        removeCallbacks(showNext);
        postDelayed(showNext, 600);
    }

    /** The player's pad; returns whether it was the right one. */
    public boolean press(int pad) {
        if (showing >= 0) return false;
        if (sequence.get(input) != pad) {
            // The score shown is one less than the sequence length, the last round fully repeated:
            // a miss in a five-pad round scores 4.
            showResult(sequence.size() - 1, getString(new Object[0], R.string.game_over), null, FeedbackEffect.WRONG);
            return false;
        }
        playEffect(FeedbackEffect.BUTTON);
        input++;
        if (input == sequence.size()) {
            updateScore(sequence.size());
            nextRound();
        }
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) return;
        // Left or right half gives 0 or 1 and the bottom half adds 2, matching drawGame, where i %
        // 2 is the column and i / 2 the row; a tap at the bottom right is pad 3.
        int pad = (event.getX() < getWidth() / 2f ? 0 : 1) + (event.getY() < getHeight() / 2f ? 0 : 2);
        press(pad);
    }

    @Override
    public void drawGame(Canvas canvas) {
        float w = getWidth() / 2f, h = getHeight() / 2f, pad = dp(8);
        for (int i = 0; i < 4; i++) {
            float x = (i % 2) * w, y = (i / 2) * h;
            paint.setColor(COLORS[i]);
            paint.setAlpha(i == lit ? 255 : 110);
            scratchRect.set(x + pad, y + pad, x + w - pad, y + h - pad);
            canvas.drawRoundRect(scratchRect, dp(24), dp(24), paint);
        }
        paint.setAlpha(255);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops posted playback steps so none run after the view leaves the window.
        removeCallbacks(showNext);
        super.onDetachedFromWindow();
    }
}
