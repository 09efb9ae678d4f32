/*
 * Runs a 3x3 tic-tac-toe board on the DesktopView game surface. In cells, 0 is empty, 1 is the
 * player's X and 2 is the phone's O. A tap, read on release, becomes a cell index; play places X,
 * checks for an end, and then has phoneMove place O and checks again. drawGame sets cell, left and
 * top each frame, and handleTouch reads those same fields, so a tap maps to the board as last
 * drawn.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

/**
 * Tic-tac-toe against the phone: the player is X and moves first; the phone (O) wins when it
 * can, blocks a line, else takes the centre, a corner or a side. A win scores 10 plus the empty
 * cells left, a draw 5, a loss 0.
 */
public final class TicTacToeView extends DesktopView {
    /**
     * These are the eight winning index triples (three rows, three columns, two diagonals), where
     * index = row * 3 + col.
     */
    public static final int[][] LINES = {
            {0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {0, 3, 6}, {1, 4, 7}, {2, 5, 8}, {0, 4, 8}, {2, 4, 6}};
    public final int[] cells = new int[9];

    public TicTacToeView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        java.util.Arrays.fill(cells, 0);
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    /** 1 or 2 for the player owning a full line, 0 for none. */
    public static int winner(int[] cells) {
        for (int[] line : LINES) {
            int a = cells[line[0]];
            if (a != 0 && a == cells[line[1]] && a == cells[line[2]]) return a;
        }
        return 0;
    }

    public static int emptyCount(int[] cells) {
        int n = 0;
        for (int c : cells) if (c == 0) n++;
        return n;
    }

    /** The phone's cell: win, block, centre, corner, side. */
    public static int phoneMove(int[] cells) {
        // With who = 2, each empty cell is tried for an O win first; only when none exists does
        // who = 1 look for a cell where X would win, so O can block it. Every trial cell is set
        // back to 0, so cells is left unchanged.
        for (int who = 2; who >= 1; who--) {
            for (int i = 0; i < 9; i++) {
                if (cells[i] != 0) continue;
                cells[i] = who;
                boolean wins = winner(cells) == who;
                cells[i] = 0;
                if (wins) return i;
            }
        }
        // The fallback order is the centre 4, then corners, then sides. It returns -1 only on a
        // full board, and play never asks then, because checkEnd has already ended that game.
        for (int i : new int[]{4, 0, 2, 6, 8, 1, 3, 5, 7}) if (cells[i] == 0) return i;
        return -1;
    }

    /** Plays X at the cell; returns false for an illegal move. */
    public boolean play(int index) {
        // Moves after the end, out of range or on a taken cell are refused, and the board is left
        // untouched.
        if (isGameOver || index < 0 || index > 8 || cells[index] != 0) return false;
        cells[index] = 1;
        playEffect(FeedbackEffect.PENCIL);
        // The phone replies only while the game is still open; for example, X filling the ninth
        // cell ends the game here.
        if (!checkEnd()) {
            int reply = phoneMove(cells);
            if (reply >= 0) cells[reply] = 2;
            checkEnd();
        }
        invalidate();
        return true;
    }

    public boolean checkEnd() {
        int w = winner(cells);
        if (w == 1) {
            // For example, an X win with 4 empty cells left scores 10 + 4 = 14.
            showResult(10 + emptyCount(cells), getString(new Object[0], R.string.game_you_win), null, FeedbackEffect.WIN);
        } else if (w == 2) {
            showResult(0, getString(new Object[0], R.string.game_phone_wins), null, FeedbackEffect.LOSE);
        } else if (emptyCount(cells) == 0) {
            showResult(5, getString(new Object[0], R.string.game_draw), null, FeedbackEffect.DRAW);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // cell is 0 until the first drawGame, so taps before the first layout are ignored.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || cell <= 0) return;
        int col = (int) ((event.getX() - left) / cell);
        int row = (int) ((event.getY() - top) / cell);
        // The int cast truncates toward zero, so a point slightly left of or above the board would
        // give 0; the raw coordinate checks reject such points.
        if (event.getX() < left || event.getY() < top || col > 2 || row > 2) return;
        play(row * 3 + col);
    }

    @Override
    public void drawGame(Canvas canvas) {
        // The board takes 80% of the shorter side and is centred; a 1000x1500 view gives cell
        // 266.67, left 100 and top 350.
        cell = Math.min(getWidth(), getHeight()) * 0.8f / 3f;
        left = (getWidth() - cell * 3) / 2f;
        top = (getHeight() - cell * 3) / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(dp(4));
        paint.setColor(getColor(R.color.tg_text_secondary));
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(left + i * cell, top, left + i * cell, top + cell * 3, paint);
            canvas.drawLine(left, top + i * cell, left + cell * 3, top + i * cell, paint);
        }
        paint.setStrokeWidth(dp(7));
        // Marks are inset a quarter cell from each edge, so the O's radius is cell / 2 minus that
        // inset.
        float pad = cell * 0.25f;
        for (int i = 0; i < 9; i++) {
            float x = left + (i % 3) * cell;
            float y = top + (i / 3) * cell;
            if (cells[i] == 1) {
                paint.setColor(0xFF3D7BFF);
                canvas.drawLine(x + pad, y + pad, x + cell - pad, y + cell - pad, paint);
                canvas.drawLine(x + cell - pad, y + pad, x + pad, y + cell - pad, paint);
            } else if (cells[i] == 2) {
                paint.setColor(0xFFFF7A45);
                canvas.drawCircle(x + cell / 2f, y + cell / 2f, cell / 2f - pad, paint);
            }
        }
    }
}
