package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Checkers (draughts) on 8x8 against the phone; the player has the light men at the bottom and
 * moves first. Men move diagonally forward, kings both ways; captures are compulsory and a
 * capture continues while the same piece can jump again. A man reaching the far row is crowned.
 * A side with no piece or no move loses. A win scores 10 plus the player's pieces left.
 */
public final class ClassicGameView extends DesktopView {
    public static final int N = 8;
    /** 1 player man, 2 player king, -1 phone man, -2 phone king. */
    public final int[] board = new int[N * N];
    public int selected = -1;
    /** The piece that must continue jumping, or -1. */
    public int chain = -1;
    public final Random random = new Random();

    public ClassicGameView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        java.util.Arrays.fill(board, 0);
        for (int i = 0; i < N * N; i++) {
            if ((i / N + i % N) % 2 == 1) {
                if (i / N < 3) board[i] = -1;
                else if (i / N > 4) board[i] = 1;
            }
        }
        selected = -1;
        chain = -1;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    /** Moves of the side as from * 64 + to; only captures when any capture exists. */
    public ArrayList<Integer> moves(int side, int only) {
        ArrayList<Integer> steps = new ArrayList<>(), jumps = new ArrayList<>();
        for (int from = 0; from < N * N; from++) {
            int p = board[from] * side;
            if (p <= 0 || (only >= 0 && from != only)) continue;
            int r = from / N, c = from % N;
            for (int dr = -1; dr <= 1; dr += 2) {
                if (p == 1 && dr != -side) continue;
                for (int dc = -1; dc <= 1; dc += 2) {
                    int r1 = r + dr, c1 = c + dc, r2 = r + 2 * dr, c2 = c + 2 * dc;
                    if (r1 < 0 || r1 >= N || c1 < 0 || c1 >= N) continue;
                    if (board[r1 * N + c1] == 0) steps.add(from * 64 + r1 * N + c1);
                    else if (board[r1 * N + c1] * side < 0 && r2 >= 0 && r2 < N && c2 >= 0 && c2 < N && board[r2 * N + c2] == 0) {
                        jumps.add(from * 64 + r2 * N + c2);
                    }
                }
            }
        }
        return !jumps.isEmpty() || only >= 0 ? jumps : steps;
    }

    /** Makes a legal move; returns whether the same piece must jump again. */
    public boolean apply(int from, int to, int side) {
        int piece = board[from];
        board[from] = 0;
        boolean jump = Math.abs(to / N - from / N) == 2;
        if (jump) board[(from + to) / 2] = 0;
        if ((side == 1 && to / N == 0) || (side == -1 && to / N == N - 1)) piece = 2 * side;
        board[to] = piece;
        return jump && !moves(side, to).isEmpty();
    }

    public int count(int side) {
        int n = 0;
        for (int v : board) if (v * side > 0) n++;
        return n;
    }

    /** Plays the player's move; false when it is not legal now. */
    public boolean move(int from, int to) {
        if (isGameOver || !moves(1, chain).contains(from * 64 + to)) return false;
        boolean capture = Math.abs(to / N - from / N) == 2;
        playEffect(capture ? FeedbackEffect.WOOD_CAPTURE : FeedbackEffect.WOOD_MOVE);
        if (apply(from, to, 1)) {
            chain = to;
            return true;
        }
        chain = -1;
        if (moves(-1, -1).isEmpty()) {
            showResult(10 + count(1), getString(new Object[0], R.string.game_you_win), null, FeedbackEffect.WIN);
            return true;
        }
        int only = -1;
        while (true) {
            ArrayList<Integer> options = moves(-1, only);
            if (options.isEmpty()) break;
            int m = options.get(random.nextInt(options.size()));
            if (!apply(m / 64, m % 64, -1)) break;
            only = m % 64;
        }
        updateScore(count(1));
        if (moves(1, -1).isEmpty()) showResult(0, getString(new Object[0], R.string.game_phone_wins), null, FeedbackEffect.LOSE);
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || cell <= 0) return;
        int col = (int) Math.floor((event.getX() - left) / cell), row = (int) Math.floor((event.getY() - top) / cell);
        if (col < 0 || row < 0 || col >= N || row >= N) return;
        int i = row * N + col;
        if (board[i] > 0 && chain < 0) selected = i;
        else if (selected >= 0 && move(selected, i)) selected = chain;
    }

    @Override
    public void drawGame(Canvas canvas) {
        layoutGrid(N, 0.94f);
        for (int i = 0; i < N * N; i++) {
            float x = left + (i % N) * cell, y = top + (i / N) * cell;
            paint.setColor(i == selected ? 0xFFF6D365 : (i / N + i % N) % 2 == 0 ? 0xFFEEDDC2 : 0xFF8B5A2B);
            canvas.drawRect(x, y, x + cell, y + cell, paint);
            if (board[i] == 0) continue;
            paint.setColor(board[i] > 0 ? 0xFFF5F5F5 : 0xFF212121);
            canvas.drawCircle(x + cell / 2f, y + cell / 2f, cell * 0.4f, paint);
            if (Math.abs(board[i]) == 2) {
                paint.setColor(0xFFFFC107);
                canvas.drawCircle(x + cell / 2f, y + cell / 2f, cell * 0.15f, paint);
            }
        }
    }
}
