/*
 * Plays one-suit Spider with ranks only, dropping the suits at the deal. Each column is a list
 * whose last element is the face-up bottom card, with a hidden count kept per column. On release,
 * the first tap selects the start of a run and the second passes it to move. After every deal and
 * move, collect removes finished runs, adds to the score and reports a win at 8 runs. drawGame
 * sets cardW, cardH and gap, which handleTouch needs before it acts.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

/**
 * Spider solitaire with one suit (two decks of spades): 10 columns, four to six cards each with
 * only the last face up, and 50 cards in the stock dealt ten at a time (tap the stock, top
 * left). Any card may go on a card one rank higher; a run moves together when it is in
 * sequence. A complete king-to-ace run leaves the table and scores 100 minus the deals used.
 */
public final class SpiderView extends DesktopView {
    public final ArrayList<ArrayList<Integer>> columns = new ArrayList<>();
    public final int[] hidden = new int[10];
    public final ArrayList<Integer> stock = new ArrayList<>();
    public int completed;
    public int score;
    public int picked = -1;
    public int pickedIndex;
    public float cardW, cardH, gap;

    public SpiderView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        // Two decks make 104 cards. The columns take 4 × 6 + 6 × 5 = 54, leaving 50 in the stock
        // for five deals of ten.
        int[] deck = PlayingCards.shuffled(ChallengeSeed.random(challengeSeed), 2);
        columns.clear();
        stock.clear();
        int next = 0;
        for (int c = 0; c < 10; c++) {
            ArrayList<Integer> col = new ArrayList<>();
            int count = c < 4 ? 6 : 5;
            for (int k = 0; k < count; k++) col.add(PlayingCards.rank(deck[next++]));
            columns.add(col);
            // Every card but the last starts face down.
            hidden[c] = count - 1;
        }
        while (next < deck.length) stock.add(PlayingCards.rank(deck[next++]));
        completed = 0;
        score = 0;
        picked = -1;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    /** Deals one card to every column; not allowed while a column is empty. */
    public boolean deal() {
        if (stock.isEmpty()) return false;
        // A deal is refused while any column is empty, before the stock is touched.
        for (ArrayList<Integer> col : columns) if (col.isEmpty()) return false;
        for (ArrayList<Integer> col : columns) col.add(stock.remove(stock.size() - 1));
        playEffect(FeedbackEffect.CARD_SLIDE);
        // A deal can finish a run in any column, so all ten are checked.
        for (int c = 0; c < 10; c++) collect(c);
        return true;
    }

    public boolean inSequence(ArrayList<Integer> col, int from) {
        // Each later card must be exactly one rank lower; a run of one card always passes.
        for (int k = from + 1; k < col.size(); k++) if (col.get(k) != col.get(k - 1) - 1) return false;
        return true;
    }

    /** Removes a finished king-to-ace run from the end of the column. */
    public void collect(int c) {
        ArrayList<Integer> col = columns.get(c);
        // Removes the last 13 cards only if they start with a king (rank 12), are all face up and
        // descend to the ace.
        if (col.size() >= 13 && col.size() - 13 >= hidden[c] && col.get(col.size() - 13) == 12 && inSequence(col, col.size() - 13)) {
            col.subList(col.size() - 13, col.size()).clear();
            completed++;
            // Deals used are (50 − stock) / 10. For example, with 30 cards left after two deals a
            // run scores 98.
            score += 100 - (50 - stock.size()) / 10;
            updateScore(score);
            playEffect(FeedbackEffect.POINT);
            if (completed == 8) showResult(score, getString(new Object[0], R.string.game_you_win), null, FeedbackEffect.WIN);
        }
        // Turns up the new bottom card when the column has shrunk to its hidden count or below; an
        // empty column gets 0.
        if (hidden[c] >= col.size()) hidden[c] = Math.max(0, col.size() - 1);
    }

    public boolean move(int from, int index, int to) {
        ArrayList<Integer> src = columns.get(from), dst = columns.get(to);
        // The moved cards must start at a face-up card and form one descending run.
        if (from == to || index < hidden[from] || index >= src.size() || !inSequence(src, index)) return false;
        // An empty column takes any run; otherwise the bottom card must be one rank higher than
        // the first moved card.
        if (!dst.isEmpty() && dst.get(dst.size() - 1) != src.get(index) + 1) return false;
        dst.addAll(src.subList(index, src.size()));
        src.subList(index, src.size()).clear();
        playEffect(FeedbackEffect.CARD_PLACE);
        collect(from);
        collect(to);
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || cardW <= 0) return;
        // The stock area is the top-left card slot. A tap there deals and drops any selection.
        if (event.getY() < gap + cardH && event.getX() < gap + cardW) {
            deal();
            picked = -1;
            return;
        }
        // Example: width 1000 gives a gap of 10 and cardW of 98.9, so x = 250 gives 245 / 108.9 ≈
        // 2.25, which is column 2.
        int c = (int) Math.floor((event.getX() - gap / 2f) / (cardW + gap));
        if (c < 0 || c > 9) return;
        ArrayList<Integer> col = columns.get(c);
        float colTop = gap * 2 + cardH;
        // Cards overlap by 22% of the card height, and the row under the touch is clamped to
        // 0..size − 1.
        int index = col.isEmpty() ? 0 : Math.min(col.size() - 1, Math.max(0, (int) ((event.getY() - colTop) / (cardH * 0.22f))));
        if (picked >= 0) {
            move(picked, pickedIndex, c);
            picked = -1;
        } else if (!col.isEmpty()) {
            picked = c;
            // A tap on a face-down card selects from the first face-up card.
            pickedIndex = Math.max(index, hidden[c]);
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        gap = getWidth() * 0.01f;
        // Eleven gaps fit around ten cards.
        cardW = (getWidth() - gap * 11) / 10f;
        cardH = cardW * 1.4f;
        scratchRect.set(gap, gap, gap + cardW, gap + cardH);
        if (!stock.isEmpty()) PlayingCards.draw(canvas, scratchRect, 0, false, paint, textPaint);
        textPaint.setColor(getColor(R.color.tg_text_secondary));
        textPaint.setTextSize(cardW * 0.4f);
        canvas.drawText(completed + " / 8", getWidth() / 2f, gap + cardH / 2f, textPaint);
        float colTop = gap * 2 + cardH;
        for (int c = 0; c < 10; c++) {
            ArrayList<Integer> col = columns.get(c);
            for (int k = 0; k < col.size(); k++) {
                float x = gap + c * (cardW + gap), y = colTop + k * cardH * 0.22f;
                scratchRect.set(x, y, x + cardW, y + cardH);
                PlayingCards.draw(canvas, scratchRect, col.get(k), k >= hidden[c], paint, textPaint);
                if (picked == c && k >= pickedIndex) {
                    // Selected cards get a translucent amber fill in whatever style the paint last
                    // had.
                    paint.setColor(0x55FFC107);
                    canvas.drawRoundRect(scratchRect, cardW * 0.1f, cardW * 0.1f, paint);
                }
            }
        }
    }
}
