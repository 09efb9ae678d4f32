/*
 * Draws one tile of the watermark photo strip: the thumbnail, or a flat placeholder while frame is
 * missing or recycled, inset 3dp on every side. When shown is set, an accent ring fills that 3dp
 * margin. Both values are fixed when the view is built.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.real.launcher.wp.ten.R;

/**
 * One photo of the watermark tool's strip: its thumbnail (a placeholder until loaded), with an
 * accent frame round the photo shown in the preview.
 */
public final class PhotoThumbView extends View {
    /**
     * May be null or recycled; either case draws the placeholder.
     */
    public final Bitmap frame;
    public final boolean shown;
    /**
     * Reused for both the fill and the stroke, so the style and colour are reset before each use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF rect = new RectF();

    public PhotoThumbView(Context context, Bitmap frame, boolean shown) {
        super(context);
        this.frame = frame;
        this.shown = shown;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The inset keeps a 3dp margin free for the selection ring.
        float border = ViewFactory2.dpToPx(3f, getContext());
        rect.set(border, border, getWidth() - border, getHeight() - border);
        if (frame != null && !frame.isRecycled()) {
            canvas.drawBitmap(frame, null, rect, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getContext().getColor(R.color.tg_sheet_group));
            canvas.drawRect(rect, paint);
        }
        if (shown) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(border);
            paint.setColor(getContext().getColor(R.color.tg_accent));
            // Moves the rect outward by half the stroke width; a stroke centred on that line then
            // covers the whole 3dp margin, out to the view's edge.
            rect.inset(-border / 2, -border / 2);
            canvas.drawRect(rect, paint);
        }
    }
}
