package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

/**
 * Sim: six dots; the player (blue) and the phone (orange) take turns drawing one of the 15
 * lines between them. Whoever completes a triangle of their own colour loses. Tap near a line's
 * middle to draw it. The phone avoids lines closing its own triangle. A win scores 10 plus the
 * lines left.
 */
public final class DotsAndBoxesView extends DesktopView {
    public static final int DOTS = 6;
    /** Owner of the line between dots a < b: 0 none, 1 player, 2 phone. */
    public final int[][] lines = new int[DOTS][DOTS];
    public final float[] dotX = new float[DOTS];
    public final float[] dotY = new float[DOTS];
    public final java.util.Random random = new java.util.Random();

    public DotsAndBoxesView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        for (int[] row : lines) java.util.Arrays.fill(row, 0);
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    public boolean makesTriangle(int a, int b, int who) {
        for (int c = 0; c < DOTS; c++) {
            if (c != a && c != b && lines[a][c] == who && lines[b][c] == who) return true;
        }
        return false;
    }

    public int freeLines() {
        int n = 0;
        for (int a = 0; a < DOTS; a++) for (int b = a + 1; b < DOTS; b++) if (lines[a][b] == 0) n++;
        return n;
    }

    public void set(int a, int b, int who) {
        lines[a][b] = who;
        lines[b][a] = who;
    }

    /** Draws the player's line; false when it is taken. */
    public boolean draw(int a, int b) {
        if (isGameOver || a == b || lines[a][b] != 0) return false;
        playEffect(FeedbackEffect.PENCIL);
        if (makesTriangle(a, b, 1)) {
            set(a, b, 1);
            showResult(0, getString(new Object[0], R.string.game_phone_wins), null, FeedbackEffect.LOSE);
            return true;
        }
        set(a, b, 1);
        int bestA = -1, bestB = -1;
        for (int x = 0; x < DOTS; x++) {
            for (int y = x + 1; y < DOTS; y++) {
                if (lines[x][y] != 0) continue;
                boolean safe = !makesTriangle(x, y, 2);
                if (bestA < 0 || (safe && (makesTriangle(bestA, bestB, 2) || random.nextInt(3) == 0))) {
                    bestA = x;
                    bestB = y;
                }
            }
        }
        boolean loses = makesTriangle(bestA, bestB, 2);
        set(bestA, bestB, 2);
        if (loses) showResult(10 + freeLines(), getString(new Object[0], R.string.game_you_win), null, FeedbackEffect.WIN);
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return;
        int bestA = -1, bestB = -1;
        double best = dp(36);
        for (int a = 0; a < DOTS; a++) {
            for (int b = a + 1; b < DOTS; b++) {
                // Distance to the line's middle third, so crossing lines stay apart.
                for (float t = 0.35f; t <= 0.65f; t += 0.15f) {
                    double d = Math.hypot(event.getX() - (dotX[a] + (dotX[b] - dotX[a]) * t), event.getY() - (dotY[a] + (dotY[b] - dotY[a]) * t));
                    if (d < best) { best = d; bestA = a; bestB = b; }
                }
            }
        }
        if (bestA >= 0) draw(bestA, bestB);
    }

    @Override
    public void drawGame(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) * 0.4f;
        for (int i = 0; i < DOTS; i++) {
            double angle = Math.PI * 2 * i / DOTS - Math.PI / 2;
            dotX[i] = getWidth() / 2f + (float) Math.cos(angle) * r;
            dotY[i] = getHeight() / 2f + (float) Math.sin(angle) * r;
        }
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (int a = 0; a < DOTS; a++) {
            for (int b = a + 1; b < DOTS; b++) {
                paint.setStrokeWidth(lines[a][b] == 0 ? dp(1.5f) : dp(5));
                paint.setColor(lines[a][b] == 1 ? 0xFF3D7BFF : lines[a][b] == 2 ? 0xFFFF7A45 : getColor(R.color.tg_text_secondary));
                canvas.drawLine(dotX[a], dotY[a], dotX[b], dotY[b], paint);
            }
        }
        paint.setColor(getColor(R.color.tg_text_primary));
        for (int i = 0; i < DOTS; i++) canvas.drawCircle(dotX[i], dotY[i], dp(9), paint);
    }
}
