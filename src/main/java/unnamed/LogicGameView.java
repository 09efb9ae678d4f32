/*
 * Plays code breaker on a DesktopView. resetGame draws a new code from the Random given by
 * ChallengeSeed. handleTouch maps a tap below the board to a palette colour, addPeg fills the
 * current row and scores it once it is full, and drawGame lays out the board and the palette.
 * drawGame sets cell, left and top, and handleTouch reads cell, so a tap before the first draw
 * that leaves cell at 0 or below is ignored.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.Random;

/**
 * Code breaker: guess the hidden code of 4 pegs in 6 colours within 10 tries. Tap the palette to
 * fill the current row; a full row is scored with black pins (right colour, right place) and
 * white pins (right colour, wrong place). The score is 11 minus the tries used.
 */
public final class LogicGameView extends DesktopView {
    public static final int PEGS = 4, COLOURS = 6, TRIES = 10;
    public static final int[] PALETTE = {0xFFF44336, 0xFF3D7BFF, 0xFF4CAF50, 0xFFFFC107, 0xFF9C27B0, 0xFFFF7A45};
    public final int[] code = new int[PEGS];
    public final int[][] guesses = new int[TRIES][PEGS];
    /**
     * pins[r] holds {black, white} for scored row r.
     */
    public final int[][] pins = new int[TRIES][2];
    /**
     * row is the guess being filled (0 to TRIES), and filled is the number of pegs already placed
     * in that row.
     */
    public int row, filled;

    public LogicGameView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        Random random = ChallengeSeed.random(challengeSeed);
        for (int i = 0; i < PEGS; i++) code[i] = random.nextInt(COLOURS);
        row = 0;
        filled = 0;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    /** Black and white pins for a guess against the code. */
    public static int[] score(int[] code, int[] guess) {
        int black = 0, white = 0;
        // Pegs that match in place count as black. The remaining pegs are tallied per colour in a
        // (code) and b (guess), and each colour adds min(a, b) to white. Example: code 0,1,1,2
        // against guess 1,1,0,0 gives black 1 at position 1, leftovers a = [1,1,1] and b =
        // [2,1,0], so white = 1 + 1 + 0 = 2.
        int[] a = new int[COLOURS], b = new int[COLOURS];
        for (int i = 0; i < code.length; i++) {
            if (code[i] == guess[i]) black++;
            else { a[code[i]]++; b[guess[i]]++; }
        }
        for (int c = 0; c < COLOURS; c++) white += Math.min(a[c], b[c]);
        return new int[]{black, white};
    }

    public void addPeg(int colour) {
        // The fourth peg of a row falls through to the scoring below.
        guesses[row][filled++] = colour;
        playEffect(FeedbackEffect.PEG);
        if (filled < PEGS) return;
        pins[row] = score(code, guesses[row]);
        row++;
        filled = 0;
        // While the game runs, the score shown is the number of rows used.
        updateScore(row);
        if (pins[row - 1][0] == PEGS) {
            // A win on row r (counted from 1) scores TRIES + 1 - r, so solving on the first try
            // gives 10 and on the tenth try gives 1.
            showResult(TRIES + 1 - row, getString(new Object[0], R.string.game_you_win), null, FeedbackEffect.WIN);
        } else if (row == TRIES) {
            // Ten scored rows without four black pins end the game with a score of 0.
            showResult(0, getString(new Object[0], R.string.game_over), null, FeedbackEffect.LOSE);
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || cell <= 0) return;
        // Only taps below the ten board rows plus an 8 dp gap count; taps on the board itself are
        // ignored.
        if (event.getY() > top + TRIES * cell + dp(8)) {
            // The palette splits the full width into six equal slots, so x divided by the slot
            // width gives the colour index. For example, on a 600 px wide view, x = 250 lands in
            // slot 2.
            int colour = (int) (event.getX() / (getWidth() / (float) COLOURS));
            if (colour >= 0 && colour < COLOURS) addPeg(colour);
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        // cell is the smaller of a seventh of the width and the height left after 80 dp divided by
        // TRIES + 1. For example, 700 by 1200 px with dp(80) = 240 gives min(100, 960 / 11 ≈ 87.3)
        // = 87.3.
        cell = Math.min(getWidth() / 7f, (getHeight() - dp(80)) / (TRIES + 1f));
        // Centres a block six cells wide that holds the four peg columns and the pins drawn from
        // 4.5 cells.
        left = (getWidth() - cell * 6) / 2f;
        top = dp(8);
        for (int r = 0; r < TRIES; r++) {
            for (int k = 0; k < PEGS; k++) {
                // Rows before row are complete, and in the current row only the first filled pegs
                // are set. All other slots draw in a grey that depends on the theme.
                boolean set = r < row || (r == row && k < filled);
                paint.setColor(set ? PALETTE[guesses[r][k]] : (isDarkTheme() ? 0xFF2A2F3A : 0xFFD6DAE2));
                canvas.drawCircle(left + (k + 0.5f) * cell, top + (r + 0.5f) * cell, cell * 0.35f, paint);
            }
            if (r < row) {
                // Black pins are drawn first, then white ones, in a 2 by 2 grid to the right of
                // the pegs, where pin p sits at column p % 2 and line p / 2.
                for (int p = 0; p < pins[r][0] + pins[r][1]; p++) {
                    paint.setColor(p < pins[r][0] ? 0xFF111111 : 0xFFFFFFFF);
                    canvas.drawCircle(left + cell * 4.5f + (p % 2) * cell * 0.4f, top + r * cell + cell * 0.3f + (p / 2) * cell * 0.4f,
                            cell * 0.13f, paint);
                }
            }
        }
        float slot = getWidth() / (float) COLOURS;
        for (int c = 0; c < COLOURS; c++) {
            paint.setColor(PALETTE[c]);
            // Palette circles sit 40 dp below the board, with a radius of 40% of the slot width
            // capped at 56 dp.
            canvas.drawCircle((c + 0.5f) * slot, top + TRIES * cell + dp(40), Math.min(slot, dp(56)) * 0.4f, paint);
        }
    }
}
