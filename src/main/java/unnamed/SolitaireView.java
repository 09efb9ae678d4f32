/*
 * Holds a Klondike deal as lists of int card codes from PlayingCards, plus a face-down count for
 * each column. Touches act only on release: hit maps the point to a pile, and handleTouch then
 * turns the stock, selects a starting card, or passes the earlier selection to moveCards. drawGame
 * recomputes the card size and gap from the view width on every draw and stores them, so hit gives
 * nothing useful until a draw has happened, which is why handleTouch checks cardW. The score
 * changes only in moveCards and reaches the host through updateScore.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

/**
 * Klondike solitaire, drawing one card. Tableau: build down in alternating colours, only a king
 * on an empty column; foundations: up by suit from the ace. Tap the stock to turn a card (an
 * empty stock takes the waste back). Tap a card to pick it (with the cards on it), then a
 * column or foundation to put it. Each card reaching a foundation scores 5; all 52 win.
 */
public final class SolitaireView extends DesktopView {
    /**
     * The top of the stock is the last element, and turnStock takes from the end.
     */
    public final ArrayList<Integer> stock = new ArrayList<>();
    public final ArrayList<Integer> waste = new ArrayList<>();
    public final ArrayList<ArrayList<Integer>> foundations = new ArrayList<>();
    /**
     * In each column the last element is the top card, drawn lowest on screen.
     */
    public final ArrayList<ArrayList<Integer>> columns = new ArrayList<>();
    /** How many cards of each column are still face down. */
    public final int[] hidden = new int[7];
    /** The picked pile: -1 none, 0..6 a column, 7 the waste, 8..11 a foundation. */
    public int pickedPile = -1;
    /**
     * Position in the picked pile where the moving run starts; it only means something while
     * pickedPile is 0 or more.
     */
    public int pickedIndex;
    public int score;
    public float cardW;
    public float cardH;
    public float gap;

    public SolitaireView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        // The shuffle comes from challengeSeed, so the same seed deals the same game from one
        // 52-card deck.
        int[] deck = PlayingCards.shuffled(ChallengeSeed.random(challengeSeed), 1);
        stock.clear();
        waste.clear();
        foundations.clear();
        columns.clear();
        int next = 0;
        for (int c = 0; c < 7; c++) {
            ArrayList<Integer> column = new ArrayList<>();
            // Column c gets c + 1 cards and the first c stay face down, so the seven columns use
            // 28 cards and 24 go to the stock.
            for (int k = 0; k <= c; k++) column.add(deck[next++]);
            columns.add(column);
            hidden[c] = c;
        }
        for (int f = 0; f < 4; f++) foundations.add(new ArrayList<>());
        while (next < 52) stock.add(deck[next++]);
        pickedPile = -1;
        score = 0;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    public void turnStock() {
        if (stock.isEmpty()) {
            while (!waste.isEmpty()) stock.add(waste.remove(waste.size() - 1));
        } else {
            waste.add(stock.remove(stock.size() - 1));
        }
        playEffect(FeedbackEffect.CARD_FLIP);
    }

    public boolean canStack(int card, ArrayList<Integer> column) {
        // An empty column takes only rank 12, the king; otherwise the card needs the other colour
        // and a rank one lower than the top card.
        if (column.isEmpty()) return PlayingCards.rank(card) == 12;
        int top = column.get(column.size() - 1);
        return PlayingCards.isRed(top) != PlayingCards.isRed(card) && PlayingCards.rank(top) == PlayingCards.rank(card) + 1;
    }

    public static boolean canFound(int card, ArrayList<Integer> foundation) {
        if (foundation.isEmpty()) return PlayingCards.rank(card) == 0;
        int top = foundation.get(foundation.size() - 1);
        return PlayingCards.suit(top) == PlayingCards.suit(card) && PlayingCards.rank(card) == PlayingCards.rank(top) + 1;
    }

    public ArrayList<Integer> pile(int index) {
        // Pile indices: 0..6 are columns, 7 is the waste, 8..11 are foundations 0..3.
        return index < 7 ? columns.get(index) : index == 7 ? waste : foundations.get(index - 8);
    }

    /**
     * Moves the cards from position {@code from} of pile {@code source} onto pile {@code target};
     * false when the rules do not allow it.
     */
    public boolean moveCards(int source, int from, int target) {
        ArrayList<Integer> src = pile(source);
        // Nothing can be put on the waste, and a pile cannot move onto itself.
        if (source == target || from < 0 || from >= src.size() || target == 7) return false;
        // A run cannot start at a face-down card.
        if (source < 7 && from < hidden[source]) return false;
        if (source >= 7 && from != src.size() - 1) return false;
        int card = src.get(from);
        ArrayList<Integer> dst = pile(target);
        if (target >= 8) {
            // Only the top card can go to a foundation, so a run of several cards from a column is
            // refused.
            if (from != src.size() - 1 || !canFound(card, dst)) return false;
        } else if (!canStack(card, dst)) {
            return false;
        }
        ArrayList<Integer> moving = new ArrayList<>(src.subList(from, src.size()));
        src.subList(from, src.size()).clear();
        dst.addAll(moving);
        // Flips the new top card when a move uncovers it. For example, a column of 4 with 3 hidden
        // that loses its top has size 3, which is at least 3, so hidden becomes 2.
        if (source < 7 && hidden[source] > 0 && hidden[source] >= src.size()) hidden[source] = Math.max(0, src.size() - 1);
        if (target >= 8) score += 5;
        // Moving a card from one foundation to another adds 5 and takes 5 back, so the score stays
        // the same.
        if (source >= 8) score -= 5;
        playEffect(FeedbackEffect.CARD_PLACE);
        updateScore(score);
        int done = 0;
        for (ArrayList<Integer> f : foundations) done += f.size();
        if (done == 52) showResult(score, getString(new Object[0], R.string.game_you_win), null, FeedbackEffect.WIN);
        return true;
    }

