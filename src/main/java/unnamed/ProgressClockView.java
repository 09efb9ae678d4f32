/*
 * Runs the Pipes board as a 6x6 array of 4-bit open-side masks. resetGame carves a random spanning
 * tree so that a solution exists, then scrambles it by turning the pieces. Each tap turns one
 * piece; flow() spreads water from cell 0 and is used both to draw the board and to test for a
 * win. The clock state (startTime, seconds, running, paused) is set by start() and setActive, and
 * showElapsedSeconds receives the elapsed time. When solved() holds, the elapsed whole seconds are
 * reported as the result.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.Random;

/**
 * Pipes: a 6x6 grid of pipe pieces turned at random; tap a piece to turn it a quarter. Water
 * flows from the source in the top-left corner; solved when every piece is connected to the
 * flow with no open end. A clock runs while playing (TaskRunner4 kind 9 ticks it each second);
 * the score is the seconds taken (lower is better).
 */
public final class ProgressClockView extends DesktopView {
    public static final int N = 6;
    /** Open sides of each piece: bit 0 up, 1 right, 2 down, 3 left. */
    public final int[] pieces = new int[N * N];
    /**
     * Set by start() and cleared when the board is solved; setActive resumes the clock only while
     * it is set.
     */
    public boolean running;
    public boolean paused;
    public long startTime;
    /**
     * The last value passed to showElapsedSeconds; setActive uses it to resume the clock.
     */
    public int seconds;

