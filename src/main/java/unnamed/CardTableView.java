/*
 * Plays blackjack rounds on the view. deal builds a fresh shuffled deck and gives two cards each,
 * and hit and stand then draw from that deck through the shared next index. stand settles the
 * hand, adds to points and shows the result once HANDS hands are done. The revealed flag splits
 * each round into a play phase and a settled phase, in which a tap deals again. drawGame reads the
 * same lists and flag, so the dealer's second card stays hidden until revealed.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

/**
 * Blackjack against the dealer, five hands of a fresh deck each. Tap the left half to hit, the
 * right half to stand; the dealer draws to 17. A win scores 2 (a blackjack 3), a push 1. The
 * score is the points of the five hands.
 */
public final class CardTableView extends DesktopView {
    public static final int HANDS = 5;
    public final ArrayList<Integer> player = new ArrayList<>();
    public final ArrayList<Integer> dealer = new ArrayList<>();
    public int[] deck;
    public int next;
    public int hand;
    public int points;
    public boolean revealed;
    public final java.util.Random random;

    public CardTableView(GameActivity host) {
        super(host);
        random = ChallengeSeed.random(challengeSeed);
        resetGame();
    }

    @Override
    public void resetGame() {
        hand = 0;
        points = 0;
        isGameOver = false;
        updateScore(0);
        deal();
    }

    public void deal() {
        deck = PlayingCards.shuffled(random, 1);
        next = 0;
        player.clear();
        dealer.clear();
        player.add(deck[next++]);
        dealer.add(deck[next++]);
        player.add(deck[next++]);
        dealer.add(deck[next++]);
        revealed = false;
        // A dealt 21 settles the hand at once, so a blackjack scores without a tap.
        if (total(player) == 21) stand();
        invalidate();
    }

    /** Best hand value: aces count 11 unless that busts. */
    public static int total(ArrayList<Integer> cards) {
        int sum = 0, aces = 0;
        for (int c : cards) {
            int r = PlayingCards.rank(c);
            // Rank 0 is an ace at 11; rank r otherwise scores r + 1, capped at 10.
            sum += r == 0 ? 11 : Math.min(10, r + 1);
            if (r == 0) aces++;
        }
        while (sum > 21 && aces-- > 0) sum -= 10;
        return sum;
    }

    public void hit() {
        if (revealed) return;
        player.add(deck[next++]);
        playEffect(FeedbackEffect.CARD_SLIDE);
        // Reaching exactly 21 or busting ends the player's turn without a tap.
        if (total(player) >= 21) stand();
    }

    public void stand() {
        revealed = true;
        int mine = total(player);
        // The dealer draws only when the player has not bust, since a bust hand already loses.
        if (mine <= 21) while (total(dealer) < 17) dealer.add(deck[next++]);
        int theirs = total(dealer);
        // Only a two-card 21 is a blackjack, so 21 reached by hitting scores 2.
        boolean blackjack = mine == 21 && player.size() == 2;
        if (mine > 21) playEffect(FeedbackEffect.LOSE);
        else if (theirs > 21 || mine > theirs) { points += blackjack ? 3 : 2; playEffect(FeedbackEffect.COIN); }
        else if (mine == theirs) points += 1;
        hand++;
        updateScore(points);
        // A push every hand gives exactly 5 points, which is still shown as a win.
        if (hand >= HANDS) {
            showResult(points, getString(new Object[0], R.string.game_over), null,
                    points >= HANDS ? FeedbackEffect.WIN : FeedbackEffect.LOSE);
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Only the finger lift acts, so each tap makes one move.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return;
        if (revealed) deal();
        else if (event.getX() < getWidth() / 2f) hit();
        else stand();
    }

    public void drawHand(Canvas canvas, ArrayList<Integer> cards, float y, boolean hideSecond) {
        float w = Math.min(getWidth() / 6f, dp(80));
        // Cards overlap so each one after the first adds 0.6 w, e.g. three 80-wide cards span 3 ×
        // 48 + 32 = 176, centred in the view.
        float x0 = (getWidth() - (cards.size() * w * 0.6f + w * 0.4f)) / 2f;
        for (int k = 0; k < cards.size(); k++) {
            scratchRect.set(x0 + k * w * 0.6f, y, x0 + k * w * 0.6f + w, y + w * 1.4f);
            // With hideSecond set, only the card at index 1 is drawn face down.
            PlayingCards.draw(canvas, scratchRect, cards.get(k), !(hideSecond && k == 1), paint, textPaint);
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        canvas.drawColor(0xFF1B5E20);
        drawHand(canvas, dealer, getHeight() * 0.12f, !revealed);
        drawHand(canvas, player, getHeight() * 0.55f, false);
        textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(dp(18));
        canvas.drawText(String.valueOf(total(player)), getWidth() / 2f, getHeight() * 0.5f, textPaint);
        if (revealed) canvas.drawText(String.valueOf(total(dealer)), getWidth() / 2f, getHeight() * 0.08f, textPaint);
    }
}
