package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A strip view of the tools, by owner. Piano: an overview of the 36 white keys with the window
 * shown on the keyboard marked; a tap or drag moves the window there. Watermark: the preview of
 * the shown photo (ToolPanelView.statusText), fitted to the view, with the current mark drawn over
 * it.
 */
public final class TimelineView extends View {
    public final PianoRecorderView recorder;
    public final ToolPanelView panel;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public TimelineView(PianoRecorderView recorder, Context context) {
        super(context);
        this.recorder = recorder;
        this.panel = null;
    }

    public TimelineView(Context context, ToolPanelView panel) {
        super(context);
        this.recorder = null;
        this.panel = panel;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        if (recorder != null) {
            float keyWidth = getWidth() / 36.0f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x33FFFFFF);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            paint.setColor(0x660078D7);
            int start = recorder.startKey;
            int end = Math.min(36, start + recorder.visibleKeyCount());
            canvas.drawRect(start * keyWidth, 0, end * keyWidth, getHeight(), paint);
            paint.setColor(0x66000000);
            for (int i = 1; i < 36; i++) {
                canvas.drawLine(i * keyWidth, 0, i * keyWidth, getHeight(), paint);
            }
            return;
        }
        Bitmap photo = (Bitmap) panel.statusText;
        if (photo == null || photo.isRecycled()) {
            return;
        }
        // Fits the photo inside the view, centred, keeping its aspect ratio.
        float scale = Math.min(getWidth() / (float) photo.getWidth(), getHeight() / (float) photo.getHeight());
        canvas.save();
        canvas.translate((getWidth() - photo.getWidth() * scale) / 2.0f, (getHeight() - photo.getHeight() * scale) / 2.0f);
        canvas.scale(scale, scale);
        canvas.drawBitmap(photo, 0, 0, paint);
        ToolPanelView.drawWatermark(canvas, photo.getWidth(), photo.getHeight(), (WatermarkSettings) panel.settings,
                (Bitmap) panel.soundClips, new Paint(Paint.ANTI_ALIAS_FLAG),
                new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG), rect);
        canvas.restore();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (recorder == null) {
            return super.onTouchEvent(event);
        }
        // The touched key becomes the middle of the shown window.
        int key = (int) (event.getX() / (getWidth() / 36.0f));
        recorder.setStartKey(key - recorder.visibleKeyCount() / 2);
        return true;
    }
}