    public ProgressClockView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        // The generator comes from challengeSeed, which is what makes it possible to reproduce the
        // same board.
        Random random = ChallengeSeed.random(challengeSeed);
        java.util.Arrays.fill(pieces, 0);
        // A random spanning tree over the grid gives a solvable network; then every piece is turned.
        boolean[] seen = new boolean[N * N];
        java.util.ArrayDeque<Integer> stack = new java.util.ArrayDeque<>();
        // Randomized depth-first search: the top of the stack grows to a random unseen neighbour,
        // and a cell with no unseen neighbours is popped. Every cell is reached once, giving 35
        // links.
        stack.push(0);
        seen[0] = true;
        int[] dr = {-1, 0, 1, 0}, dc = {0, 1, 0, -1};
        while (!stack.isEmpty()) {
            int at = stack.peek();
            int[] options = new int[4];
            int n = 0;
            for (int d = 0; d < 4; d++) {
                int r = at / N + dr[d], c = at % N + dc[d];
                if (r >= 0 && c >= 0 && r < N && c < N && !seen[r * N + c]) options[n++] = d;
            }
            if (n == 0) { stack.pop(); continue; }
            int d = options[random.nextInt(n)];
            int next = (at / N + dr[d]) * N + at % N + dc[d];
            // Each link opens the side d on this cell and the opposite side (d + 2) % 4 on the
            // neighbour, so the untouched tree has no open end.
            pieces[at] |= 1 << d;
            pieces[next] |= 1 << ((d + 2) % 4);
            seen[next] = true;
            stack.push(next);
        }
        for (int i = 0; i < N * N; i++) for (int k = random.nextInt(4); k > 0; k--) pieces[i] = turned(pieces[i]);
        // The bottom-right piece has open sides only toward up and left. One quarter turn of it
        // always points an open side off the grid or at a closed side, so the board cannot start
        // solved.
        if (solved()) pieces[N * N - 1] = turned(pieces[N * N - 1]);
        isGameOver = false;
        updateScore(0);
        start();
        invalidate();
    }

    @Override
    public boolean lowerIsBetter() {
        return true;
    }

    public long now() {
        return System.currentTimeMillis();
    }

    public void start() {
        startTime = now();
        running = true;
        paused = false;
        postDelayed(new TaskRunner4(this, (byte) 9), 1000L);
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        // When resuming, startTime is moved back by the seconds already shown, so the clock
        // continues from there; any part of a second shown before the pause is dropped.
        if (active && paused && running) {
            // The clock goes on from where it stopped.
            startTime = now() - seconds * 1000L;
            paused = false;
            // A fresh tick is posted because setActive only reaches this branch after the clock
            // was marked paused.
            postDelayed(new TaskRunner4(this, (byte) 9), 1000L);
        } else if (!active) {
            paused = true;
        }
    }

    public void showElapsedSeconds(int elapsed) {
        seconds = elapsed;
        updateScore(elapsed);
    }

    /**
     * Turns the mask a quarter clockwise: each bit moves up one place and left (8) wraps to up
     * (1). For example 9 (up|left) becomes 3 (up|right).
     */
    public static int turned(int piece) {
        return ((piece << 1) | (piece >> 3)) & 15;
    }

    /** Pieces reached by water from the source through matching open sides. */
    public boolean[] flow() {
        // Breadth-first from the source cell 0, which always counts as wet. Water passes between
        // two pieces only when both facing sides are open.
        boolean[] wet = new boolean[N * N];
        java.util.ArrayDeque<Integer> queue = new java.util.ArrayDeque<>();
        queue.add(0);
        wet[0] = true;
        int[] dr = {-1, 0, 1, 0}, dc = {0, 1, 0, -1};
        while (!queue.isEmpty()) {
            int at = queue.poll();
            for (int d = 0; d < 4; d++) {
                if ((pieces[at] & (1 << d)) == 0) continue;
                int r = at / N + dr[d], c = at % N + dc[d];
                if (r < 0 || c < 0 || r >= N || c >= N) continue;
                int next = r * N + c;
                if ((pieces[next] & (1 << ((d + 2) % 4))) != 0 && !wet[next]) { wet[next] = true; queue.add(next); }
            }
        }
        return wet;
    }

    public boolean solved() {
        boolean[] wet = flow();
        int[] dr = {-1, 0, 1, 0}, dc = {0, 1, 0, -1};
        for (int i = 0; i < N * N; i++) {
            if (!wet[i]) return false;
            for (int d = 0; d < 4; d++) {
                if ((pieces[i] & (1 << d)) == 0) continue;
                int r = i / N + dr[d], c = i % N + dc[d];
                // An open side that leaves the grid, or that faces a closed side, is an open end
                // and fails the puzzle.
                if (r < 0 || c < 0 || r >= N || c >= N || (pieces[r * N + c] & (1 << ((d + 2) % 4))) == 0) return false;
            }
        }
        return true;
    }

    public void turn(int i) {
        pieces[i] = turned(pieces[i]);
        playEffect(FeedbackEffect.METAL_CLICK);
        if (solved()) {
            running = false;
            // Clamped to at least 1, so a solve within the first second scores 1 s.
            int taken = (int) Math.max(1, (now() - startTime) / 1000);
            showResult(taken, getString(new Object[0], R.string.game_you_win), taken + " s", FeedbackEffect.WIN);
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // A negative index means the touch fell outside the grid.
        int index = cellAt(event, N);
        if (index >= 0) turn(index);
    }

    @Override
    public void drawGame(Canvas canvas) {
        // Every cell below is positioned from left, top and cell, which are used once this call
        // has run.
        layoutGrid(N, 0.92f);
        boolean[] wet = flow();
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 0; i < N * N; i++) {
            float x = left + (i % N) * cell, y = top + (i / N) * cell, cx = x + cell / 2f, cy = y + cell / 2f;
            paint.setColor(isDarkTheme() ? 0xFF22262E : 0xFFECEFF1);
            canvas.drawRect(x + 1, y + 1, x + cell - 1, y + cell - 1, paint);
            paint.setColor(wet[i] ? 0xFF29B6F6 : 0xFF78909C);
            paint.setStrokeWidth(cell * 0.22f);
            // Each open side is drawn as a thick round-capped line from the cell's centre to that
            // edge, blue when the piece is wet.
            if ((pieces[i] & 1) != 0) canvas.drawLine(cx, cy, cx, y, paint);
            if ((pieces[i] & 2) != 0) canvas.drawLine(cx, cy, x + cell, cy, paint);
            if ((pieces[i] & 4) != 0) canvas.drawLine(cx, cy, cx, y + cell, paint);
            if ((pieces[i] & 8) != 0) canvas.drawLine(cx, cy, x, cy, paint);
        }
    }
}
