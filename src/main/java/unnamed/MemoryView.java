/*
 * Memory card game on a 4 by 4 grid with eight colour pairs. resetGame deals a shuffled deck
 * seeded from challengeSeed; taps go through cellAt to flip, which tracks the turned cards in
 * first and second and marks matches in found. drawGame shows a card face when it is found or is
 * one of the two turned cards. Moves count pairs of turns, and the game ends once every card is
 * found.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.Random;

/**
 * Memory: 8 pairs of face-down cards on a 4x4 grid. Two cards are turned per move; a pair stays
 * up, a mismatch turns back on the next tap. Finished when all pairs are found; fewer moves is
 * better.
 */
public final class MemoryView extends DesktopView {
    public static final int N = 4;
    /**
     * One colour per pair value; faces holds indices 0 to 7 into this table.
     */
    public static final int[] COLORS = {0xFFF44336, 0xFF3D7BFF, 0xFF4CAF50, 0xFFFFC107, 0xFF9C27B0, 0xFF00BCD4,
            0xFFFF7A45, 0xFF795548};
    public final int[] faces = new int[N * N];
    public final boolean[] found = new boolean[N * N];
    /**
     * first is the card turned up awaiting its partner, second the mismatching partner left
     * showing; -1 means none.
     */
    public int first = -1;
    public int second = -1;

    public MemoryView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        // i / 2 places two cards of each value, 0 0 1 1 ... 7 7, before the shuffle.
        for (int i = 0; i < N * N; i++) faces[i] = i / 2;
        Random random = ChallengeSeed.random(challengeSeed);
        // Fisher–Yates shuffle: each position swaps with a random one at or before it, so every
        // order is possible.
        for (int i = faces.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int t = faces[i];
            faces[i] = faces[j];
            faces[j] = t;
        }
        java.util.Arrays.fill(found, false);
        first = -1;
        second = -1;
        moves = 0;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    @Override
    public boolean lowerIsBetter() {
        return true;
    }

    @Override
    public int par() {
        return 12;
    }

    /** Turns a card; false when it is already up. */
    public boolean flip(int index) {
        // Both cards of the mismatch are hidden, and this same tap then turns a fresh first card.
        if (second >= 0) {
            // A shown mismatch turns back before the next card.
            first = -1;
            second = -1;
        }
        // Rejects a card already matched or tapping the turned card a second time; neither counts
        // as a move.
        if (found[index] || index == first) return false;
        playEffect(FeedbackEffect.CARD_FLIP);
        if (first < 0) {
            first = index;
            return true;
        }
        // A move is counted only when the second card of a pair is turned.
        moves++;
        updateScore(moves);
        if (faces[first] == faces[index]) {
            found[first] = true;
            found[index] = true;
            // second stays -1 on a match, so the next tap starts a fresh pair without any
            // clearing.
            first = -1;
            playEffect(FeedbackEffect.MATCH);
            boolean all = true;
            // The game ends only once all sixteen cards are marked found.
            for (boolean f : found) all &= f;
            if (all) {
                showResult(moves, getString(new Object[0], R.string.game_you_win),
                        getString(new Object[]{moves}, R.string.game_moves), FeedbackEffect.WIN);
            }
        } else {
            second = index;
        }
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        int index = cellAt(event, N);
        if (index >= 0) flip(index);
    }

    @Override
    public void drawGame(Canvas canvas) {
        layoutGrid(N, 0.92f);
        float pad = cell * 0.06f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < N * N; i++) {
            float x = left + (i % N) * cell;
            float y = top + (i / N) * cell;
            boolean up = found[i] || i == first || i == second;
            scratchRect.set(x + pad, y + pad, x + cell - pad, y + cell - pad);
            paint.setColor(up ? 0xFFFFFFFF : 0xFF3D7BFF);
            canvas.drawRoundRect(scratchRect, cell * 0.12f, cell * 0.12f, paint);
            if (up) {
                paint.setColor(COLORS[faces[i]]);
                // Found pairs are drawn dimmed; alpha is reset because the paint is shared with
                // the following cards.
                paint.setAlpha(found[i] ? 150 : 255);
                canvas.drawCircle(x + cell / 2f, y + cell / 2f, cell * 0.28f, paint);
                paint.setAlpha(255);
            }
        }
    }
}
