package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

/**
 * Mancala (Kalah, four seeds a pit) against the phone. Pits 0-5 are the player's (bottom row),
 * 6 the player's store, 7-12 the phone's, 13 its store. Sowing skips the opponent's store; the
 * last seed in one's own store gives another turn; the last seed in an own empty pit captures
 * the opposite pit. When a side is empty the rest go to the other store. The score is the
 * player's store.
 */
public final class MancalaView extends DesktopView {
    public final int[] pits = new int[14];
    public float pitSize;

    public MancalaView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        for (int i = 0; i < 14; i++) pits[i] = i == 6 || i == 13 ? 0 : 4;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    /** Sows from the pit for its owner; returns whether the owner moves again, or null if illegal. */
    public Boolean sow(int pit) {
        boolean player = pit < 6;
        if (pit == 6 || pit == 13 || pits[pit] == 0) return null;
        int seeds = pits[pit];
        pits[pit] = 0;
        int at = pit;
        while (seeds > 0) {
            at = (at + 1) % 14;
            if (at == (player ? 13 : 6)) continue;
            pits[at]++;
            seeds--;
        }
        int store = player ? 6 : 13;
        boolean ownPit = player ? at < 6 : at > 6 && at < 13;
        if (ownPit && pits[at] == 1 && pits[12 - at] > 0) {
            pits[store] += pits[12 - at] + 1;
            pits[at] = 0;
            pits[12 - at] = 0;
            playEffect(FeedbackEffect.WOOD_CAPTURE);
        }
        return at == store;
    }

    public boolean sideEmpty(int from) {
        for (int i = from; i < from + 6; i++) if (pits[i] > 0) return false;
        return true;
    }

    public void checkEnd() {
        if (!sideEmpty(0) && !sideEmpty(7)) return;
        for (int i = 0; i < 6; i++) {
            pits[6] += pits[i];
            pits[i] = 0;
            pits[13] += pits[i + 7];
            pits[i + 7] = 0;
        }
        int mine = pits[6], theirs = pits[13];
        updateScore(mine);
        showResult(mine, getString(new Object[0], mine > theirs ? R.string.game_you_win
                        : mine == theirs ? R.string.game_draw : R.string.game_phone_wins), mine + " : " + theirs,
                mine > theirs ? FeedbackEffect.WIN : mine == theirs ? FeedbackEffect.DRAW : FeedbackEffect.LOSE);
    }

    /** The phone's pit: one that ends in its store, else the one gaining the most. */
    public int phonePit() {
        int best = -1, bestGain = -1;
        for (int p = 7; p < 13; p++) {
            if (pits[p] == 0) continue;
            int[] saved = pits.clone();
            Boolean again = sow(p);
            int gain = pits[13] - saved[13] + (Boolean.TRUE.equals(again) ? 10 : 0);
            System.arraycopy(saved, 0, pits, 0, 14);
            if (gain > bestGain) {
                bestGain = gain;
                best = p;
            }
        }
        return best;
    }

    public boolean play(int pit) {
        if (isGameOver || pit < 0 || pit > 5) return false;
        Boolean again = sow(pit);
        if (again == null) return false;
        playEffect(FeedbackEffect.MARBLE);
        if (!again) {
            boolean phoneAgain = true;
            while (phoneAgain && !sideEmpty(7) && !sideEmpty(0)) {
                phoneAgain = Boolean.TRUE.equals(sow(phonePit()));
            }
        }
        updateScore(pits[6]);
        checkEnd();
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || pitSize <= 0) return;
        int col = (int) Math.floor((event.getX() - left) / pitSize) - 1;
        if (event.getY() > top + pitSize * 1.5f && event.getY() < top + pitSize * 2.5f && col >= 0 && col < 6) play(col);
    }

    @Override
    public void drawGame(Canvas canvas) {
        pitSize = Math.min(getWidth() / 8f, getHeight() / 3f);
        left = (getWidth() - pitSize * 8) / 2f;
        top = (getHeight() - pitSize * 2) / 2f - pitSize / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF8D6E63);
        scratchRect.set(left, top + pitSize * 0.5f, left + pitSize * 8, top + pitSize * 2.5f);
        canvas.drawRoundRect(scratchRect, pitSize * 0.4f, pitSize * 0.4f, paint);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(pitSize * 0.32f);
        for (int i = 0; i < 14; i++) {
            float cx, cy;
            if (i < 6) { cx = left + (i + 1.5f) * pitSize; cy = top + pitSize * 1.5f + pitSize * 0.5f; }
            else if (i == 6) { cx = left + pitSize * 7.5f; cy = top + pitSize * 1.5f; }
            else if (i < 13) { cx = left + (12 - i + 1.5f) * pitSize; cy = top + pitSize; }
            else { cx = left + pitSize * 0.5f; cy = top + pitSize * 1.5f; }
            paint.setColor(0xFF5D4037);
            canvas.drawCircle(cx, cy, pitSize * (i == 6 || i == 13 ? 0.45f : 0.38f), paint);
            canvas.drawText(String.valueOf(pits[i]), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
    }
}
