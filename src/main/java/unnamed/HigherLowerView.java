package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.Random;

/**
 * Higher or lower: guess whether the next card of the deck ranks higher or lower than the one
 * shown (aces low; an equal rank counts as right). Each right guess scores a point; the first
 * wrong guess ends the run. Tap the upper half for higher, the lower half for lower.
 */
public final class HigherLowerView extends DesktopView {
    public int[] deck;
    public int position;
    public int streak;
    public Random random;

    public HigherLowerView(GameActivity host) {
        super(host);
        random = ChallengeSeed.random(challengeSeed);
        resetGame();
    }

    @Override
    public void resetGame() {
        deck = PlayingCards.shuffled(random, 1);
        position = 0;
        streak = 0;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    public int current() {
        return deck[position];
    }

    /** Turns the next card; returns whether the guess was right. */
    public boolean guess(boolean higher) {
        int before = PlayingCards.rank(deck[position]);
        position++;
        int after = PlayingCards.rank(deck[position]);
        boolean right = after == before || (after > before) == higher;
        playEffect(FeedbackEffect.CARD_FLIP);
        if (right) {
            streak++;
            updateScore(streak);
            if (position == deck.length - 1) {
                showResult(streak, getString(new Object[0], R.string.game_you_win), null, FeedbackEffect.WIN);
            }
        } else {
            showResult(streak, getString(new Object[0], R.string.game_over), null, FeedbackEffect.LOSE);
        }
        invalidate();
        return right;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return;
        guess(event.getY() < getHeight() / 2f);
    }

    @Override
    public void drawGame(Canvas canvas) {
        float w = Math.min(getWidth() * 0.4f, getHeight() * 0.3f);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        scratchRect.set(cx - w / 2f, cy - w * 0.7f, cx + w / 2f, cy + w * 0.7f);
        PlayingCards.draw(canvas, scratchRect, current(), true, paint, textPaint);
        textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        textPaint.setColor(getColor(R.color.tg_text_primary));
        textPaint.setTextSize(dp(28));
        canvas.drawText("\u25B2", cx, cy - w * 0.7f - dp(24), textPaint);
        canvas.drawText("\u25BC", cx, cy + w * 0.7f + dp(48), textPaint);
    }
}
