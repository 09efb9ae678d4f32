/*
 * Keeps four card lists of ints, where a card is suit × 13 + rank and rank 0 is the ace, plus the
 * drawn flag for the player's half-turn. A tap goes through handleTouch to draw, discardCard or
 * knock; discardCard then runs phoneTurn at once, and a knock by either side ends in settle.
 * deadwood, melds, best and worstCard score hands by trying every meld layout, and the phone plays
 * by them alone. drawGame records cardW and handTop, which handleTouch needs before it accepts a
 * tap.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Gin rummy against the phone, ten cards each. On a turn draw the top of the stock or the
 * discard pile (tap it), then discard a card from the hand (tap it). Melds are sets of three or
 * four of a rank and runs of three or more in a suit; the rest is deadwood (ace 1, faces 10).
 * With 10 or less deadwood after drawing, tap the knock button (the deadwood number) instead of
 * discarding. The knocker wins the difference of deadwood (25 more for gin, no deadwood), unless
 * the other hand has as little deadwood, which wins the difference plus 25.
 */
public final class RummyView extends DesktopView {
    public final ArrayList<Integer> hand = new ArrayList<>();
    public final ArrayList<Integer> phone = new ArrayList<>();
    public final ArrayList<Integer> stock = new ArrayList<>();
    public final ArrayList<Integer> discard = new ArrayList<>();
    /**
     * False while the player must draw; true while the player holds 11 cards and must discard or
     * knock.
     */
    public boolean drawn;
    /**
     * Set by drawGame; cardW stays 0 until the first frame, and handleTouch ignores taps until
     * then.
     */
    public float cardW, handTop;

