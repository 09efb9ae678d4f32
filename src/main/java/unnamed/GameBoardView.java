/*
 * Plays Sudoku on four 81-cell arrays indexed row * 9 + col: the solution, the current entries,
 * the givens and the pencil marks. resetGame makes a full solution and a set of givens with a
 * unique solution on a new thread, then posts them back through BackgroundTask2, tagged with the
 * request id current when that thread started. Until loaded is true, taps are ignored and no
 * numbers are drawn. enter writes a number or a pencil mark and recomputes status against the
 * solution; a solved board reports the seconds taken. drawGame sets cell, left and top, which
 * handleTouch reads to map taps to cells and pad keys.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.Random;

/**
 * Sudoku. The puzzle (a full grid and the givens, with a unique solution) is made on a
 * background thread and handed back by BackgroundTask2 kind 14. Tap a cell, then a number of the
 * pad below; the pencil key switches to pencil marks, the last key erases. Wrong numbers are
 * shown in red. The score is the seconds taken (lower is better).
 */
public final class GameBoardView extends DesktopView {
    /** The solution. */
    public final int[] grid = new int[81];
    /** The current entries, 0 for empty. */
    public final int[] cells = new int[81];
    /** The givens, 0 where the player fills in. */
    public final int[] startCells = new int[81];
    /** Pencil marks: bit n set for number n. */
    public final int[] marks = new int[81];
    /**
     * Cleared on every reset; while it is false, enter, handleTouch and the number drawing are
     * skipped.
     */
    public boolean loaded;
    /**
     * Incremented on each reset and sent with the generated puzzle, so that puzzle can be matched
     * to the request that made it.
     */
    public int puzzleRequestId;
    /** 0 playing, 1 some entry is wrong, 2 solved. */
    public int status;
    /**
     * The index of the chosen cell, row * 9 + col, or -1 for none.
     */
    public int selected = -1;
    public boolean pencil;