    /** The pile under the point and the card index in it (for columns), or null. */
    public int[] hit(float x, float y) {
        // Each slot is cardW + gap wide and shifted by half a gap. For width 1000 the gap is 15
        // and cardW is about 125.7, so x = 200 gives (192.5 / 140.7) ≈ 1.37, which is slot 1.
        int slot = (int) Math.floor((x - gap / 2f) / (cardW + gap));
        if (slot < 0 || slot > 6) return null;
        float top = gap;
        // Top row: slot 0 is the stock (marker -2), slot 1 the waste, slot 2 nothing, and slots
        // 3..6 the foundations. An empty waste or foundation gives index -1.
        if (y < top + cardH) {
            if (slot == 0) return new int[]{-2, 0};
            if (slot == 1) return new int[]{7, waste.size() - 1};
            if (slot >= 3) return new int[]{8 + slot - 3, foundations.get(slot - 3).size() - 1};
            return null;
        }
        float colTop = top + cardH + gap * 2;
        ArrayList<Integer> column = columns.get(slot);
        int index = column.size() - 1;
        // Cards overlap by 28% of the card height, and the last card whose top edge is above y
        // wins. A tap below the whole column picks its last card.
        for (int k = 0; k < column.size(); k++) {
            float cy = colTop + k * cardH * 0.28f;
            if (y >= cy) index = k;
        }
        // An empty column starts at -1, which this clamps to 0.
        return new int[]{slot, Math.max(index, column.isEmpty() ? 0 : Math.min(index, column.size() - 1))};
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || cardW <= 0) return;
        int[] at = hit(event.getX(), event.getY());
        if (at == null) {
            pickedPile = -1;
            return;
        }
        if (at[0] == -2) {
            turnStock();
            pickedPile = -1;
            return;
        }
        if (pickedPile >= 0) {
            // The second tap tries the move, and the selection is cleared whether or not the move
            // succeeds.
            moveCards(pickedPile, pickedIndex, at[0]);
            pickedPile = -1;
        } else if (!pile(at[0]).isEmpty() && at[1] >= 0) {
            pickedPile = at[0];
            // A tap on a face-down card selects from the first face-up card, and the waste or a
            // foundation always gives its top card.
            pickedIndex = at[0] < 7 ? Math.max(at[1], hidden[at[0]]) : pile(at[0]).size() - 1;
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        gap = getWidth() * 0.015f;
        // Eight gaps fit around seven cards, and each card is 1.4 times as tall as it is wide.
        cardW = (getWidth() - gap * 8) / 7f;
        cardH = cardW * 1.4f;
        float top = gap;
        scratchRect.set(gap, top, gap + cardW, top + cardH);
        // Card code 0 is passed with face-down, so the stock always shows a card back.
        if (!stock.isEmpty()) PlayingCards.draw(canvas, scratchRect, 0, false, paint, textPaint);
        if (!waste.isEmpty()) {
            scratchRect.offset(cardW + gap, 0);
            PlayingCards.draw(canvas, scratchRect, waste.get(waste.size() - 1), true, paint, textPaint);
            if (pickedPile == 7) highlight(canvas);
        }
        for (int f = 0; f < 4; f++) {
            ArrayList<Integer> foundation = foundations.get(f);
            // Foundations sit in slots 3..6, the same slots hit uses.
            scratchRect.set(gap + (f + 3) * (cardW + gap), top, gap + (f + 3) * (cardW + gap) + cardW, top + cardH);
            if (foundation.isEmpty()) {
                paint.setStyle(android.graphics.Paint.Style.STROKE);
                paint.setColor(getColor(R.color.tg_text_secondary));
                canvas.drawRoundRect(scratchRect, cardW * 0.1f, cardW * 0.1f, paint);
            } else {
                PlayingCards.draw(canvas, scratchRect, foundation.get(foundation.size() - 1), true, paint, textPaint);
            }
        }
        float colTop = top + cardH + gap * 2;
        for (int c = 0; c < 7; c++) {
            ArrayList<Integer> column = columns.get(c);
            for (int k = 0; k < column.size(); k++) {
                float x = gap + c * (cardW + gap);
                float y = colTop + k * cardH * 0.28f;
                scratchRect.set(x, y, x + cardW, y + cardH);
                // Card k is face up once k reaches the column's hidden count.
                PlayingCards.draw(canvas, scratchRect, column.get(k), k >= hidden[c], paint, textPaint);
                if (pickedPile == c && k >= pickedIndex) highlight(canvas);
            }
        }
    }

    /**
     * Outlines whatever scratchRect holds, so it must run right after the card is drawn. It
     * restores FILL, but the 2 dp stroke width stays set.
     */
    public void highlight(Canvas canvas) {
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        paint.setStrokeWidth(dp(2));
        paint.setColor(0xFFFFC107);
        canvas.drawRoundRect(scratchRect, cardW * 0.1f, cardW * 0.1f, paint);
        paint.setStyle(android.graphics.Paint.Style.FILL);
    }
}
