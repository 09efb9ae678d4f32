package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

/**
 * Peg solitaire on the English cross board: tap a peg, then an empty hole two places away in a
 * line with a peg between; the jumped peg is removed. The game ends when no jump is left; the
 * score is the pegs removed (31 with one peg left in the centre is a perfect game).
 */
public final class PegJumpView extends DesktopView {
    public static final int N = 7;
    /** -1 off the board, 0 empty hole, 1 peg. */
    public final int[] holes = new int[N * N];
    public int selected = -1;
    public int removed;

    public PegJumpView(GameActivity host) {
        super(host);
        resetGame();
    }

    public static boolean onBoard(int r, int c) {
        return r >= 0 && c >= 0 && r < N && c < N && ((r >= 2 && r <= 4) || (c >= 2 && c <= 4));
    }

    @Override
    public void resetGame() {
        for (int i = 0; i < N * N; i++) holes[i] = onBoard(i / N, i % N) ? 1 : -1;
        holes[3 * N + 3] = 0;
        selected = -1;
        removed = 0;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    @Override
    public int par() {
        return 31;
    }

    /** Jumps the peg at from into the hole at to; false for an illegal jump. */
    public boolean jump(int from, int to) {
        int fr = from / N, fc = from % N, tr = to / N, tc = to % N;
        boolean inLine = (fr == tr && Math.abs(fc - tc) == 2) || (fc == tc && Math.abs(fr - tr) == 2);
        if (!inLine || holes[from] != 1 || holes[to] != 0) return false;
        int mid = (from + to) / 2;
        if (holes[mid] != 1) return false;
        holes[from] = 0;
        holes[mid] = 0;
        holes[to] = 1;
        removed++;
        playEffect(FeedbackEffect.PEG);
        updateScore(removed);
        if (!anyJump()) {
            boolean perfect = removed == 31 && holes[3 * N + 3] == 1;
            showResult(removed, getString(new Object[0], removed == 31 ? R.string.game_you_win : R.string.game_over),
                    null, perfect || removed == 31 ? FeedbackEffect.WIN : FeedbackEffect.LOSE);
        }
        return true;
    }

    public boolean anyJump() {
        for (int i = 0; i < N * N; i++) {
            if (holes[i] != 1) continue;
            int r = i / N, c = i % N;
            int[][] dirs = {{0, 1}, {1, 0}, {0, -1}, {-1, 0}};
            for (int[] d : dirs) {
                int mr = r + d[0], mc = c + d[1], tr = r + 2 * d[0], tc = c + 2 * d[1];
                if (onBoard(tr, tc) && holes[mr * N + mc] == 1 && holes[tr * N + tc] == 0) return true;
            }
        }
        return false;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || cell <= 0) return;
        int col = (int) Math.floor((event.getX() - left) / cell);
        int row = (int) Math.floor((event.getY() - top) / cell);
        if (!onBoard(row, col)) return;
        int index = row * N + col;
        if (holes[index] == 1) {
            selected = index;
        } else if (selected >= 0 && jump(selected, index)) {
            selected = -1;
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        layoutGrid(N, 0.92f);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        for (int i = 0; i < N * N; i++) {
            if (holes[i] < 0) continue;
            float cx = left + (i % N + 0.5f) * cell;
            float cy = top + (i / N + 0.5f) * cell;
            paint.setColor(isDarkTheme() ? 0xFF3A3F4A : 0xFFBFC5CF);
            canvas.drawCircle(cx, cy, cell * 0.18f, paint);
            if (holes[i] == 1) {
                paint.setColor(i == selected ? 0xFFFF7A45 : 0xFF3D7BFF);
                canvas.drawCircle(cx, cy, cell * 0.36f, paint);
            }
        }
    }
}
