package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Random;

/**
 * A 52-card deck for the card boards: a card is suit * 13 + rank, rank 0 = ace .. 12 = king,
 * suits spades, hearts, diamonds, clubs (hearts and diamonds are red).
 */
public final class PlayingCards {
    public static final String[] RANKS = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
    public static final String[] SUITS = {"\u2660", "\u2665", "\u2666", "\u2663"};

    public static int rank(int card) {
        return card % 13;
    }

    public static int suit(int card) {
        return card / 13;
    }

    public static boolean isRed(int card) {
        return suit(card) == 1 || suit(card) == 2;
    }

    /** A shuffled deck of {@code decks} times 52 cards. */
    public static int[] shuffled(Random random, int decks) {
        int[] deck = new int[52 * decks];
        for (int i = 0; i < deck.length; i++) deck[i] = i % 52;
        for (int i = deck.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int t = deck[i];
            deck[i] = deck[j];
            deck[j] = t;
        }
        return deck;
    }

    /** Draws a card face up (rank and suit in the corner and centre) or face down. */
    public static void draw(Canvas canvas, RectF rect, int card, boolean faceUp, Paint paint, Paint text) {
        float r = rect.width() * 0.1f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(faceUp ? 0xFFFFFFFF : 0xFF3D5AFE);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1f, rect.width() * 0.02f));
        paint.setColor(0xFF9E9E9E);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setStyle(Paint.Style.FILL);
        if (!faceUp) return;
        text.setColor(isRed(card) ? 0xFFD32F2F : 0xFF212121);
        text.setTextAlign(Paint.Align.LEFT);
        text.setTextSize(rect.width() * 0.3f);
        canvas.drawText(RANKS[rank(card)], rect.left + rect.width() * 0.08f, rect.top + rect.width() * 0.32f, text);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(rect.width() * 0.5f);
        canvas.drawText(SUITS[suit(card)], rect.centerX(), rect.centerY() + rect.width() * 0.2f, text);
    }
}
