package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

/**
 * Four in a row on 7 columns and 6 rows against the phone. A tap on a column drops the
 * player's disc to its lowest free row; a full column is an illegal move. The phone wins when it
 * can, blocks a winning drop, else prefers central columns that do not hand the player a win.
 * A win scores 10 plus the empty cells left, a draw 5.
 */
public final class FourView extends DesktopView {
    public static final int COLS = 7;
    public static final int ROWS = 6;
    /** [row][col], row 0 at the top; 0 empty, 1 player, 2 phone. */
    public final int[][] grid = new int[ROWS][COLS];

    public FourView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        for (int[] row : grid) java.util.Arrays.fill(row, 0);
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    /** The row a disc dropped in the column lands on, or -1 when the column is full. */
    public int landingRow(int col) {
        if (col < 0 || col >= COLS) return -1;
        for (int r = ROWS - 1; r >= 0; r--) if (grid[r][col] == 0) return r;
        return -1;
    }

    public boolean connectsFour(int row, int col) {
        int who = grid[row][col];
        int[][] dirs = {{0, 1}, {1, 0}, {1, 1}, {1, -1}};
        for (int[] d : dirs) {
            int count = 1;
            for (int s = -1; s <= 1; s += 2) {
                int r = row + d[0] * s;
                int c = col + d[1] * s;
                while (r >= 0 && r < ROWS && c >= 0 && c < COLS && grid[r][c] == who) {
                    count++;
                    r += d[0] * s;
                    c += d[1] * s;
                }
            }
            if (count >= 4) return true;
        }
        return false;
    }

    public boolean wouldWin(int col, int who) {
        int row = landingRow(col);
        if (row < 0) return false;
        grid[row][col] = who;
        boolean wins = connectsFour(row, col);
        grid[row][col] = 0;
        return wins;
    }

    public int phoneColumn() {
        for (int who = 2; who >= 1; who--) {
            for (int c = 0; c < COLS; c++) if (wouldWin(c, who)) return c;
        }
        int fallback = -1;
        for (int c : new int[]{3, 2, 4, 1, 5, 0, 6}) {
            int row = landingRow(c);
            if (row < 0) continue;
            if (fallback < 0) fallback = c;
            grid[row][c] = 2;
            boolean givesWin = wouldWin(c, 1);
            grid[row][c] = 0;
            if (!givesWin) return c;
        }
        return fallback;
    }

    public int emptyCount() {
        int n = 0;
        for (int[] row : grid) for (int v : row) if (v == 0) n++;
        return n;
    }

    /** Drops the player's disc; false for a full or missing column. */
    public boolean drop(int col) {
        int row = landingRow(col);
        if (isGameOver || row < 0) return false;
        grid[row][col] = 1;
        playEffect(FeedbackEffect.DISC_DROP);
        if (connectsFour(row, col)) {
            showResult(10 + emptyCount(), getString(new Object[0], R.string.game_you_win), null, FeedbackEffect.WIN);
        } else if (emptyCount() == 0) {
            showResult(5, getString(new Object[0], R.string.game_draw), null, FeedbackEffect.DRAW);
        } else {
            int c = phoneColumn();
            int r = landingRow(c);
            grid[r][c] = 2;
            if (connectsFour(r, c)) {
                showResult(0, getString(new Object[0], R.string.game_phone_wins), null, FeedbackEffect.LOSE);
            } else if (emptyCount() == 0) {
                showResult(5, getString(new Object[0], R.string.game_draw), null, FeedbackEffect.DRAW);
            }
        }
        invalidate();
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || cell <= 0) return;
        int col = (int) Math.floor((event.getX() - left) / cell);
        if (col >= 0 && col < COLS) drop(col);
    }

    @Override
    public void drawGame(Canvas canvas) {
        cell = Math.min(getWidth() * 0.94f / COLS, getHeight() * 0.9f / ROWS);
        left = (getWidth() - cell * COLS) / 2f;
        top = (getHeight() - cell * ROWS) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF2F5BD3);
        scratchRect.set(left, top, left + cell * COLS, top + cell * ROWS);
        canvas.drawRoundRect(scratchRect, cell * 0.2f, cell * 0.2f, paint);
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                int v = grid[r][c];
                paint.setColor(v == 1 ? 0xFFFFD54F : v == 2 ? 0xFFF44336 : (isDarkTheme() ? 0xFF15181F : 0xFFFFFFFF));
                canvas.drawCircle(left + (c + 0.5f) * cell, top + (r + 0.5f) * cell, cell * 0.4f, paint);
            }
        }
    }
}
