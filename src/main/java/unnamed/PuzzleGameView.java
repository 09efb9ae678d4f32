/*
 * Runs Minesweeper on three parallel 81-cell arrays: mine, opened and flagged. No mine is placed
 * until the first open, which places them all from challengeSeed with that cell left out and
 * starts the clock. open() flood-fills outward from cells that have no neighbouring mines and
 * checks for a win. handleTouch tells a long press (flag) from a tap (open) by the time between
 * touch down and touch up. drawGame reads the same arrays, together with isGameOver, to draw the
 * board.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.Random;

/**
 * Mines: a 9x9 field with 10 mines. Tap to open a cell (the number tells the mines around; an
 * empty area opens on its own), long-press to flag. The first tap is never a mine. Opening a
 * mine loses; opening all safe cells wins. The score is the seconds taken (lower is better).
 */
public final class PuzzleGameView extends DesktopView {
    public static final int N = 9, MINES = 10;
    public final boolean[] mine = new boolean[N * N];
    public final boolean[] opened = new boolean[N * N];
    public final boolean[] flagged = new boolean[N * N];
    /**
     * False after resetGame and until the first open; open() checks it before reading mine.
     */
    public boolean placed;
    /**
     * Event time of the latest ACTION_DOWN, compared on ACTION_UP to detect a long press.
     */
    public long downAt;

    public PuzzleGameView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        java.util.Arrays.fill(mine, false);
        java.util.Arrays.fill(opened, false);
        java.util.Arrays.fill(flagged, false);
        placed = false;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    @Override
    public boolean lowerIsBetter() {
        return true;
    }

    public void placeMines(int safe) {
        Random random = ChallengeSeed.random(challengeSeed);
        int n = 0;
        // Draws random cells until ten distinct ones are mines, skipping the safe cell and any
        // repeats, so the loop may draw more than ten times.
        while (n < MINES) {
            int i = random.nextInt(N * N);
            if (i == safe || mine[i]) continue;
            mine[i] = true;
            n++;
        }
        placed = true;
        // The time is taken at the first open rather than at reset, so the win time counts from
        // the first tap.
        startedAt = System.currentTimeMillis();
    }

    public int around(int i) {
        int n = 0;
        for (int dr = -1; dr <= 1; dr++) for (int dc = -1; dc <= 1; dc++) {
            int r = i / N + dr, c = i % N + dc;
            // Counts only the up to eight in-grid neighbours; the cell itself is left out.
            if ((dr != 0 || dc != 0) && r >= 0 && c >= 0 && r < N && c < N && mine[r * N + c]) n++;
        }
        return n;
    }

    /** Opens a cell; false when it is already open or flagged. */
    public boolean open(int i) {
        if (opened[i] || flagged[i]) return false;
        if (!placed) placeMines(i);
        if (mine[i]) {
            opened[i] = true;
            // A lost game is reported with a score of 0.
            showResult(0, getString(new Object[0], R.string.game_over), null, FeedbackEffect.LOSE);
            return true;
        }
        java.util.ArrayDeque<Integer> queue = new java.util.ArrayDeque<>();
        queue.add(i);
        while (!queue.isEmpty()) {
            int at = queue.poll();
            if (opened[at]) continue;
            opened[at] = true;
            // A numbered cell opens but stops the spread; only a cell with no adjacent mines
            // queues its neighbours. That is why the spread never queues a mine.
            if (around(at) != 0) continue;
            for (int dr = -1; dr <= 1; dr++) for (int dc = -1; dc <= 1; dc++) {
                int r = at / N + dr, c = at % N + dc;
                // Flagged cells are never opened by the spread, so a flag placed on a safe cell
                // stays closed.
                if (r >= 0 && c >= 0 && r < N && c < N && !opened[r * N + c] && !flagged[r * N + c]) queue.add(r * N + c);
            }
        }
        playEffect(FeedbackEffect.TAP);
        int closed = 0;
        for (boolean o : opened) if (!o) closed++;
        // Flagged cells count as closed too. With 81 cells and 10 mines, the game is won once 71
        // cells are open, whatever is flagged.
        if (closed == MINES) {
            int seconds = (int) Math.max(1, (System.currentTimeMillis() - startedAt) / 1000);
            showResult(seconds, getString(new Object[0], R.string.game_you_win), seconds + " s", FeedbackEffect.WIN);
        }
        return true;
    }

    public int cellAt(float x, float y) {
        int col = (int) Math.floor((x - left) / cell), row = (int) Math.floor((y - top) / cell);
        // floor keeps a touch just left of or above the grid negative, so it maps to -1 rather
        // than to column or row 0.
        return col < 0 || row < 0 || col >= N || row >= N ? -1 : row * N + col;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // cell is still 0 before the first draw, so touches are ignored until the grid has been
        // laid out.
        if (cell <= 0) return;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downAt = event.getEventTime();
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return;
        int i = cellAt(event.getX(), event.getY());
        if (i < 0) return;
        // A hold longer than 400 ms toggles the flag on a closed cell. On an opened cell it falls
        // through to open(), which returns false and does nothing.
        if (event.getEventTime() - downAt > 400 && !opened[i]) {
            flagged[i] = !flagged[i];
            playEffect(FeedbackEffect.SWITCH);
        } else {
            open(i);
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        layoutGrid(N, 0.92f);
        textPaint.setTextSize(cell * 0.5f);
        for (int i = 0; i < N * N; i++) {
            float x = left + (i % N) * cell, y = top + (i / N) * cell;
            // Closed cells are slate grey and an opened mine is red; other opened cells use a
            // theme-dependent background.
            paint.setColor(opened[i] ? (mine[i] ? 0xFFF44336 : (isDarkTheme() ? 0xFF3A3F4A : 0xFFECEFF1)) : 0xFF78909C);
            canvas.drawRect(x + 1, y + 1, x + cell - 1, y + cell - 1, paint);
            String label = opened[i] ? (mine[i] ? "\u2739" : around(i) > 0 ? String.valueOf(around(i)) : "")
                    : flagged[i] || (isGameOver && mine[i]) ? (flagged[i] ? "\u2691" : "\u2739") : "";
            if (!label.isEmpty()) {
                textPaint.setColor(opened[i] ? getColor(R.color.tg_text_primary) : 0xFFFFFFFF);
                // Subtracting half of descent + ascent centres the glyph vertically on the cell's
                // midpoint.
                canvas.drawText(label, x + cell / 2f, y + cell / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
            }
        }
    }
}
