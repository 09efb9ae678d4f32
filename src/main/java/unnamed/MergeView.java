/*
 * Runs a 2048 board kept as a row-major array of sixteen tile values, where 0 means empty. The
 * constructor seeds the random source from the challenge seed and resets the board. A finished
 * touch is turned into one of four directions and passed to move. move rewrites every row or
 * column, adds merge points, spawns a tile and checks for a dead board. drawGame only reads the
 * array.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.Random;

/**
 * Merge (2048): swipe to slide all tiles; two equal tiles meeting merge into their sum, which
 * is added to the score. A new 2 (or 4) appears after every move that changed the board. The
 * game ends when no move is left.
 */
public final class MergeView extends DesktopView {
    public static final int N = 4;
    /**
     * Cell (row, column) is at index row * N + column; each value is 0 or a power of two.
     */
    public final int[] tiles = new int[N * N];
    public final Random random;
    public int score;
    public float downX;
    public float downY;

    public MergeView(GameActivity host) {
        super(host);
        random = ChallengeSeed.random(challengeSeed);
        resetGame();
    }

    @Override
    public void resetGame() {
        java.util.Arrays.fill(tiles, 0);
        score = 0;
        spawn();
        spawn();
        // The game-over flag is cleared only after both starting tiles are placed.
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    public void spawn() {
        int empty = 0;
        for (int t : tiles) if (t == 0) empty++;
        if (empty == 0) return;
        // Counts down through the empty cells in index order to the pick-th one, so each empty
        // cell is equally likely; a full board is left untouched.
        int pick = random.nextInt(empty);
        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i] == 0 && pick-- == 0) {
                // One spawn in ten is a 4.
                tiles[i] = random.nextInt(10) == 0 ? 4 : 2;
                return;
            }
        }
    }

    /** Slides toward (dx, dy), one of the four directions; returns whether anything moved. */
    public boolean move(int dx, int dy) {
        boolean moved = false;
        for (int line = 0; line < N; line++) {
            int[] idx = new int[N];
            for (int k = 0; k < N; k++) {
                // k = 0 is the cell at the far end in the move's direction.
                int pos = dx != 0 ? (dx > 0 ? N - 1 - k : k) : (dy > 0 ? N - 1 - k : k);
                idx[k] = dx != 0 ? line * N + pos : pos * N + line;
            }
            int[] out = new int[N];
            int n = 0;
            // mergedLast stops a freshly merged tile from merging again in the same move: {2, 2,
            // 4, 0} becomes {4, 4, 0, 0} with +4, not {8}.
            boolean mergedLast = false;
            for (int k = 0; k < N; k++) {
                int v = tiles[idx[k]];
                if (v == 0) continue;
                if (n > 0 && out[n - 1] == v && !mergedLast) {
                    out[n - 1] = v * 2;
                    score += v * 2;
                    mergedLast = true;
                } else {
                    out[n++] = v;
                    mergedLast = false;
                }
            }
            // Comparing each cell while writing it back sets moved only if a cell really changed,
            // so a swipe against a packed edge spawns nothing and scores nothing.
            for (int k = 0; k < N; k++) {
                if (tiles[idx[k]] != out[k]) moved = true;
                tiles[idx[k]] = out[k];
            }
        }
        if (moved) {
            playEffect(FeedbackEffect.TILE_SLIDE);
            spawn();
            updateScore(score);
            if (!canMove()) {
                showResult(score, getString(new Object[0], R.string.game_over), null, FeedbackEffect.LOSE);
            }
        }
        return moved;
    }

    public boolean canMove() {
        for (int i = 0; i < N * N; i++) {
            if (tiles[i] == 0) return true;
            // Each adjacent pair is tested once, from its left or upper cell; the column test
            // stops a row's last cell from pairing with the next row's first.
            if (i % N < N - 1 && tiles[i] == tiles[i + 1]) return true;
            if (i + N < N * N && tiles[i] == tiles[i + N]) return true;
        }
        return false;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            // A swipe shorter than 24dp on both axes is ignored; when the axes tie, the move is
            // vertical.
            if (Math.max(Math.abs(dx), Math.abs(dy)) < dp(24)) return;
            if (Math.abs(dx) > Math.abs(dy)) move(dx > 0 ? 1 : -1, 0);
            else move(0, dy > 0 ? 1 : -1);
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        layoutGrid(N, 0.92f);
        float pad = cell * 0.05f;
        paint.setStyle(Paint.Style.FILL);
        textPaint.setFakeBoldText(true);
        for (int i = 0; i < N * N; i++) {
            float x = left + (i % N) * cell;
            float y = top + (i / N) * cell;
            int v = tiles[i];
            // The exponent sets the hue, 27 degrees per doubling: a 2 gets hue 57, and 2048 gets
            // (30 + 297) = 327.
            int level = v == 0 ? 0 : Integer.numberOfTrailingZeros(v);
            paint.setColor(v == 0 ? (isDarkTheme() ? 0xFF2A2F3A : 0xFFD6DAE2)
                    : android.graphics.Color.HSVToColor(new float[]{(30 + level * 27) % 360, 0.6f, 0.95f}));
            scratchRect.set(x + pad, y + pad, x + cell - pad, y + cell - pad);
            canvas.drawRoundRect(scratchRect, cell * 0.12f, cell * 0.12f, paint);
            if (v != 0) {
                textPaint.setColor(0xFFFFFFFF);
                // The text shrinks at three and four digits so the number fits the cell; the
                // baseline shift below centres the glyphs vertically.
                textPaint.setTextSize(cell * (v < 100 ? 0.42f : v < 1000 ? 0.34f : 0.26f));
                canvas.drawText(String.valueOf(v), x + cell / 2f,
                        y + cell / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
            }
        }
    }
}
