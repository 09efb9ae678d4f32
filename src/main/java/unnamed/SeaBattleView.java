/*
 * Holds both fleets as flat 100-cell arrays indexed row*10+column, where each cell's value also
 * records whether it was shot. A tap maps to a cell of the top grid and calls fire, which marks
 * and counts the shot and checks for the player's win. It then takes the phone's turn through
 * phoneTarget and checks for the phone's win. Placement draws from ChallengeSeed's random for this
 * view's challenge seed. Drawing fits the top grid to the view and puts the player's smaller grid
 * below it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.Random;

/**
 * Sea battle against the phone on two 10x10 grids with ships of 5, 4, 3, 3 and 2 placed at
 * random. Tap the phone's grid (top) to fire; the phone fires back, hunting next to its hits.
 * Sinking all 17 ship cells first wins; the score is 100 minus the shots fired.
 */
public final class SeaBattleView extends DesktopView {
    public static final int N = 10;
    public static final int[] SHIPS = {5, 4, 3, 3, 2};
    /** 0 water, 1 ship; +2 once shot at. */
    public final int[] enemy = new int[N * N];
    /**
     * Same encoding as enemy; the phone's shots land here.
     */
    public final int[] own = new int[N * N];
    public final Random random;
    /**
     * Counts only the player's shots and is the score shown during play.
     */
    public int shots;

    public SeaBattleView(GameActivity host) {
        super(host);
        random = ChallengeSeed.random(challengeSeed);
        resetGame();
    }

    public void placeShips(int[] grid) {
        // Clearing first lets resetGame reuse the same arrays.
        java.util.Arrays.fill(grid, 0);
        for (int length : SHIPS) {
            while (true) {
                boolean across = random.nextBoolean();
                // The start is limited so the ship fits: a length-5 ship placed across starts in
                // columns 0 to 5, from nextInt(N - length + 1) = nextInt(6).
                int r = random.nextInt(across ? N : N - length + 1);
                int c = random.nextInt(across ? N - length + 1 : N);
                boolean free = true;
                // Ships may touch but not overlap; on any overlap the loop draws a new position.
                for (int k = 0; k < length; k++) free &= grid[(r + (across ? 0 : k)) * N + c + (across ? k : 0)] == 0;
                if (!free) continue;
                for (int k = 0; k < length; k++) grid[(r + (across ? 0 : k)) * N + c + (across ? k : 0)] = 1;
                break;
            }
        }
    }

    @Override
    public void resetGame() {
        placeShips(enemy);
        placeShips(own);
        shots = 0;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    /**
     * Counts unhit ship cells (value 1); zero means that fleet is sunk.
     */
    public static int hitsLeft(int[] grid) {
        int n = 0;
        for (int v : grid) if (v == 1) n++;
        return n;
    }

    public int phoneTarget() {
        for (int i = 0; i < N * N; i++) {
            // Hunts from each hit ship cell (3), trying up, down, left and right; the column
            // checks stop left and right from wrapping to another row, and the bounds test drops
            // rows off the grid.
            if (own[i] != 3) continue;
            int[] next = {i - N, i + N, i % N > 0 ? i - 1 : -1, i % N < N - 1 ? i + 1 : -1};
            for (int t : next) if (t >= 0 && t < N * N && own[t] < 2) return t;
        }
        int t;
        do {
            t = random.nextInt(N * N);
        } while (own[t] >= 2);
        return t;
    }

    /** Fires at the phone's cell; false when it was already shot. */
    public boolean fire(int index) {
        // Finished games and already-shot cells are rejected before any state changes.
        if (isGameOver || enemy[index] >= 2) return false;
        enemy[index] += 2;
        shots++;
        // After adding 2, value 3 means a ship cell was hit.
        playEffect(enemy[index] == 3 ? FeedbackEffect.METAL_CLUNK : FeedbackEffect.TAP);
        updateScore(shots);
        if (hitsLeft(enemy) == 0) {
            // Winning in 40 shots scores 60; 100 or more shots still score 1.
            showResult(Math.max(1, 100 - shots), getString(new Object[0], R.string.game_you_win), null, FeedbackEffect.WIN);
            return true;
        }
        // The phone fires only when this shot did not win the game.
        own[phoneTarget()] += 2;
        if (hitsLeft(own) == 0) {
            showResult(0, getString(new Object[0], R.string.game_phone_wins), null, FeedbackEffect.LOSE);
        }
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        int index = cellAt(event, N);
        if (index >= 0) fire(index);
    }

    public void drawGrid(Canvas canvas, int[] grid, float x0, float y0, float size, boolean showShips) {
        for (int i = 0; i < N * N; i++) {
            float x = x0 + (i % N) * size, y = y0 + (i / N) * size;
            int v = grid[i];
            // Hit cells are red, misses grey, ships slate only when showShips is set, and water
            // blue.
            paint.setColor(v == 3 ? 0xFFF44336 : v == 2 ? 0xFF90A4AE : v == 1 && showShips ? 0xFF607D8B : 0xFF4FC3F7);
            canvas.drawRect(x + 1, y + 1, x + size - 1, y + size - 1, paint);
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        // Ten cells fit in 92% of the width and 60% of the height; for example, 1080x1920 gives
        // min(99.36, 115.2) = 99.36.
        cell = Math.min(getWidth() * 0.92f / N, getHeight() * 0.6f / N);
        left = (getWidth() - cell * N) / 2f;
        top = dp(8);
        paint.setStyle(Paint.Style.FILL);
        // The phone's ships show only once the game is over.
        drawGrid(canvas, enemy, left, top, cell, isGameOver);
        float small = cell * 0.55f;
        // The player's grid uses cells at 55% of that size, centered below the top grid with a 16
        // dp gap.
        drawGrid(canvas, own, (getWidth() - small * N) / 2f, top + cell * N + dp(16), small, true);
    }
}
