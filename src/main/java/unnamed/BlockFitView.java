/*
 * State lives in a flat row-major boolean grid, three offered shape indices (set to -1 once used)
 * and the selected slot. A touch either selects a slot below the board or passes a cell to place.
 * place fills the cells, clears full lines, deals again once all three pieces are used, and ends
 * the game when no piece left fits. drawGame recomputes cell, left and top on each frame, and
 * handleTouch ignores touches while cell is not positive.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.Random;

/**
 * Block fit: place the offered pieces on an 8x8 grid (tap a piece below, then the cell for its
 * top-left). Full rows and columns clear. Each placed cell scores 1 and each cleared line 10;
 * the game ends when none of the offered pieces fits.
 */
public final class BlockFitView extends DesktopView {
    public static final int N = 8;
    /**
     * Each shape is a list of {row, column} offsets from its top-left anchor; shape 7 leaves the
     * anchor cell itself empty.
     */
    public static final int[][][] SHAPES = {
            {{0, 0}}, {{0, 0}, {0, 1}}, {{0, 0}, {1, 0}}, {{0, 0}, {0, 1}, {0, 2}}, {{0, 0}, {1, 0}, {2, 0}},
            {{0, 0}, {0, 1}, {1, 0}, {1, 1}}, {{0, 0}, {1, 0}, {1, 1}}, {{0, 1}, {1, 0}, {1, 1}},
            {{0, 0}, {0, 1}, {0, 2}, {0, 3}}, {{0, 0}, {1, 0}, {2, 0}, {2, 1}}, {{0, 0}, {0, 1}, {0, 2}, {1, 1}}};
    public final boolean[] grid = new boolean[N * N];
    public final int[] offered = new int[3];
    public int selected = -1;
    public int score;
    public final Random random;

    public BlockFitView(GameActivity host) {
        super(host);
        // Created once, so deals after resetGame continue the same sequence instead of restarting
        // it.
        random = ChallengeSeed.random(challengeSeed);
        resetGame();
    }

    @Override
    public void resetGame() {
        java.util.Arrays.fill(grid, false);
        deal();
        selected = -1;
        score = 0;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    public void deal() {
        for (int i = 0; i < 3; i++) offered[i] = random.nextInt(SHAPES.length);
    }

    public boolean fits(int shape, int row, int col) {
        for (int[] p : SHAPES[shape]) {
            int r = row + p[0], c = col + p[1];
            // Any cell off the board or already filled rejects the whole placement.
            if (r < 0 || c < 0 || r >= N || c >= N || grid[r * N + c]) return false;
        }
        return true;
    }

    public boolean fitsAnywhere(int shape) {
        // Tries every cell as the anchor: i = 13 is row 1, column 5.
        for (int i = 0; i < N * N; i++) if (fits(shape, i / N, i % N)) return true;
        return false;
    }

    /** Places offered piece {@code slot} at the cell; false when it does not fit there. */
    public boolean place(int slot, int row, int col) {
        int shape = offered[slot];
        // A used slot holds -1 and cannot be placed again.
        if (shape < 0 || !fits(shape, row, col)) return false;
        for (int[] p : SHAPES[shape]) grid[(row + p[0]) * N + col + p[1]] = true;
        score += SHAPES[shape].length;
        offered[slot] = -1;
        boolean[] clear = new boolean[N * N];
        int lines = 0;
        // Rows and columns are checked in one pass and only marked, and cells are cleared
        // afterwards, so a cell in both a full row and a full column clears once while both lines
        // still score.
        for (int k = 0; k < N; k++) {
            boolean fullRow = true, fullCol = true;
            for (int j = 0; j < N; j++) {
                fullRow &= grid[k * N + j];
                fullCol &= grid[j * N + k];
            }
            if (fullRow) { lines++; for (int j = 0; j < N; j++) clear[k * N + j] = true; }
            if (fullCol) { lines++; for (int j = 0; j < N; j++) clear[j * N + k] = true; }
        }
        for (int i = 0; i < N * N; i++) if (clear[i]) grid[i] = false;
        // Example: a 3-cell piece that completes one row scores 3 + 10 = 13; completing a row and
        // a column at once adds 20.
        score += lines * 10;
        playEffect(lines > 0 ? FeedbackEffect.POINT : FeedbackEffect.BLOCK_PLACE);
        // New pieces are dealt only once all three slots are used.
        if (offered[0] < 0 && offered[1] < 0 && offered[2] < 0) deal();
        updateScore(score);
        boolean any = false;
        // Checked after any deal, so the game ends only when no unused piece fits anywhere.
        for (int s : offered) any |= s >= 0 && fitsAnywhere(s);
        if (!any) showResult(score, getString(new Object[0], R.string.game_over), null, FeedbackEffect.LOSE);
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || cell <= 0) return;
        float x = event.getX(), y = event.getY();
        // Taps below the board and its 12dp gap choose a slot by which third of the width they
        // fall in.
        if (y > top + cell * N + dp(12)) {
            int slot = (int) (x / (getWidth() / 3f));
            if (slot >= 0 && slot < 3 && offered[slot] >= 0) selected = slot;
            return;
        }
        // floor makes taps left of or above the board negative, so they are rejected; cells past
        // the right or bottom edge are rejected by fits.
        int col = (int) Math.floor((x - left) / cell), row = (int) Math.floor((y - top) / cell);
        if (selected >= 0 && row >= 0 && col >= 0 && place(selected, row, col)) selected = -1;
    }

    @Override
    public void drawGame(Canvas canvas) {
        // Eight cells fit 92% of the width and 65% of the height, leaving room below for the
        // pieces: 1080x1920 gives min(124.2, 156) = 124.2px.
        cell = Math.min(getWidth() * 0.92f / N, getHeight() * 0.65f / N);
        left = (getWidth() - cell * N) / 2f;
        top = dp(8);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < N * N; i++) {
            float x = left + (i % N) * cell, y = top + (i / N) * cell;
            paint.setColor(grid[i] ? 0xFF3D7BFF : (isDarkTheme() ? 0xFF2A2F3A : 0xFFD6DAE2));
            canvas.drawRect(x + 1, y + 1, x + cell - 1, y + cell - 1, paint);
        }
        float small = cell * 0.55f;
        for (int s = 0; s < 3; s++) {
            if (offered[s] < 0) continue;
            // Each piece is drawn in its own third of the width at 55% of the cell size, 24dp
            // below the board.
            float x0 = getWidth() / 3f * s + small, y0 = top + cell * N + dp(24);
            paint.setColor(s == selected ? 0xFFFF7A45 : 0xFF4CAF50);
            for (int[] p : SHAPES[offered[s]]) {
                canvas.drawRect(x0 + p[1] * small + 1, y0 + p[0] * small + 1, x0 + (p[1] + 1) * small - 1,
                        y0 + (p[0] + 1) * small - 1, paint);
            }
        }
    }
}
