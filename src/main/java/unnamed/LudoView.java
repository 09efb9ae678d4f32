package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.Random;

/**
 * Ludo for the player (blue) and the phone (orange), four tokens each. Tap the die to roll; a 6
 * brings a token out and gives another roll. Tokens run 51 squares round the track from their
 * side's start and 6 up their home column, finishing on an exact roll. Landing on an opponent's
 * token outside the safe start squares sends it back. Tap a token to move it (it moves by
 * itself when only one can). All four home wins; the score is 10 plus 5 per phone token not
 * home.
 */
public final class LudoView extends DesktopView {
    public static final int TRACK = 52, FINISH = 57;
    /** Progress of each token: -1 in base, 0..50 on the track from its start, 51..56 home column, 57 home. */
    public final int[][] tokens = new int[2][4];
    public final Random random;
    public int die;
    public boolean rolled;
    public final float[] tokenX = new float[8], tokenY = new float[8];
    public float dieX, dieY, dieSize;

    public LudoView(GameActivity host) {
        super(host);
        random = ChallengeSeed.random(challengeSeed);
        resetGame();
    }

    @Override
    public void resetGame() {
        for (int[] side : tokens) java.util.Arrays.fill(side, -1);
        die = 1;
        rolled = false;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    /** The common track square of a token (side 1 starts half way round), or -1 off the track. */
    public static int square(int side, int progress) {
        return progress < 0 || progress > 50 ? -1 : (progress + side * TRACK / 2) % TRACK;
    }

    public boolean canMove(int side, int token, int roll) {
        int p = tokens[side][token];
        if (p == FINISH) return false;
        if (p < 0) return roll == 6;
        return p + roll <= FINISH;
    }

    /** Moves a token by the roll; returns false when it cannot move. */
    public boolean move(int side, int token, int roll) {
        if (!canMove(side, token, roll)) return false;
        int p = tokens[side][token];
        tokens[side][token] = p < 0 ? 0 : p + roll;
        int sq = square(side, tokens[side][token]);
        playEffect(FeedbackEffect.TOKEN);
        if (sq >= 0 && sq != 0 && sq != TRACK / 2) {
            for (int k = 0; k < 4; k++) {
                if (square(1 - side, tokens[1 - side][k]) == sq) {
                    tokens[1 - side][k] = -1;
                    playEffect(FeedbackEffect.WOOD_CAPTURE);
                }
            }
        }
        return true;
    }

    public boolean allHome(int side) {
        for (int p : tokens[side]) if (p != FINISH) return false;
        return true;
    }

    public boolean anyMove(int side, int roll) {
        for (int k = 0; k < 4; k++) if (canMove(side, k, roll)) return true;
        return false;
    }

    public void roll() {
        die = 1 + random.nextInt(6);
        rolled = true;
        playEffect(FeedbackEffect.DICE_ROLL);
        if (!anyMove(0, die)) {
            rolled = false;
            if (die != 6) phoneTurn();
            return;
        }
        int only = -1, count = 0;
        for (int k = 0; k < 4; k++) if (canMove(0, k, die)) { only = k; count++; }
        if (count == 1) play(only);
    }

    public void play(int token) {
        if (!rolled || !move(0, token, die)) return;
        rolled = false;
        if (allHome(0)) {
            int left = 0;
            for (int p : tokens[1]) if (p != FINISH) left++;
            showResult(10 + 5 * left, getString(new Object[0], R.string.game_you_win), null, FeedbackEffect.WIN);
            return;
        }
        int home = 0;
        for (int p : tokens[0]) if (p == FINISH) home++;
        updateScore(home);
        if (die != 6) phoneTurn();
    }

    /** The phone rolls until it throws no 6: capturing, then leaving base, then the furthest token. */
    public void phoneTurn() {
        int roll;
        do {
            roll = 1 + random.nextInt(6);
            int best = -1, bestValue = -1;
            for (int k = 0; k < 4; k++) {
                if (!canMove(1, k, roll)) continue;
                int p = tokens[1][k];
                int target = square(1, p < 0 ? 0 : p + roll);
                int value = p < 0 ? 50 : p;
                for (int j = 0; j < 4; j++) if (target >= 0 && square(0, tokens[0][j]) == target) value += 100;
                if (value > bestValue) { bestValue = value; best = k; }
            }
            if (best >= 0) move(1, best, roll);
            if (allHome(1)) {
                showResult(0, getString(new Object[0], R.string.game_phone_wins), null, FeedbackEffect.LOSE);
                return;
            }
        } while (roll == 6);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return;
        float x = event.getX(), y = event.getY();
        if (!rolled) {
            if (Math.abs(x - dieX) < dieSize && Math.abs(y - dieY) < dieSize) roll();
            return;
        }
        for (int k = 0; k < 4; k++) {
            if (Math.hypot(x - tokenX[k], y - tokenY[k]) < dp(22)) {
                play(k);
                return;
            }
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.85f;
        int[] colors = {0xFF3D7BFF, 0xFFFF7A45};
        for (int s = 0; s < TRACK; s++) {
            double a = Math.PI * 2 * s / TRACK + Math.PI / 2;
            paint.setColor(s == 0 ? colors[0] : s == TRACK / 2 ? colors[1] : (isDarkTheme() ? 0xFF3A3F4A : 0xFFCFD8DC));
            canvas.drawCircle(cx + (float) Math.cos(a) * r, cy + (float) Math.sin(a) * r, r * 0.05f, paint);
        }
        for (int side = 0; side < 2; side++) {
            for (int k = 0; k < 4; k++) {
                int p = tokens[side][k];
                float tx, ty;
                double startAngle = Math.PI / 2 + side * Math.PI;
                if (p < 0) {
                    tx = cx + (float) Math.cos(startAngle) * r * 0.25f + (k - 1.5f) * r * 0.12f;
                    ty = cy + (float) Math.sin(startAngle) * r * 0.25f;
                } else if (p <= 50) {
                    double a = Math.PI * 2 * square(side, p) / TRACK + Math.PI / 2;
                    tx = cx + (float) Math.cos(a) * r + (k - 1.5f) * dp(2);
                    ty = cy + (float) Math.sin(a) * r;
                } else {
                    float f = 1f - (p - 50) / 8f;
                    tx = cx + (float) Math.cos(startAngle) * r * f * 0.9f + (k - 1.5f) * dp(3);
                    ty = cy + (float) Math.sin(startAngle) * r * f * 0.9f;
                }
                paint.setColor(colors[side]);
                canvas.drawCircle(tx, ty, dp(10), paint);
                if (side == 0) { tokenX[k] = tx; tokenY[k] = ty; }
            }
        }
        dieX = cx;
        dieY = cy;
        dieSize = dp(32);
        paint.setColor(rolled ? 0xFFFFE082 : 0xFFFFFFFF);
        scratchRect.set(dieX - dieSize, dieY - dieSize, dieX + dieSize, dieY + dieSize);
        canvas.drawRoundRect(scratchRect, dp(10), dp(10), paint);
        textPaint.setColor(0xFF212121);
        textPaint.setTextSize(dp(30));
        canvas.drawText(String.valueOf(die), dieX, dieY - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
