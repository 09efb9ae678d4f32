/*
 * Draws one of two rounded previews chosen by the constructor: a greeting card laid out in a 1000
 * by 1250 unit space over a drop shadow, or a bitmap scaled to cover the whole view. Each
 * constructor sets kind and fills source and scratch with matching types, and onDraw casts them
 * back according to kind, so that pairing must stay intact. The shared path and rect are reset and
 * reused on every draw, so onDraw builds no new shapes per frame.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

public final class CardPreviewView extends View {
    /**
     * 0 from the card constructor and 1 from the bitmap constructor; onDraw treats any value other
     * than 0 as the bitmap case.
     */
    public final byte kind;
    public final Paint paint;
    public final Path path;
    public final RectF rect;
    /**
     * Holds a CardRenderer when kind is 0, or the Matrix reused for the bitmap transform when kind
     * is 1.
     */
    public final Object scratch;
    /**
     * Holds CardData when kind is 0, or a Bitmap that may be null when kind is 1.
     */
    public final Object source;

    public CardPreviewView(ToolActivity toolActivity, CardData cardData) {
        super(toolActivity);
        this.kind = (byte) 0;
        this.scratch = new CardRenderer((byte) 3);
        this.paint = new Paint(1);
        this.rect = new RectF();
        this.path = new Path();
        this.source = cardData;
        setBackgroundColor(toolActivity.getColor(R.color.tg_sheet_cell));
        // In card mode this paint is used only for the shadow shape drawn beneath the card.
        this.paint.setColor(805306368);
        setContentDescription(toolActivity.getString(R.string.tool_greeting_cards));
    }

    public CardPreviewView(Context context, Bitmap bitmap) {
        super(context);
        this.kind = (byte) 1;
        this.paint = new Paint(3);
        this.path = new Path();
        this.rect = new RectF();
        this.scratch = new Matrix();
        this.source = bitmap;
        // The bitmap preview is hidden from accessibility, while the card preview carries a
        // content description instead.
        setImportantForAccessibility(2);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        byte b = this.kind;
        Paint paint = this.paint;
        Object obj = this.source;
        Path path = this.path;
        RectF rectF = this.rect;
        Object obj2 = this.scratch;
        switch (b) {
            case 0:
                float dpToPx = ViewFactory2.dpToPx(16.0f, getContext());
                // Card width is the view width minus 16dp on each side, and height keeps the
                // 1000:1250 ratio. If that is taller than the padded height, height is capped and
                // width shrinks to match. Example at density 1 in a 400x400 view: width 368 gives
                // height 460, which exceeds 368, so height becomes 368 and width 294.4.
                float width = getWidth() - (dpToPx * 2.0f);
                float height = (width * 1250.0f) / 1000.0f;
                if (height > getHeight() - (dpToPx * 2.0f)) {
                    height = getHeight() - (dpToPx * 2.0f);
                    width = (height * 1000.0f) / 1250.0f;
                }
                // Centres the card in the view on both axes.
                rectF.set((getWidth() - width) / 2.0f, (getHeight() - height) / 2.0f, (getWidth() + width) / 2.0f, (getHeight() + height) / 2.0f);
                float dpToPx2 = ViewFactory2.dpToPx(10.0f, getContext());
                // The shadow is the same rounded shape moved 3dp down and filled with the paint,
                // then moved back, so only a strip shows below the card.
                rectF.offset(0.0f, ViewFactory2.dpToPx(3.0f, getContext()));
                canvas.drawRoundRect(rectF, dpToPx2, dpToPx2, paint);
                rectF.offset(0.0f, -ViewFactory2.dpToPx(3.0f, getContext()));
                path.reset();
                path.addRoundRect(rectF, dpToPx2, dpToPx2, Path.Direction.CW);
                canvas.save();
                canvas.clipPath(path);
                // Moving the origin to the card corner and scaling by width/1000 lets the renderer
                // draw in card units; in the example above the scale is 0.2944.
                canvas.translate(rectF.left, rectF.top);
                float scale = width / 1000.0f;
                canvas.scale(scale, scale);
                CardRenderer cardRenderer = (CardRenderer) obj2;
                CardData cardData = (CardData) obj;
                cardRenderer.draw(canvas, cardData.template, cardData.getPalette());
                // Restoring undoes the clip, translate and scale together, so later drawing is
                // unaffected.
                canvas.restore();
                return;
            default:
                Matrix matrix = (Matrix) obj2;
                rectF.set(0.0f, 0.0f, getWidth(), getHeight());
                float dpToPx3 = ViewFactory2.dpToPx(10.0f, getContext());
                path.reset();
                path.addRoundRect(rectF, dpToPx3, dpToPx3, Path.Direction.CW);
                canvas.save();
                canvas.clipPath(path);
                Bitmap bitmap = (Bitmap) obj;
                if (bitmap != null) {
                    // Taking the larger ratio makes the bitmap cover the whole view, cropping the
                    // overflow instead of letterboxing. Example: a 100x50 bitmap in a 200x200 view
                    // scales by 4 to 400x200, and the clip trims the sides.
                    float max = Math.max(rectF.width() / bitmap.getWidth(), rectF.height() / bitmap.getHeight());
                    matrix.setScale(max, max);
                    matrix.postTranslate(Interpolation.computeOffset(bitmap.getWidth(), max, 2.0f, rectF.centerX()), Interpolation.computeOffset(bitmap.getHeight(), max, 2.0f, rectF.centerY()));
                    canvas.drawBitmap(bitmap, matrix, paint);
                } else {
                    // Without a bitmap, the clipped rounded area is filled with one fixed color.
                    canvas.drawColor(864585864);
                }
                canvas.restore();
                return;
        }
    }
}
