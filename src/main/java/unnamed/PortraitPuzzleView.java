/*
 * Runs a falling-block game on a 10x18 well held row by row in well. A 0 there is empty, and a
 * value k is a locked block of piece kind k - 1. The moving piece is four (row, column) offsets
 * placed at row and col. shift, rotate and fall test each candidate with fits before committing.
 * fall locks a piece that cannot drop, clears full rows, scores and spawns the next piece, and
 * drawGame calls fall on a timer that speeds up as the score grows.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.Random;

/**
 * Block drop: falling pieces of four blocks on a 10x18 well. Tap the left or right third to
 * shift, the middle to rotate, swipe down to drop. Full rows clear (10 points each, more for
 * several at once); the game ends when a new piece cannot enter.
 */
public final class PortraitPuzzleView extends DesktopView {
    public static final int W = 10, H = 18;
    /**
     * There are seven shapes, each given as four (row, column) offsets from the piece's origin.
     */
    public static final int[][][] PIECES = {
            {{0, 0}, {0, 1}, {0, 2}, {0, 3}}, {{0, 0}, {0, 1}, {1, 0}, {1, 1}}, {{0, 1}, {1, 0}, {1, 1}, {1, 2}},
            {{0, 0}, {1, 0}, {1, 1}, {1, 2}}, {{0, 2}, {1, 0}, {1, 1}, {1, 2}}, {{0, 0}, {0, 1}, {1, 1}, {1, 2}},
            {{0, 1}, {0, 2}, {1, 0}, {1, 1}}};
    public static final int[] COLORS = {0xFF00BCD4, 0xFFFFC107, 0xFF9C27B0, 0xFF3D7BFF, 0xFFFF7A45, 0xFFF44336, 0xFF4CAF50};
    public final int[] well = new int[W * H];
    public int[][] piece;
    public int kind, row, col, score;
    public float downY;
    public long lastStep;
    public final Random random;
    public final Runnable frame = this::invalidate;

    public PortraitPuzzleView(GameActivity host) {
        super(host);
        random = ChallengeSeed.random(challengeSeed);
        resetGame();
    }

    @Override
    public void resetGame() {
        java.util.Arrays.fill(well, 0);
        score = 0;
        isGameOver = false;
        updateScore(0);
        spawn();
        invalidate();
    }

    public void spawn() {
        kind = random.nextInt(PIECES.length);
        piece = new int[4][];
        for (int k = 0; k < 4; k++) piece[k] = PIECES[kind][k].clone();
        row = 0;
        // col 3 centres a four-wide piece across columns 3 to 6.
        col = W / 2 - 2;
        // The game ends as soon as a new piece overlaps locked blocks at the top.
        if (!fits(piece, row, col)) showResult(score, getString(new Object[0], R.string.game_over), null, FeedbackEffect.LOSE);
    }

    public boolean fits(int[][] p, int r0, int c0) {
        for (int[] b : p) {
            int r = r0 + b[0], c = c0 + b[1];
            // Rows above the well count as free, while the side walls and the floor block.
            if (c < 0 || c >= W || r >= H || (r >= 0 && well[r * W + c] != 0)) return false;
        }
        return true;
    }

    public boolean shift(int dc) {
        if (!fits(piece, row, col + dc)) return false;
        col += dc;
        return true;
    }

    public boolean rotate() {
        int[][] turned = new int[4][];
        // Each offset (r, c) maps to (c, 2 - r), a quarter turn. For example, (0, 3) becomes (3,
        // 2). A turn that does not fit is refused without nudging the piece.
        for (int k = 0; k < 4; k++) turned[k] = new int[]{piece[k][1], 2 - piece[k][0]};
        if (!fits(turned, row, col)) return false;
        piece = turned;
        return true;
    }

    /** Moves the piece down one row, locking it when it cannot; returns whether it moved. */
    public boolean fall() {
        if (fits(piece, row + 1, col)) {
            row++;
            return true;
        }
        // Locking writes kind + 1 into each of the piece's cells.
        for (int[] b : piece) if (row + b[0] >= 0) well[(row + b[0]) * W + col + b[1]] = kind + 1;
        int cleared = 0;
        for (int r = H - 1; r >= 0; r--) {
            boolean full = true;
            for (int c = 0; c < W; c++) full &= well[r * W + c] != 0;
            if (!full) continue;
            // Every row above r moves down one, and the top row is then emptied.
            System.arraycopy(well, 0, well, W, r * W);
            java.util.Arrays.fill(well, 0, W, 0);
            cleared++;
            // The same row index is checked again because it now holds the row that was above it.
            r++;
        }
        // Clearing several rows at once pays more: 1 row gives 10, 2 give 40 and 4 give 160.
        score += cleared * cleared * 10;
        playEffect(cleared > 0 ? FeedbackEffect.POINT : FeedbackEffect.BLOCK_PLACE);
        updateScore(score);
        spawn();
        return false;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return;
        // A downward swipe of more than 60 dp drops the piece hard. Otherwise, the third of the
        // width where the finger lifts picks a shift or a rotation.
        if (event.getY() - downY > dp(60)) {
            // The loop runs until fall locks the piece and returns false.
            while (fall()) { }
        } else if (event.getX() < getWidth() / 3f) shift(-1);
        else if (event.getX() > getWidth() * 2f / 3f) shift(1);
        else rotate();
    }

    @Override
    public void drawGame(Canvas canvas) {
        long now = System.currentTimeMillis();
        // The fall interval is 600 ms minus the score, but at least 150 ms. That gives 600 at
        // score 0, 300 at score 300 and 150 from 450 up. When lastStep is 0, the frame only
        // records the time.
        if (!isGameOver && active && now - lastStep > Math.max(150, 600 - score)) {
            if (lastStep != 0) fall();
            lastStep = now;
        }
        float cell = Math.min(getWidth() / (float) W, getHeight() / (float) H);
        float left = (getWidth() - cell * W) / 2f, top = (getHeight() - cell * H) / 2f;
        paint.setColor(isDarkTheme() ? 0xFF1E222A : 0xFFECEFF1);
        canvas.drawRect(left, top, left + cell * W, top + cell * H, paint);
        for (int i = 0; i < W * H; i++) {
            if (well[i] == 0) continue;
            paint.setColor(COLORS[well[i] - 1]);
            // Each cell is inset by one pixel, which leaves a visible gap between neighbouring
            // blocks.
            canvas.drawRect(left + (i % W) * cell + 1, top + (i / W) * cell + 1, left + (i % W + 1) * cell - 1, top + (i / W + 1) * cell - 1, paint);
        }
        if (!isGameOver) {
            paint.setColor(COLORS[kind]);
            for (int[] b : piece) {
                float x = left + (col + b[1]) * cell, y = top + (row + b[0]) * cell;
                canvas.drawRect(x + 1, y + 1, x + cell - 1, y + cell - 1, paint);
            }
            postOnAnimation(frame);
        }
    }
}
