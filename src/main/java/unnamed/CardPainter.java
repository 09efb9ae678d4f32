package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** Draws the cards of a CardGame: faces and backs (PlayingCards), suit marks and the table. */
public final class CardPainter {
    public int tableColor = 0xFF1B5E20;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void drawCard(Canvas canvas, RectF rect, int card, boolean faceUp) {
        PlayingCards.draw(canvas, rect, card, faceUp && card >= 0, paint, text);
    }

    /** A suit mark (0 spades, 1 hearts, 2 diamonds, 3 clubs) of the given size centred on x, y. */
    public void drawSuit(float x, float y, float size, int suit, int color, Canvas canvas) {
        text.setColor(color);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(size);
        canvas.drawText(PlayingCards.SUITS[suit], x, y - (text.ascent() + text.descent()) / 2, text);
    }
}