    public GameBoardView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        loaded = false;
        selected = -1;
        isGameOver = false;
        updateScore(0);
        final int id = ++puzzleRequestId;
        // Generation draws only on a Random built from this seed, so a challenge seed always
        // yields the same puzzle.
        final long seed = challengeSeed != null ? challengeSeed.seed : new Random().nextLong();
        new Thread(() -> {
            int[] solution = new int[81];
            Random random = new Random(seed);
            fill(solution, 0, random);
            int[] givens = solution.clone();
            Integer[] order = new Integer[81];
            for (int i = 0; i < 81; i++) order[i] = i;
            // Cells are emptied in a random order. A cell is put back if emptying it leaves
            // anything but exactly one solution, so the givens keep a unique solution.
            java.util.Collections.shuffle(java.util.Arrays.asList(order), random);
            for (int i : order) {
                int kept = givens[i];
                givens[i] = 0;
                if (countSolutions(givens.clone(), 0, 2) != 1) givens[i] = kept;
            }
            // View.post hands the result to the UI thread, away from the generating thread.
            post(new BackgroundTask2(this, id, solution, givens, (byte) 14));
        }).start();
        // The timer starts at reset, so the time spent generating counts toward the score.
        startedAt = System.currentTimeMillis();
        invalidate();
    }

    @Override
    public boolean lowerIsBetter() {
        return true;
    }

    /**
     * One loop checks the row, the column and the 3x3 box together. For index 40 (row 4, col 4), k
     * walks row 4, column 4, and the box starting at (3, 3) through (3 + k / 3, 3 + k % 3).
     */
    public static boolean allowed(int[] g, int index, int n) {
        int r = index / 9, c = index % 9, br = r / 3 * 3, bc = c / 3 * 3;
        for (int k = 0; k < 9; k++) {
            if (g[r * 9 + k] == n || g[k * 9 + c] == n || g[(br + k / 3) * 9 + bc + k % 3] == n) return false;
        }
        return true;
    }

    /**
     * Fills the grid by backtracking. Each empty cell tries 1..9 starting from a random offset;
     * for example, start 6 tries 7, 8, 9, 1 … 6, so the random start varies the grid that results.
     */
    public static boolean fill(int[] g, int index, Random random) {
        if (index == 81) return true;
        if (g[index] != 0) return fill(g, index + 1, random);
        int start = random.nextInt(9);
        for (int k = 0; k < 9; k++) {
            int n = (start + k) % 9 + 1;
            if (!allowed(g, index, n)) continue;
            g[index] = n;
            if (fill(g, index + 1, random)) return true;
        }
        // The cell is cleared on failure, so the caller sees it empty again before trying its next
        // number.
        g[index] = 0;
        return false;
    }

    /** The number of solutions, counting no further than {@code limit}. */
    public static int countSolutions(int[] g, int index, int limit) {
        while (index < 81 && g[index] != 0) index++;
        // With no empty cell left, this branch counts as exactly one solution.
        if (index == 81) return 1;
        int found = 0;
        // Passing limit - found down means a call never returns more than limit; with limit 2 the
        // search stops as soon as a second solution is found.
        for (int n = 1; n <= 9 && found < limit; n++) {
            if (!allowed(g, index, n)) continue;
            g[index] = n;
            found += countSolutions(g, index + 1, limit - found);
        }
        // Restores the cell, so g is left as it was on entry.
        g[index] = 0;
        return found;
    }

    /**
     * Any wrong entry gives 1, even on a full board; 2 needs every cell filled and equal to grid.
     */
    public int computeStatus() {
        boolean wrong = false, full = true;
        for (int i = 0; i < 81; i++) {
            if (cells[i] == 0) full = false;
            else if (cells[i] != grid[i]) wrong = true;
        }
        return wrong ? 1 : full ? 2 : 0;
    }

    /** Enters a number (0 erases) in the selected cell; false for a given or no selection. */
    public boolean enter(int n) {
        // Givens cannot be changed, and nothing can be entered before the puzzle has loaded.
        if (!loaded || selected < 0 || startCells[selected] != 0) return false;
        if (pencil && n > 0) {
            // Pencil mode toggles bit n: marks 0b100 with n 2 becomes 0. n 0 skips this branch and
            // erases even in pencil mode.
            marks[selected] ^= 1 << n;
        } else {
            cells[selected] = n;
            marks[selected] = 0;
            // A number that differs from the solution plays the wrong sound; a correct number or
            // an erase plays the pencil sound.
            playEffect(n != 0 && n != grid[selected] ? FeedbackEffect.WRONG : FeedbackEffect.PENCIL);
        }
        status = computeStatus();
        if (status == 2) {
            // At least 1 second is reported; for example, 754321 ms elapsed gives 754.
            int seconds = (int) Math.max(1, (System.currentTimeMillis() - startedAt) / 1000);
            showResult(seconds, getString(new Object[0], R.string.game_you_win), seconds + " s", FeedbackEffect.WIN);
        }
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || cell <= 0 || !loaded) return;
        float x = event.getX(), y = event.getY();
        // The area below the grid is the pad of 11 equal keys: keys 0..8 enter 1..9, key 9 toggles
        // pencil mode and key 10 erases. With width 1100, x 950 gives key 9.
        if (y > top + cell * 9 + dp(8)) {
            int key = (int) (x / (getWidth() / 11f));
            if (key >= 0 && key < 9) enter(key + 1);
            else if (key == 9) pencil = !pencil;
            else if (key == 10) enter(0);
            return;
        }
        int col = (int) Math.floor((x - left) / cell), row = (int) Math.floor((y - top) / cell);
        // A tap outside the 9x9 grid leaves the selection unchanged.
        if (col >= 0 && row >= 0 && col < 9 && row < 9) selected = row * 9 + col;
    }

    @Override
    public void drawGame(Canvas canvas) {
        // The cell size fits the grid within 96% of the width and 75% of the height, which leaves
        // room for the pad.
        cell = Math.min(getWidth() * 0.96f, getHeight() * 0.75f) / 9f;
        left = (getWidth() - cell * 9) / 2f;
        top = dp(8);
        int primary = getColor(R.color.tg_text_primary);
        for (int i = 0; i < 81; i++) {
            float x = left + (i % 9) * cell, y = top + (i / 9) * cell;
            // Cells holding the same number as the selected cell are tinted.
            boolean sameNumber = selected >= 0 && cells[selected] != 0 && cells[i] == cells[selected];
            paint.setColor(i == selected ? 0xFFBBDEFB : sameNumber ? 0xFFE3F2FD : (isDarkTheme() ? 0xFF22262E : 0xFFFFFFFF));
            canvas.drawRect(x, y, x + cell, y + cell, paint);
            if (!loaded) continue;
            if (cells[i] != 0) {
                textPaint.setTextSize(cell * 0.6f);
                // Givens use the text colour, wrong entries red and correct entries blue.
                textPaint.setColor(startCells[i] != 0 ? primary : cells[i] != grid[i] ? 0xFFE53935 : 0xFF1E88E5);
                canvas.drawText(String.valueOf(cells[i]), x + cell / 2f, y + cell / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
            } else if (marks[i] != 0) {
                textPaint.setTextSize(cell * 0.25f);
                textPaint.setColor(getColor(R.color.tg_text_secondary));
                for (int n = 1; n <= 9; n++) {
                    if ((marks[i] & (1 << n)) == 0) continue;
                    // Marks sit in a 3x3 grid of thirds inside the cell; for example, n 5 lands in
                    // the middle third both across and down.
                    canvas.drawText(String.valueOf(n), x + ((n - 1) % 3 + 0.5f) * cell / 3f, y + ((n - 1) / 3 + 0.8f) * cell / 3f, textPaint);
                }
            }
        }
        paint.setColor(primary);
        for (int k = 0; k <= 9; k++) {
            // Every third line is thicker, which outlines the 3x3 boxes.
            paint.setStrokeWidth(k % 3 == 0 ? dp(2) : dp(0.5f));
            canvas.drawLine(left, top + k * cell, left + 9 * cell, top + k * cell, paint);
            canvas.drawLine(left + k * cell, top, left + k * cell, top + 9 * cell, paint);
        }
        float key = getWidth() / 11f, keyY = top + cell * 9 + dp(16) + key / 2f;
        textPaint.setTextSize(key * 0.5f);
        for (int k = 0; k < 11; k++) {
            textPaint.setColor(k == 9 && pencil ? 0xFF1E88E5 : primary);
            String label = k < 9 ? String.valueOf(k + 1) : k == 9 ? "\u270E" : "\u232B";
            canvas.drawText(label, (k + 0.5f) * key, keyY, textPaint);
        }
    }
}
