/*
 * Runs a game of Pig against the phone on DesktopView's drawing surface. Each tap ends in roll or
 * hold. A rolled 1 or a hold hands play to phoneTurn, which plays the phone's whole turn at once
 * before control returns to the player. mine, theirs and turn hold the score state that drawGame
 * paints.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.Random;

/**
 * Pig, a dice game against the phone: roll to add to the turn total, hold to bank it; a 1 loses
 * the turn total. First to 100 wins. The phone holds at 20 or when it can win. Tap the left half
 * to roll, the right half to hold. A win scores 100 minus the phone's points / 2.
 */
public final class DiceGameView extends DesktopView {
    public static final int GOAL = 100;
    public final Random random = new Random();
    /**
     * lastDie starts at 1 so drawGame has a face to show before the first roll.
     */
    public int mine, theirs, turn, lastDie = 1;

    public DiceGameView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        mine = 0;
        theirs = 0;
        turn = 0;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    public void roll() {
        lastDie = 1 + random.nextInt(6);
        playEffect(FeedbackEffect.DICE_ROLL);
        if (lastDie == 1) {
            turn = 0;
            phoneTurn();
        } else {
            turn += lastDie;
            // Reaching the goal banks at once: with 90 banked and 6 in the turn, rolling a 5 gives
            // 101 and calls hold.
            if (mine + turn >= GOAL) hold();
        }
    }

    public void hold() {
        mine += turn;
        turn = 0;
        updateScore(mine);
        if (mine >= GOAL) {
            // theirs / 2 is integer division, so a phone score of 45 gives 100 − 22 = 78.
            showResult(100 - theirs / 2, getString(new Object[0], R.string.game_you_win), mine + " : " + theirs, FeedbackEffect.WIN);
            return;
        }
        phoneTurn();
    }

    public void phoneTurn() {
        int total = 0;
        // The phone keeps rolling until its turn total reaches 20 or would carry it to the goal;
        // at 85 points it stops once the turn reaches 15.
        while (total < 20 && theirs + total < GOAL) {
            int die = 1 + random.nextInt(6);
            // A 1 wipes the phone's turn total, so nothing is added this turn.
            if (die == 1) { total = 0; break; }
            total += die;
        }
        theirs += total;
        if (theirs >= GOAL) {
            showResult(0, getString(new Object[0], R.string.game_phone_wins), mine + " : " + theirs, FeedbackEffect.LOSE);
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Only the finger lift counts, so one tap makes one move.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return;
        if (event.getX() < getWidth() / 2f) roll();
        else hold();
    }

    @Override
    public void drawGame(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()) * 0.3f;
        float cx = getWidth() / 2f, cy = getHeight() * 0.4f;
        paint.setColor(0xFFFFFFFF);
        scratchRect.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        canvas.drawRoundRect(scratchRect, size * 0.15f, size * 0.15f, paint);
        paint.setColor(0xFF212121);
        int[][] spots = {{}, {4}, {0, 8}, {0, 4, 8}, {0, 2, 6, 8}, {0, 2, 4, 6, 8}, {0, 2, 3, 5, 6, 8}};
        for (int s : spots[lastDie]) {
            // Spot s sits on a 3x3 grid at column s % 3 and row s / 3, shifted by −1 to centre;
            // spot 6 lands left and below. spots[0] is empty so the die value indexes the table
            // directly.
            canvas.drawCircle(cx + (s % 3 - 1) * size * 0.28f, cy + (s / 3 - 1) * size * 0.28f, size * 0.08f, paint);
        }
        textPaint.setColor(getColor(R.color.tg_text_primary));
        textPaint.setTextSize(dp(20));
        canvas.drawText(mine + " (+" + turn + ")  :  " + theirs, cx, getHeight() * 0.75f, textPaint);
        textPaint.setTextSize(dp(16));
        canvas.drawText("\uD83C\uDFB2", getWidth() * 0.25f, getHeight() * 0.9f, textPaint);
        canvas.drawText("\u270B", getWidth() * 0.75f, getHeight() * 0.9f, textPaint);
    }
}
