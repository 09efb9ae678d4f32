/*
 * Keeps the board as 25 booleans in row-major order. resetGame scrambles it, and touches go
 * through press, which toggles, counts a move and ends the game once litCount reaches zero.
 * drawGame paints the same array.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.Random;

/**
 * Lights out on a 5x5 grid: a tap toggles the light and its four neighbours; the puzzle is
 * solved when all lights are off. It starts from random taps on a dark board, so it is always
 * solvable. Fewer moves is better.
 */
public final class LightsView extends DesktopView {
    public static final int N = 5;
    public final boolean[] lights = new boolean[N * N];

    public LightsView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        Random random = ChallengeSeed.random(challengeSeed);
        java.util.Arrays.fill(lights, false);
        // Rounds of ten taps repeat while the board is dark, because taps can cancel out, for
        // example the same cell drawn twice.
        while (litCount() == 0) {
            for (int i = 0; i < 10; i++) toggle(random.nextInt(N * N));
        }
        moves = 0;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    @Override
    public boolean lowerIsBetter() {
        return true;
    }

    @Override
    public int par() {
        return 10;
    }

    public int litCount() {
        int n = 0;
        for (boolean on : lights) if (on) n++;
        return n;
    }

    /**
     * Row-major: index 7 is row 1, column 2 and also flips 2, 12, 6 and 8, while a corner such as
     * 0 flips only 0, 1 and 5.
     */
    public void toggle(int index) {
        int r = index / N;
        int c = index % N;
        lights[index] = !lights[index];
        if (r > 0) lights[index - N] = !lights[index - N];
        if (r < N - 1) lights[index + N] = !lights[index + N];
        if (c > 0) lights[index - 1] = !lights[index - 1];
        if (c < N - 1) lights[index + 1] = !lights[index + 1];
    }

    public void press(int index) {
        toggle(index);
        moves++;
        playEffect(FeedbackEffect.SWITCH);
        updateScore(moves);
        if (litCount() == 0) {
            showResult(moves, getString(new Object[0], R.string.game_you_win),
                    getString(new Object[]{moves}, R.string.game_moves), FeedbackEffect.WIN);
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        int index = cellAt(event, N);
        // Negative results from cellAt are ignored, so such a touch neither toggles nor counts a
        // move.
        if (index >= 0) press(index);
    }

    @Override
    public void drawGame(Canvas canvas) {
        layoutGrid(N, 0.9f);
        paint.setStyle(Paint.Style.FILL);
        // Each cell is inset by 8% of its size on every side, which leaves a gap between the
        // rounded tiles.
        float gap = cell * 0.08f;
        for (int i = 0; i < N * N; i++) {
            float x = left + (i % N) * cell;
            float y = top + (i / N) * cell;
            paint.setColor(lights[i] ? 0xFFFFD54F : (isDarkTheme() ? 0xFF2A2F3A : 0xFFD6DAE2));
            scratchRect.set(x + gap, y + gap, x + cell - gap, y + cell - gap);
            canvas.drawRoundRect(scratchRect, cell * 0.18f, cell * 0.18f, paint);
        }
    }
}
