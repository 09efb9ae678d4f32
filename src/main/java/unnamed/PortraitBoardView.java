/*
 * Plays a knight's tour on a 6x6 board held in order. Each square stores its visit number,
 * starting at 1, or 0 while unvisited. jump checks a tapped square with canJump and records the
 * move. It then uses anyJump to decide whether the tour is over and whether it is complete.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

/**
 * Knight's tour on a 6x6 board: the knight starts in a corner; tap a square a knight's move away
 * that was not visited yet. The tour ends when no such square is left; the score is the squares
 * visited (36 is a complete tour).
 */
public final class PortraitBoardView extends DesktopView {
    public static final int N = 6;
    public static final int[][] JUMPS = {{1, 2}, {2, 1}, {-1, 2}, {-2, 1}, {1, -2}, {2, -1}, {-1, -2}, {-2, -1}};
    public final int[] order = new int[N * N];
    /**
     * knight is the current square, stored as row * N + column.
     */
    public int knight, visited;

    public PortraitBoardView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        java.util.Arrays.fill(order, 0);
        // The tour starts at the top-left corner, which counts as visited.
        knight = 0;
        order[0] = 1;
        visited = 1;
        isGameOver = false;
        updateScore(1);
        invalidate();
    }

    @Override
    public int par() {
        return N * N;
    }

    public boolean canJump(int from, int to) {
        // Rows and columns come from division and remainder, so no move can wrap around an edge.
        // For example, 0 to 13 gives dr 2 and dc 1, a legal jump.
        int dr = Math.abs(to / N - from / N), dc = Math.abs(to % N - from % N);
        return order[to] == 0 && ((dr == 1 && dc == 2) || (dr == 2 && dc == 1));
    }

    public boolean anyJump() {
        for (int[] j : JUMPS) {
            int r = knight / N + j[0], c = knight % N + j[1];
            // Bounds are checked before indexing because an offset can leave the board.
            if (r >= 0 && c >= 0 && r < N && c < N && order[r * N + c] == 0) return true;
        }
        return false;
    }

    /** Moves the knight; false for a square it cannot jump to. */
    public boolean jump(int to) {
        if (!canJump(knight, to)) return false;
        knight = to;
        // The pre-increment makes each square's label equal to the new visited count.
        order[to] = ++visited;
        playEffect(FeedbackEffect.WOOD_MOVE);
        updateScore(visited);
        // Once anyJump is false, canJump fails for every square, so later taps do nothing.
        if (!anyJump()) {
            showResult(visited, getString(new Object[0], visited == N * N ? R.string.game_you_win : R.string.game_over),
                    null, visited == N * N ? FeedbackEffect.WIN : FeedbackEffect.LOSE);
        }
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        int index = cellAt(event, N);
        if (index >= 0) jump(index);
    }

    @Override
    public void drawGame(Canvas canvas) {
        layoutGrid(N, 0.92f);
        textPaint.setTextSize(cell * 0.4f);
        for (int i = 0; i < N * N; i++) {
            float x = left + (i % N) * cell, y = top + (i / N) * cell;
            // Squares the knight can reach are drawn green in place of the checkerboard colour.
            boolean target = !isGameOver && canJump(knight, i);
            paint.setColor(target ? 0xFF81C784 : ((i / N + i % N) % 2 == 0 ? 0xFFEEDDC2 : 0xFFB58863));
            canvas.drawRect(x, y, x + cell, y + cell, paint);
            String label = i == knight ? "\u265E" : order[i] > 0 ? String.valueOf(order[i]) : "";
            textPaint.setColor(0xFF212121);
            textPaint.setTextSize(cell * (i == knight ? 0.7f : 0.35f));
            // Subtracting half of descent plus ascent centres the text vertically in the square.
            canvas.drawText(label, x + cell / 2f, y + cell / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
    }
}
