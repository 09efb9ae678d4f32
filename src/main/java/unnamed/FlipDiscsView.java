/*
 * The board is 64 ints indexed row*8+col: 0 is empty, 1 the player and 2 the phone. A tap is
 * mapped to a cell and passed to place, which applies the player's move through flips. The phone
 * then replies until the player can move again or nobody can. flips both tests a move (apply
 * false) and performs it, and hasMove, phoneMove and the hint dots in drawGame all use its dry-run
 * mode. The score is updated to the player's disc count after each move.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

/**
 * Flip discs (reversi) on 8x8 against the phone: a disc must outflank a line of the opponent's
 * discs, which all flip. A side with no legal move passes; the game ends when neither can move.
 * The phone takes corners first, else the move flipping most. The score is the player's discs.
 */
public final class FlipDiscsView extends DesktopView {
    public static final int N = 8;
    public final int[] board = new int[N * N];

    public FlipDiscsView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        java.util.Arrays.fill(board, 0);
        // Indices 27, 28, 35 and 36 are the centre cells (rows 3 to 4, columns 3 to 4). The phone
        // holds the diagonal 27/36 and the player holds 28/35.
        board[27] = 2;
        board[28] = 1;
        board[35] = 1;
        board[36] = 2;
        isGameOver = false;
        // The player starts with two discs.
        updateScore(2);
        invalidate();
    }

    /** The discs that placing at index would flip for who, 0 when the move is illegal. */
    public int flips(int index, int who, boolean apply) {
        // An occupied cell is never a legal move.
        if (board[index] != 0) return 0;
        int total = 0;
        int r0 = index / N, c0 = index % N;
        for (int dr = -1; dr <= 1; dr++) {
            for (int dc = -1; dc <= 1; dc++) {
                if (dr == 0 && dc == 0) continue;
                int r = r0 + dr, c = c0 + dc, n = 0;
                // 3 - who is the opponent (1 gives 2, 2 gives 1). The walk counts consecutive
                // opponent discs in this direction.
                while (r >= 0 && r < N && c >= 0 && c < N && board[r * N + c] == 3 - who) {
                    r += dr;
                    c += dc;
                    n++;
                }
                // A run counts only if the mover's own disc closes it; running off the board or
                // reaching an empty cell flips nothing. Example: the player at (2,3) going down
                // passes the phone disc at (3,3) and reaches its own disc at (4,3), which flips 1.
                if (n > 0 && r >= 0 && r < N && c >= 0 && c < N && board[r * N + c] == who) {
                    total += n;
                    if (apply) {
                        for (int k = 1; k <= n; k++) board[(r0 + dr * k) * N + c0 + dc * k] = who;
                    }
                }
            }
        }
        // The placed disc is set only after the flips and only when something flipped. A dry run
        // or an illegal move therefore leaves the board unchanged.
        if (apply && total > 0) board[index] = who;
        return total;
    }

    public boolean hasMove(int who) {
        for (int i = 0; i < N * N; i++) if (flips(i, who, false) > 0) return true;
        return false;
    }

    public int count(int who) {
        int n = 0;
        for (int v : board) if (v == who) n++;
        return n;
    }

    /**
     * Returns -1 when the phone has no legal move. A corner adds 100, so any corner beats any
     * non-corner. Ties keep the lowest index because the comparison is strict.
     */
    public int phoneMove() {
        int best = -1, bestValue = 0;
        for (int i = 0; i < N * N; i++) {
            int f = flips(i, 2, false);
            if (f == 0) continue;
            int r = i / N, c = i % N;
            boolean corner = (r == 0 || r == N - 1) && (c == 0 || c == N - 1);
            int value = f + (corner ? 100 : 0);
            if (value > bestValue) {
                bestValue = value;
                best = i;
            }
        }
        return best;
    }

    /** Plays the player's disc; false for an illegal move. */
    public boolean place(int index) {
        if (isGameOver || flips(index, 1, true) == 0) return false;
        playEffect(FeedbackEffect.CHIP_FLIP);
        // The phone is asked to reply at least once, and a -1 reply is a pass. It keeps moving
        // while the player has no move but the phone does.
        do {
            int reply = phoneMove();
            if (reply >= 0) flips(reply, 2, true);
        } while (!hasMove(1) && hasMove(2));
        updateScore(count(1));
        // The game ends only when neither side can move; the result text and effect come from
        // comparing disc counts.
        if (!hasMove(1) && !hasMove(2)) {
            int mine = count(1), theirs = count(2);
            showResult(mine, getString(new Object[0], mine > theirs ? R.string.game_you_win
                            : mine == theirs ? R.string.game_draw : R.string.game_phone_wins), mine + " : " + theirs,
                    mine > theirs ? FeedbackEffect.WIN : mine == theirs ? FeedbackEffect.DRAW : FeedbackEffect.LOSE);
        }
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        int index = cellAt(event, N);
        if (index >= 0) place(index);
    }

    @Override
    public void drawGame(Canvas canvas) {
        layoutGrid(N, 0.92f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF2E7D32);
        canvas.drawRect(left, top, left + cell * N, top + cell * N, paint);
        paint.setColor(0xFF1B5E20);
        paint.setStrokeWidth(Math.max(1f, dp(1)));
        for (int i = 0; i <= N; i++) {
            canvas.drawLine(left, top + i * cell, left + N * cell, top + i * cell, paint);
            canvas.drawLine(left + i * cell, top, left + i * cell, top + N * cell, paint);
        }
        for (int i = 0; i < N * N; i++) {
            float cx = left + (i % N + 0.5f) * cell, cy = top + (i / N + 0.5f) * cell;
            if (board[i] != 0) {
                paint.setColor(board[i] == 1 ? 0xFF111111 : 0xFFFAFAFA);
                canvas.drawCircle(cx, cy, cell * 0.4f, paint);
            } else if (!isGameOver && flips(i, 1, false) > 0) {
                paint.setColor(0x55FFFFFF);
                canvas.drawCircle(cx, cy, cell * 0.12f, paint);
            }
        }
    }
}
