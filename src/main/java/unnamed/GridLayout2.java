/*
 * Runs a disc-drop game where cells[row][col] holds 0, 1 for the player or 2 for the phone, with
 * row 0 at the top. A tap drops a disc through reserveColumn, and hasPendingSlots ends the game on
 * four in a row or a full grid. Otherwise pendingState and animating block taps while the phone's
 * turn runs 450 ms later. scoreColumn is a depth-limited minimax that places and removes trial
 * discs in cells itself and uses evaluate at the depth limit.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

/**
 * Disc drop against the phone on a 7x6 grid: tap a column to drop a disc (player 1); the phone
 * answers (player 2, ButtonAction kind 3, a minimax search). Four in a row wins. Fewer discs to
 * win scores higher.
 */
public final class GridLayout2 extends DesktopView {
    public static final int ROWS = 6, COLS = 7;
    public final int[][] cells = new int[ROWS][COLS];
    /**
     * Uptime in ms at which each disc was dropped, read by the fall animation in drawGame.
     */
    public final long[][] dropTimes = new long[ROWS][COLS];
    /** 1 while it is the player's turn, 2 while the phone moves, 0 once the game is over. */
    public int pendingState = 1;
    public boolean animating;

    public GridLayout2(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        for (int[] row : cells) java.util.Arrays.fill(row, 0);
        pendingState = 1;
        animating = false;
        moves = 0;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    /** Drops a disc of player into col: returns the row it lands in, or -1 when the column is full. */
    public static int reserveColumn(int[][] grid, int col, int player) {
        // Scans from the bottom row up, so the disc lands on the lowest free cell. The grid is
        // changed in place, so a trial move must be cleared again afterwards.
        for (int r = ROWS - 1; r >= 0; r--) {
            if (grid[r][col] == 0) {
                grid[r][col] = player;
                return r;
            }
        }
        return -1;
    }

    public static boolean isFour(int[][] grid, int player) {
        int[][] dirs = {{0, 1}, {1, 0}, {1, 1}, {1, -1}};
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                for (int[] d : dirs) {
                    // Each cell is tried as the start of a line going right, down, down-right and
                    // down-left; every line of four has one such start.
                    int k = 0;
                    while (k < 4) {
                        int rr = r + d[0] * k, cc = c + d[1] * k;
                        if (rr < 0 || rr >= ROWS || cc < 0 || cc >= COLS || grid[rr][cc] != player) break;
                        k++;
                    }
                    if (k == 4) return true;
                }
            }
        }
        return false;
    }

    public boolean isFull() {
        for (int c = 0; c < COLS; c++) if (cells[0][c] == 0) return false;
        return true;
    }

    /** Lines of four still open to one side only, weighted by their discs: the phone's count up. */
    public int evaluate() {
        int[][] dirs = {{0, 1}, {1, 0}, {1, 1}, {1, -1}};
        int score = 0;
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                for (int[] d : dirs) {
                    int er = r + d[0] * 3, ec = c + d[1] * 3;
                    if (er >= ROWS || ec < 0 || ec >= COLS) continue;
                    int mine = 0, theirs = 0;
                    for (int k = 0; k < 4; k++) {
                        int v = cells[r + d[0] * k][c + d[1] * k];
                        if (v == 2) mine++;
                        else if (v == 1) theirs++;
                    }
                    // Windows holding only phone discs add the square of their count, windows
                    // holding only player discs subtract it, and mixed or empty ones add nothing.
                    // Example: three phone discs and one empty cell give +9.
                    if (theirs == 0) score += mine * mine;
                    if (mine == 0) score -= theirs * theirs;
                }
            }
        }
        return score;
    }

    /** Minimax with alpha-beta over the grid; maximizing is the phone's turn. */
    public int scoreColumn(int depth, int alpha, int beta, boolean maximizing) {
        // Adding depth makes a sooner win, found with more search left, worth more: 10003 at depth
        // 3 against 10001 at depth 1. Losses mirror this.
        if (isFour(cells, 2)) return 10000 + depth;
        if (isFour(cells, 1)) return -10000 - depth;
        if (depth == 0 || isFull()) return evaluate();
        // isFull has already returned when no column is open, so at least one move is tried and
        // best is replaced.
        int best = maximizing ? Integer.MIN_VALUE : Integer.MAX_VALUE;
        for (int col = 0; col < COLS; col++) {
            int row = reserveColumn(cells, col, maximizing ? 2 : 1);
            if (row < 0) continue;
            int score = scoreColumn(depth - 1, alpha, beta, !maximizing);
            // Undoes the trial disc so cells is as it was before the call.
            cells[row][col] = 0;
            if (maximizing) {
                best = Math.max(best, score);
                alpha = Math.max(alpha, score);
            } else {
                best = Math.min(best, score);
                beta = Math.min(beta, score);
            }
            // Alpha-beta cut-off: the other side already has a better choice, so the remaining
            // columns cannot change the result.
            if (beta <= alpha) break;
        }
        return best;
    }

    public void performFeedback(FeedbackEffect effect) {
        playEffect(effect);
    }

    /** Whether the last move of player ended the game (four in a row or a full grid); ends it then. */
    public boolean hasPendingSlots(int player) {
        if (isFour(cells, player)) {
            pendingState = 0;
            if (player == 1) {
                // moves is incremented once per player drop in handleTouch. A win on the 6th drop
                // scores 100 - 18 = 82, and from the 30th drop on the score stays at 10.
                showResult(Math.max(10, 100 - 3 * moves), getString(new Object[0], R.string.game_you_win),
                        getString(new Object[]{moves}, R.string.game_moves), FeedbackEffect.WIN);
            } else {
                showResult(0, getString(new Object[0], R.string.game_phone_wins),
                        getString(new Object[]{moves}, R.string.game_moves), FeedbackEffect.LOSE);
            }
            return true;
        }
        if (isFull()) {
            pendingState = 0;
            showResult(0, getString(new Object[0], R.string.game_draw), getString(new Object[]{moves}, R.string.game_moves), FeedbackEffect.DRAW);
            return true;
        }
        return false;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || cell <= 0 || animating || pendingState != 1) return;
        // Floor, since discs fill cells rather than crossings; only x is read, so a tap at any
        // height over a column selects it.
        int col = (int) Math.floor((event.getX() - left) / cell);
        if (col < 0 || col >= COLS) return;
        int row = reserveColumn(cells, col, 1);
        // A full column ignores the tap without counting a move.
        if (row < 0) return;
        dropTimes[row][col] = SystemClock.uptimeMillis();
        moves++;
        updateScore(moves);
        performFeedback(FeedbackEffect.DISC_DROP);
        if (hasPendingSlots(1)) return;
        // Both flags keep handleTouch returning early while the phone's move is pending.
        pendingState = 2;
        animating = true;
        postDelayed(new ButtonAction(this, (byte) 3), 450);
    }

    @Override
    public void drawGame(Canvas canvas) {
        painter.drawBackground(canvas, getWidth(), getHeight(), isDarkTheme());
        // Each cell is 92% of the largest square that lets 7 columns and 6 rows fit the view; left
        // and top then centre the grid.
        cell = Math.min(getWidth() / (float) COLS, getHeight() / (float) ROWS) * 0.92f;
        left = (getWidth() - cell * COLS) / 2f;
        top = (getHeight() - cell * ROWS) / 2f;
        scratchRect.set(left, top, left + cell * COLS, top + cell * ROWS);
        painter.drawRoundRect(canvas, scratchRect, cell * 0.2f, 0xFF1E4FA8, true);
        long now = SystemClock.uptimeMillis();
        boolean moving = false;
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                float cx = left + (c + 0.5f) * cell, cy = top + (r + 0.5f) * cell;
                int v = cells[r][c];
                if (v != 0) {
                    // a fresh disc falls from above the grid in 250 ms
                    float t = Math.min(1f, (now - dropTimes[r][c]) / 250f);
                    if (t < 1f) moving = true;
                    // Quadratic ease from half a cell above the grid top down to the slot.
                    // Example: 125 ms after the drop, t = 0.5, so a quarter of the distance is
                    // covered.
                    cy = top - cell / 2f + (cy - top + cell / 2f) * t * t;
                }
                paint.setColor(v == 1 ? 0xFFE53935 : v == 2 ? 0xFFFFD54F : (isDarkTheme() ? 0xFF12151C : 0xFFF2F4F8));
                canvas.drawCircle(cx, cy, cell * 0.4f, paint);
            }
        }
        if (pendingState == 2) {
            textPaint.setColor(getColor(R.color.tg_text_secondary));
            textPaint.setTextSize(dp(15));
            canvas.drawText(getString(new Object[0], R.string.game_phone_thinking), getWidth() / 2f, top - dp(12), textPaint);
        }
        // Frames keep coming only while a disc is still falling.
        if (moving) postInvalidateOnAnimation();
    }
}
