/*
 * Marble maze game on a 12 by 12 grid. resetGame carves the maze with a random generator seeded
 * from challengeSeed, storing each cell's openings as bits in open; swipes in handleTouch become
 * directions for roll, which slides the marble and counts moves. The marble starts in cell 0, top
 * left, and the game ends when it reaches cell N*N-1, bottom right, where drawGame places the
 * green flag.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayDeque;
import java.util.Random;

/**
 * A maze made by a randomized depth-first search: swipe to roll the marble along a corridor
 * until it meets a wall or a junction; reach the flag in the far corner. Fewer rolls is better.
 */
public final class MazeView extends DesktopView {
    /**
     * Cells are numbered row * N + column, 0 to 143.
     */
    public static final int N = 12;
    /** Open walls of each cell: bit 0 up, 1 right, 2 down, 3 left. */
    public final int[] open = new int[N * N];
    public int marble;
    public float downX;
    public float downY;

    public MazeView(GameActivity host) {
        super(host);
        resetGame();
    }

    /**
     * Indexed by the same direction numbers as the bits of open: DR gives the row step, DC the
     * column step.
     */
    public static final int[] DR = {-1, 0, 1, 0};
    public static final int[] DC = {0, 1, 0, -1};

    @Override
    public void resetGame() {
        // Carving only ORs bits in, so the previous maze's openings must be cleared first.
        java.util.Arrays.fill(open, 0);
        Random random = ChallengeSeed.random(challengeSeed);
        boolean[] seen = new boolean[N * N];
        ArrayDeque<Integer> stack = new ArrayDeque<>();
        // Depth-first search from cell 0; the stack holds the current path and every cell is
        // reached once, so the openings form a tree with exactly one route between any two cells.
        stack.push(0);
        seen[0] = true;
        while (!stack.isEmpty()) {
            int at = stack.peek();
            int[] options = new int[4];
            int n = 0;
            for (int d = 0; d < 4; d++) {
                int r = at / N + DR[d], c = at % N + DC[d];
                if (r >= 0 && c >= 0 && r < N && c < N && !seen[r * N + c]) options[n++] = d;
            }
            // A cell with no unvisited neighbour is a dead end of the search: backtrack to the
            // previous cell on the path.
            if (n == 0) {
                stack.pop();
                continue;
            }
            int d = options[random.nextInt(n)];
            // Neighbour index: from cell 13 (row 1, column 1) going right, d = 1, gives 1 * 12 + 1
            // + 1 = 14.
            int next = (at / N + DR[d]) * N + at % N + DC[d];
            open[at] |= 1 << d;
            // The wall is opened on both sides; carving right (bit 1) opens left (bit 3) on the
            // neighbour, since (1 + 2) % 4 = 3.
            open[next] |= 1 << ((d + 2) % 4);
            seen[next] = true;
            stack.push(next);
        }
        marble = 0;
        moves = 0;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    @Override
    public boolean lowerIsBetter() {
        return true;
    }

    /** Rolls the marble in direction d (0 up, 1 right, 2 down, 3 left); false into a wall. */
    public boolean roll(int d) {
        // A closed wall also guards the grid edge, since carving only opens sides between cells
        // inside the grid.
        if ((open[marble] & (1 << d)) == 0) return false;
        do {
            marble = (marble / N + DR[d]) * N + marble % N + DC[d];
        } while ((open[marble] & (1 << d)) != 0 && Integer.bitCount(open[marble]) == 2 && marble != N * N - 1);
        // One roll counts as one move however many cells it crossed.
        moves++;
        playEffect(FeedbackEffect.MARBLE);
        updateScore(moves);
        if (marble == N * N - 1) {
            showResult(moves, getString(new Object[0], R.string.game_you_win),
                    getString(new Object[]{moves}, R.string.game_moves), FeedbackEffect.WIN);
        }
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            // Swipes shorter than 20 dp on both axes are ignored as taps.
            if (Math.max(Math.abs(dx), Math.abs(dy)) < dp(20)) return;
            // The longer axis picks the direction; equal lengths count as vertical.
            roll(Math.abs(dx) > Math.abs(dy) ? (dx > 0 ? 1 : 3) : (dy > 0 ? 2 : 0));
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        layoutGrid(N, 0.92f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF4CAF50);
        canvas.drawCircle(left + (N - 0.5f) * cell, top + (N - 0.5f) * cell, cell * 0.3f, paint);
        paint.setColor(getColor(R.color.tg_text_primary));
        paint.setStrokeWidth(Math.max(2f, cell * 0.08f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Each cell draws every closed side, so walls shared by two cells are drawn twice, once by
        // each.
        for (int i = 0; i < N * N; i++) {
            float x = left + (i % N) * cell;
            float y = top + (i / N) * cell;
            if ((open[i] & 1) == 0) canvas.drawLine(x, y, x + cell, y, paint);
            if ((open[i] & 2) == 0) canvas.drawLine(x + cell, y, x + cell, y + cell, paint);
            if ((open[i] & 4) == 0) canvas.drawLine(x, y + cell, x + cell, y + cell, paint);
            if ((open[i] & 8) == 0) canvas.drawLine(x, y, x, y + cell, paint);
        }
        paint.setColor(0xFF3D7BFF);
        canvas.drawCircle(left + (marble % N + 0.5f) * cell, top + (marble / N + 0.5f) * cell, cell * 0.32f, paint);
    }
}
