/*
 * Plays gomoku on a row-major 13x13 board where 0 is free, 1 is the player's stone and 2 the
 * phone's. A touch snaps to the nearest crossing and goes to place, which checks the player's win,
 * asks phoneMove for a reply, then checks the phone's win or a full board. phoneMove and both win
 * checks rest on lineLength, which treats the examined point as already holding the stone.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

/**
 * Gomoku on a 13x13 board against the phone: five stones in a row win. The phone plays the free
 * point with the best mix of its own and the player's longest lines through it. A win scores
 * 10 plus the free points left / 10.
 */
public final class GomokuView extends DesktopView {
    public static final int N = 13;
    public final int[] board = new int[N * N];
    public int lastMove = -1;

    public GomokuView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        java.util.Arrays.fill(board, 0);
        lastMove = -1;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    /** The longest line of the player's stones through the point if the player stood there. */
    public int lineLength(int index, int who) {
        // The point itself counts as one; each direction is walked both ways (s = -1, then +1)
        // until the edge or a point not owned by who. Example: two stones to the left and one to
        // the right in a row give 4.
        int r = index / N, c = index % N;
        int best = 0;
        int[][] dirs = {{0, 1}, {1, 0}, {1, 1}, {1, -1}};
        for (int[] d : dirs) {
            int count = 1;
            for (int s = -1; s <= 1; s += 2) {
                int rr = r + d[0] * s, cc = c + d[1] * s;
                while (rr >= 0 && rr < N && cc >= 0 && cc < N && board[rr * N + cc] == who) {
                    count++;
                    rr += d[0] * s;
                    cc += d[1] * s;
                }
            }
            best = Math.max(best, count);
        }
        return best;
    }

    public int phoneMove() {
        int bestIndex = -1;
        int bestValue = Integer.MIN_VALUE;
        for (int i = 0; i < N * N; i++) {
            if (board[i] != 0) continue;
            int own = lineLength(i, 2);
            int theirs = lineLength(i, 1);
            // A completing five (1000) outranks blocking the player's five (500); otherwise
            // squares weight longer lines, with the phone's own lines doubled. The Manhattan
            // distance from the centre is subtracted. Example: own 2 and theirs 4 at the centre
            // give 8 + 16 = 24.
            int value = (own >= 5 ? 1000 : own * own * 2) + (theirs >= 5 ? 500 : theirs * theirs)
                    - Math.abs(i / N - N / 2) - Math.abs(i % N - N / 2);
            // Strict comparison keeps the lowest index among equal values; the result is -1 only
            // when no point is free.
            if (value > bestValue) {
                bestValue = value;
                bestIndex = i;
            }
        }
        return bestIndex;
    }

    public int freeCount() {
        int n = 0;
        for (int v : board) if (v == 0) n++;
        return n;
    }

    /** Places the player's stone; false on an occupied point. */
    public boolean place(int index) {
        if (isGameOver || board[index] != 0) return false;
        // Checked before the stone is written, because lineLength counts the point itself.
        boolean wins = lineLength(index, 1) >= 5;
        board[index] = 1;
        lastMove = index;
        playEffect(FeedbackEffect.TOKEN);
        if (wins) {
            // With 150 free points left, the score is 10 + 15 = 25.
            showResult(10 + freeCount() / 10, getString(new Object[0], R.string.game_you_win), null, FeedbackEffect.WIN);
            return true;
        }
        int reply = phoneMove();
        // No free point is left for the phone, so the player's stone filled the board.
        if (reply < 0) {
            showResult(5, getString(new Object[0], R.string.game_draw), null, FeedbackEffect.DRAW);
            return true;
        }
        boolean phoneWins = lineLength(reply, 2) >= 5;
        board[reply] = 2;
        lastMove = reply;
        if (phoneWins) {
            showResult(0, getString(new Object[0], R.string.game_phone_wins), null, FeedbackEffect.LOSE);
        } else if (freeCount() == 0) {
            showResult(5, getString(new Object[0], R.string.game_draw), null, FeedbackEffect.DRAW);
        }
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || cell <= 0) return;
        // Rounding, not flooring: stones sit on crossings, so a tap within half a cell of a
        // crossing selects it.
        int col = Math.round((event.getX() - left) / cell);
        int row = Math.round((event.getY() - top) / cell);
        if (col < 0 || row < 0 || col >= N || row >= N) return;
        place(row * N + col);
    }

    @Override
    public void drawGame(Canvas canvas) {
        // Twelve gaps span 90% of the shorter side; handleTouch reads the same cell, left and top,
        // and ignores taps while cell is not positive.
        cell = Math.min(getWidth(), getHeight()) * 0.9f / (N - 1);
        left = (getWidth() - cell * (N - 1)) / 2f;
        top = (getHeight() - cell * (N - 1)) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFE0B66C);
        // Reaches half a cell past the outer lines so edge stones stay on the board.
        scratchRect.set(left - cell / 2f, top - cell / 2f, left + cell * (N - 0.5f), top + cell * (N - 0.5f));
        canvas.drawRect(scratchRect, paint);
        paint.setColor(0xFF6D4C25);
        paint.setStrokeWidth(Math.max(1f, dp(1)));
        for (int i = 0; i < N; i++) {
            canvas.drawLine(left, top + i * cell, left + (N - 1) * cell, top + i * cell, paint);
            canvas.drawLine(left + i * cell, top, left + i * cell, top + (N - 1) * cell, paint);
        }
        for (int i = 0; i < N * N; i++) {
            if (board[i] == 0) continue;
            paint.setColor(board[i] == 1 ? 0xFF111111 : 0xFFFAFAFA);
            canvas.drawCircle(left + (i % N) * cell, top + (i / N) * cell, cell * 0.44f, paint);
            if (i == lastMove) {
                paint.setColor(0xFFFF5722);
                canvas.drawCircle(left + (i % N) * cell, top + (i / N) * cell, cell * 0.1f, paint);
            }
        }
    }
}
