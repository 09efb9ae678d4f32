/*
 * Runs an 8x8 nonogram. resetGame builds a random picture from the challenge seed and clears the
 * board. drawGame lays out the grid with room for clues and stores cell, left and top, which
 * handleTouch uses to map touches back to cells. Taps go through fill, which records a fill or a
 * mistake and checks for a win; long presses only toggle empty marks.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.Random;

/**
 * Picture cross (nonogram) on 8x8: the numbers beside each row and above each column give the
 * runs of filled cells in it. Tap a cell to fill it, long-press to mark it empty. Solved when
 * every row and column matches its clues; filling a cell the picture leaves empty counts as a
 * mistake. The score is 10 minus the mistakes (at least 1).
 */
public final class PictureCrossView extends DesktopView {
    /**
     * Board side; cells are indexed row * N + col.
     */
    public static final int N = 8;
    /**
     * The hidden solution: true means the cell is filled.
     */
    public final boolean[] picture = new boolean[N * N];
    /** 0 open, 1 filled, 2 marked empty. */
    public final int[] cells = new int[N * N];
    /**
     * Wrong fills so far; each one lowers the final score.
     */
    public int mistakes;
    /**
     * Time of the last touch-down, used to tell a long press from a tap.
     */
    public long downAt;

    public PictureCrossView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        // The same seed gives the same picture, so each challenge is repeatable.
        Random random = ChallengeSeed.random(challengeSeed);
        // About 58% of cells are filled.
        for (int i = 0; i < N * N; i++) picture[i] = random.nextInt(100) < 58;
        java.util.Arrays.fill(cells, 0);
        mistakes = 0;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    /** The clue runs of a row (or column when {@code column}). */
    public String clue(int index, boolean column, String separator) {
        StringBuilder sb = new StringBuilder();
        int run = 0;
        // Runs one step past the board, so a run that ends on the last cell is still written; the
        // row 11011100 gives "2 3".
        for (int k = 0; k <= N; k++) {
            // A column reads down the cells at k*N + index, and a row reads across at index*N + k.
            boolean on = k < N && picture[column ? k * N + index : index * N + k];
            if (on) run++;
            else if (run > 0) {
                if (sb.length() > 0) sb.append(separator);
                sb.append(run);
                run = 0;
            }
        }
        // A line with no filled cells shows "0", never an empty clue.
        return sb.length() == 0 ? "0" : sb.toString();
    }

    public boolean solved() {
        // Only cells the picture fills must be filled; the others may be open or marked, and a
        // wrong fill always becomes a mark.
        for (int i = 0; i < N * N; i++) if (picture[i] && cells[i] != 1) return false;
        return true;
    }

    /** Fills a cell; returns whether the picture has it. */
    public boolean fill(int i) {
        // Only open cells react, so taps on filled or marked cells do nothing.
        if (cells[i] != 0) return false;
        // A wrong fill is turned into a mark, so the same cell cannot count as a mistake twice.
        if (!picture[i]) {
            cells[i] = 2;
            mistakes++;
            playEffect(FeedbackEffect.WRONG);
            return false;
        }
        cells[i] = 1;
        playEffect(FeedbackEffect.PENCIL);
        if (solved()) {
            // Ten points minus one per mistake, never below 1; 3 mistakes give 7 and 12 give 1.
            showResult(Math.max(1, 10 - mistakes), getString(new Object[0], R.string.game_you_win), null, FeedbackEffect.WIN);
        }
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Before the first draw cell is not set, so touches are ignored.
        if (cell <= 0) return;
        // Only the lift acts; the press just records its time.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downAt = event.getEventTime();
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return;
        // Inverts the layout from drawGame; floor keeps touches left of or above the grid negative
        // so the bounds check rejects them.
        int col = (int) Math.floor((event.getX() - left) / cell), row = (int) Math.floor((event.getY() - top) / cell);
        if (col < 0 || row < 0 || col >= N || row >= N) return;
        int i = row * N + col;
        // Held longer than 400ms counts as a long press.
        if (event.getEventTime() - downAt > 400) {
            // Toggles between open and marked; a filled cell keeps its fill.
            if (cells[i] != 1) cells[i] = cells[i] == 2 ? 0 : 2;
        } else {
            fill(i);
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        // N + 3 cells fit the short side: the grid plus three cells of space for clues. On a
        // 1080-pixel width a cell is about 98 pixels.
        cell = Math.min(getWidth(), getHeight()) / (N + 3f);
        // Centres the grid, then shifts it one cell right and down to make room for the clue text;
        // in the example left is about 245.
        left = (getWidth() - cell * N) / 2f + cell;
        top = (getHeight() - cell * N) / 2f + cell;
        textPaint.setColor(getColor(R.color.tg_text_primary));
        textPaint.setTextSize(cell * 0.32f);
        for (int k = 0; k < N; k++) {
            textPaint.setTextAlign(android.graphics.Paint.Align.RIGHT);
            // Row clues are right-aligned just left of the grid, on the row's text baseline.
            canvas.drawText(clue(k, false, " "), left - dp(4), top + (k + 0.65f) * cell, textPaint);
            textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
            // Column clues are split into separate numbers and stacked upward, so the last run
            // sits nearest the grid.
            String[] parts = clue(k, true, " ").split(" ");
            for (int p = 0; p < parts.length; p++) {
                // Each number above sits 0.36 of a cell higher than the one below it.
                canvas.drawText(parts[p], left + (k + 0.5f) * cell, top - dp(4) - (parts.length - 1 - p) * cell * 0.36f, textPaint);
            }
        }
        for (int i = 0; i < N * N; i++) {
            float x = left + (i % N) * cell, y = top + (i / N) * cell;
            // Filled cells are dark; open and marked cells take the light or dark theme's
            // background.
            paint.setColor(cells[i] == 1 ? 0xFF263238 : (isDarkTheme() ? 0xFF3A3F4A : 0xFFECEFF1));
            canvas.drawRect(x + 1, y + 1, x + cell - 1, y + cell - 1, paint);
            if (cells[i] == 2) {
                paint.setColor(0xFFE57373);
                paint.setStrokeWidth(dp(2));
                canvas.drawLine(x + cell * 0.3f, y + cell * 0.3f, x + cell * 0.7f, y + cell * 0.7f, paint);
                canvas.drawLine(x + cell * 0.7f, y + cell * 0.3f, x + cell * 0.3f, y + cell * 0.7f, paint);
            }
        }
    }
}
