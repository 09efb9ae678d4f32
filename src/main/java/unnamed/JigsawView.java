/*
 * Runs a swap-style jigsaw on a 4x4 grid, where places[i] names the piece of the picture drawn at
 * place i. resetGame shuffles places and restarts the score. handleTouch turns a first tap into a
 * selection and a second tap into swap, which counts the move and checks for a win. drawGame
 * paints each place from the piece's part of the picture and outlines the selected place and
 * misplaced pieces.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.Random;

/**
 * Jigsaw: a picture (a seeded colour landscape of rings and stripes) cut into 4x4 pieces and
 * mixed up. Tap two pieces to swap them; pieces in their place lock. Solved when every piece is
 * home; fewer swaps is better.
 */
public final class JigsawView extends DesktopView {
    public static final int N = 4;
    /** Which piece of the picture lies at each place. */
    public final int[] places = new int[N * N];
    public int selected = -1;
    public int swaps;
    public float hue;

    public JigsawView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        // Seeded from challengeSeed, so the same seed gives the same hue and the same shuffle.
        Random random = ChallengeSeed.random(challengeSeed);
        hue = random.nextInt(360);
        for (int i = 0; i < N * N; i++) places[i] = i;
        // Fisher–Yates shuffle, repeated while the result is already solved so a game never starts
        // won.
        do {
            for (int i = places.length - 1; i > 0; i--) {
                int j = random.nextInt(i + 1);
                int t = places[i];
                places[i] = places[j];
                places[j] = t;
            }
        } while (solved());
        selected = -1;
        swaps = 0;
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
        // One swap per place, 16 for N = 4.
        return N * N;
    }

    public boolean solved() {
        for (int i = 0; i < places.length; i++) if (places[i] != i) return false;
        return true;
    }

    /** Swaps two places; false when either piece is already home. */
    public boolean swap(int a, int b) {
        // Refusing home pieces keeps them locked in place, and a == b stops a no-op from counting
        // as a swap.
        if (a == b || places[a] == a || places[b] == b) return false;
        int t = places[a];
        places[a] = places[b];
        places[b] = t;
        swaps++;
        playEffect(FeedbackEffect.CARD_PLACE);
        updateScore(swaps);
        if (solved()) {
            showResult(swaps, getString(new Object[0], R.string.game_you_win), getString(new Object[]{swaps}, R.string.game_moves), FeedbackEffect.WIN);
        }
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Acts only on finger lift, and only once layoutGrid has set a positive cell size.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || cell <= 0) return;
        // floor keeps taps just left of or above the grid negative: x - left = -5 with cell 100
        // gives -1, where an int cast would give 0.
        int col = (int) Math.floor((event.getX() - left) / cell), row = (int) Math.floor((event.getY() - top) / cell);
        if (col < 0 || row < 0 || col >= N || row >= N) return;
        int i = row * N + col;
        // Tapping the selected place again reaches swap with a == b, which swaps nothing, and the
        // selection clears.
        if (places[i] == i) return;
        if (selected < 0) selected = i;
        else {
            swap(selected, i);
            selected = -1;
        }
    }

    /** The picture's colour at a point of the unit square. */
    public int pictureColor(float x, float y) {
        double rings = Math.sin(Math.hypot(x - 0.3, y - 0.35) * 18) * 0.5 + 0.5;
        float h = (hue + x * 120f + (float) rings * 40f) % 360f;
        return Color.HSVToColor(new float[]{h, 0.45f + 0.4f * y, 0.6f + 0.4f * (float) rings});
    }

    @Override
    public void drawGame(Canvas canvas) {
        layoutGrid(N, 0.92f);
        int steps = 8;
        float sub = cell / steps;
        for (int i = 0; i < N * N; i++) {
            int piece = places[i];
            float x = left + (i % N) * cell, y = top + (i / N) * cell;
            for (int sy = 0; sy < steps; sy++) {
                for (int sx = 0; sx < steps; sx++) {
                    // u and v are the centre of this block within the picture's unit square; piece
                    // 5 with sx = 0 gives u = (1 + 0.5/8) / 4 ≈ 0.266.
                    float u = ((piece % N) + (sx + 0.5f) / steps) / N, v = ((piece / N) + (sy + 0.5f) / steps) / N;
                    paint.setColor(pictureColor(u, v));
                    // The extra 0.5 px overlaps neighbouring blocks so no gaps show between them.
                    canvas.drawRect(x + sx * sub, y + sy * sub, x + (sx + 1) * sub + 0.5f, y + (sy + 1) * sub + 0.5f, paint);
                }
            }
            if (i == selected || piece != i) {
                paint.setStyle(android.graphics.Paint.Style.STROKE);
                paint.setStrokeWidth(i == selected ? dp(4) : dp(1));
                paint.setColor(i == selected ? 0xFFFFC107 : 0x88FFFFFF);
                canvas.drawRect(x, y, x + cell, y + cell, paint);
                // Restores FILL so the next piece's blocks are filled rather than outlined.
                paint.setStyle(android.graphics.Paint.Style.FILL);
            }
        }
    }
}