    public RummyView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        int[] deck = PlayingCards.shuffled(ChallengeSeed.random(challengeSeed), 1);
        hand.clear();
        phone.clear();
        stock.clear();
        discard.clear();
        // Deals alternately from the shuffled deck: even positions 0 to 18 go to the player and
        // odd ones to the phone. Position 20 opens the discard pile, and the other 31 cards form
        // the stock, whose top is its last element.
        for (int i = 0; i < 20; i++) (i % 2 == 0 ? hand : phone).add(deck[i]);
        for (int i = 21; i < 52; i++) stock.add(deck[i]);
        discard.add(deck[20]);
        sortHand();
        drawn = false;
        isGameOver = false;
        updateScore(deadwood(hand));
        invalidate();
    }

    public void sortHand() {
        Collections.sort(hand, (a, b) -> PlayingCards.suit(a) != PlayingCards.suit(b)
                ? PlayingCards.suit(a) - PlayingCards.suit(b) : PlayingCards.rank(a) - PlayingCards.rank(b));
    }

    public static int value(int card) {
        // The ace (rank 0) scores 1, ranks up to 9 score rank + 1, and the three face ranks are
        // capped at 10.
        return Math.min(10, PlayingCards.rank(card) + 1);
    }

    /** The least deadwood of the cards over every way of laying out melds. */
    public static int deadwood(ArrayList<Integer> cards) {
        return best(new ArrayList<>(cards));
    }

    private static int best(ArrayList<Integer> cards) {
        int all = 0;
        for (int c : cards) all += value(c);
        int bestValue = all;
        // Tries each meld, removes it and recurses on what is left, so overlapping melds are
        // weighed against each other; with no meld, the plain sum of values stands. For 4♥ 5♥ 6♥
        // 5♠ 5♦ the sum is 25, the run leaves 5♠ 5♦ = 10 and the set of fives leaves 4♥ 6♥ = 10,
        // so the result is 10.
        for (ArrayList<Integer> meld : melds(cards)) {
            ArrayList<Integer> rest = new ArrayList<>(cards);
            rest.removeAll(meld);
            bestValue = Math.min(bestValue, best(rest));
        }
        return bestValue;
    }

    /** Every set and run among the cards (sets of 3 and 4, runs of 3 and more). */
    public static ArrayList<ArrayList<Integer>> melds(ArrayList<Integer> cards) {
        ArrayList<ArrayList<Integer>> out = new ArrayList<>();
        for (int r = 0; r < 13; r++) {
            ArrayList<Integer> same = new ArrayList<>();
            for (int c : cards) if (PlayingCards.rank(c) == r) same.add(c);
            if (same.size() >= 3) {
                out.add(same);
                // A set of four also yields each of its four three-card subsets, so one of its
                // cards can join a run instead.
                if (same.size() == 4) for (int skip = 0; skip < 4; skip++) {
                    ArrayList<Integer> three = new ArrayList<>(same);
                    three.remove(skip);
                    out.add(three);
                }
            }
        }
        for (int s = 0; s < 4; s++) {
            for (int start = 0; start < 11; start++) {
                ArrayList<Integer> run = new ArrayList<>();
                // Runs are ace-low only and stop at the king. Each prefix of three or more cards
                // is its own meld, so hearts ranks 2..5 give 2-4 and 2-5 from start 2, and 3-5
                // from start 3.
                for (int r = start; r < 13 && cards.contains(s * 13 + r); r++) {
                    run.add(s * 13 + r);
                    if (run.size() >= 3) out.add(new ArrayList<>(run));
                }
            }
        }
        return out;
    }

    public void draw(boolean fromDiscard) {
        if (drawn) return;
        // An empty stock ends the hand as a draw, but taking the discard is still allowed.
        if (!fromDiscard && stock.isEmpty()) {
            showResult(0, getString(new Object[0], R.string.game_draw), null, FeedbackEffect.DRAW);
            return;
        }
        hand.add(fromDiscard ? discard.remove(discard.size() - 1) : stock.remove(stock.size() - 1));
        sortHand();
        drawn = true;
        playEffect(FeedbackEffect.CARD_SLIDE);
    }

    /** The card whose removal leaves the least deadwood. */
    public static int worstCard(ArrayList<Integer> cards) {
        int pick = cards.get(0), bestValue = Integer.MAX_VALUE;
        for (int c : cards) {
            ArrayList<Integer> rest = new ArrayList<>(cards);
            rest.remove(Integer.valueOf(c));
            int d = deadwood(rest);
            // Ties on the remaining deadwood go to the higher-valued card, so of two equally
            // useless cards a king is shed before a two.
            if (d < bestValue || (d == bestValue && value(c) > value(pick))) { bestValue = d; pick = c; }
        }
        return pick;
    }

    public void discardCard(int card) {
        if (!drawn) return;
        hand.remove(Integer.valueOf(card));
        discard.add(card);
        drawn = false;
        playEffect(FeedbackEffect.CARD_PLACE);
        updateScore(deadwood(hand));
        phoneTurn();
    }

    public void phoneTurn() {
        int top = discard.get(discard.size() - 1);
        ArrayList<Integer> with = new ArrayList<>(phone);
        with.add(top);
        with.remove(Integer.valueOf(worstCard(with)));
        // The phone takes the discard top only if, after shedding its worst card, its deadwood
        // falls below the current one. Otherwise it draws from the stock, and with the stock empty
        // the hand is drawn.
        if (deadwood(with) < deadwood(phone)) phone.add(discard.remove(discard.size() - 1));
        else if (!stock.isEmpty()) phone.add(stock.remove(stock.size() - 1));
        else {
            showResult(0, getString(new Object[0], R.string.game_draw), null, FeedbackEffect.DRAW);
            return;
        }
        int out = worstCard(phone);
        phone.remove(Integer.valueOf(out));
        // The phone keeps 10 cards by shedding its worst one, and it knocks as soon as that leaves
        // 10 or less deadwood.
        if (deadwood(phone) <= 10) {
            settle(false);
            return;
        }
        discard.add(out);
    }

    /** Ends the hand after a knock by the player or the phone. */
    public void settle(boolean playerKnocked) {
        int mine = deadwood(hand), theirs = deadwood(phone);
        int knocker = playerKnocked ? mine : theirs, other = playerKnocked ? theirs : mine;
        boolean knockerWins = knocker == 0 || knocker < other;
        // Gin always wins for the knocker with a 25 bonus; otherwise a tie goes to the defender.
        // If the player knocks at 6 against 15, the player gets 9. If the phone knocks at 8
        // against 5, the player gets 3 + 25 = 28. If the phone knocks at 7 against 7, the player
        // gets 25.
        int points = Math.abs(other - knocker) + (knocker == 0 ? 25 : knockerWins ? 0 : 25);
        // True when the winning side is the player: either the player knocked and won, or the
        // phone knocked and lost.
        boolean won = knockerWins == playerKnocked;
        showResult(won ? points : 0, getString(new Object[0], won ? R.string.game_you_win : R.string.game_phone_wins),
                mine + " : " + theirs, won ? FeedbackEffect.WIN : FeedbackEffect.LOSE);
    }

    public boolean knock() {
        if (!drawn) return false;
        ArrayList<Integer> rest = new ArrayList<>(hand);
        int out = worstCard(rest);
        rest.remove(Integer.valueOf(out));
        // Checks the 10 cards left after shedding the worst one; above 10 deadwood, nothing
        // changes and false is returned.
        if (deadwood(rest) > 10) return false;
        hand.remove(Integer.valueOf(out));
        discard.add(out);
        settle(true);
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || cardW <= 0) return;
        float x = event.getX(), y = event.getY();
        if (y >= handTop) {
            // Taps use cardW-wide slots although each card is drawn 1.4 cardW wide, so a tap picks
            // the nearest card whose left edge lies to its left.
            int index = (int) Math.floor(x / cardW);
            if (index >= 0 && index < hand.size()) discardCard(hand.get(index));
        } else if (y < getHeight() * 0.45f && y > getHeight() * 0.15f) {
            if (x < getWidth() / 3f) draw(false);
            else if (x < getWidth() * 2f / 3f) draw(true);
            else knock();
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        canvas.drawColor(0xFF1B5E20);
        // Eleven slots, so the hand of 11 after a draw fits the width.
        cardW = getWidth() / 11f;
        // The hand sits 16dp above the bottom and is 1.5 cardW tall.
        handTop = getHeight() - cardW * 1.5f - dp(16);
        for (int k = 0; k < hand.size(); k++) {
            scratchRect.set(k * cardW + 1, handTop, (k + 1) * cardW + cardW * 0.4f - 1, handTop + cardW * 1.5f);
            PlayingCards.draw(canvas, scratchRect, hand.get(k), true, paint, textPaint);
        }
        float w = getWidth() / 5f;
        // The stock is centred at a sixth of the width; the offset of a third then centres the
        // discard pile at the middle, matching the thirds in handleTouch.
        scratchRect.set(getWidth() / 6f - w / 2, getHeight() * 0.2f, getWidth() / 6f + w / 2, getHeight() * 0.2f + w * 1.4f);
        if (!stock.isEmpty()) PlayingCards.draw(canvas, scratchRect, 0, false, paint, textPaint);
        scratchRect.offset(getWidth() / 3f, 0);
        if (!discard.isEmpty()) PlayingCards.draw(canvas, scratchRect, discard.get(discard.size() - 1), true, paint, textPaint);
        textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(dp(22));
        canvas.drawText(String.valueOf(deadwood(hand)), getWidth() * 5f / 6f, getHeight() * 0.3f, textPaint);
        textPaint.setTextSize(dp(14));
        // For the phone's hand, only its card count is shown.
        canvas.drawText("\u25A0 " + phone.size(), getWidth() / 2f, dp(24), textPaint);
    }
}
