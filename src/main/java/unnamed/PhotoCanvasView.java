/*
 * Draws the photo-text composition and turns touches on it into edits of the page's selected text
 * layer. Every draw and touch first calls unit(), which fits the photo into the view, stores the
 * fitted box in imageRect and returns the scale; layerAt and onDraw then depend on that box being
 * current. Layer positions are fractions of the image: x across 1000 units and y across the
 * image's height in the same units. Touch handling keeps gesture state in
 * lastX/lastY/lastSpan/lastAngle and moved, and uses page.flag so that a single undo snapshot
 * covers a whole gesture.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import com.calroro.w10launcher.tools.ToolActivity;

import java.util.ArrayList;

/**
 * The photo-text tool's canvas: the loaded photo (page.extraState) fitted into the view with the
 * page's text layers over it, the selected one framed. A tap selects the layer under the finger
 * (or none), one finger drags the selected layer, two fingers scale and turn it. The first change
 * of a gesture takes an undo snapshot; lifting the last finger saves.
 */
public final class PhotoCanvasView extends View {
    /**
     * Can be null; unit() then returns 0, so nothing is drawn and touches are not consumed.
     */
    public final ToolPageView page;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The photo's fitted box in view pixels, recomputed by every unit() call.
     */
    public final RectF imageRect = new RectF();
    /**
     * Gesture state: the last pointer position for dragging, and the last two-finger distance and
     * angle for scaling and turning; lastSpan 0 means no pinch baseline yet.
     */
    public float lastX, lastY, lastSpan, lastAngle;
    /**
     * Set once a gesture actually changes the layer, so lifting the finger only saves when
     * something moved.
     */
    public boolean moved;
    public boolean failed;

    public PhotoCanvasView(ToolPageView page, ToolActivity host) {
        super(host);
        this.page = page;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(0xffffffff);
    }

    public ArrayList<TextLayer> layers() {
        return (ArrayList<TextLayer>) page.slotOne;
    }

    /**
     * View pixels per image unit (the image is 1000 units wide); 0 without a photo, and always 0
     * over the photo editor (no page), which shows its picture in its own preview.
     */
    public float unit() {
        Bitmap bitmap = page == null ? null : (Bitmap) page.extraState;
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return 0;
        // Fits the whole photo, keeping its aspect ratio. For a 2000x1000 photo in a 1080x1920
        // view the scale is min(0.54, 1.92) = 0.54, giving a 1080x540 box with its top at 690 and
        // 1.08 pixels per unit.
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        return w / 1000f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float unit = unit();
        if (unit == 0) return;
        Bitmap bitmap = (Bitmap) page.extraState;
        canvas.drawBitmap(bitmap, null, imageRect, null);
        canvas.save();
        canvas.clipRect(imageRect);
        canvas.translate(imageRect.left, imageRect.top);
        canvas.scale(unit, unit);
        // The image's height measured in units, used as the span for y fractions; in the example
        // 540 / 1.08 = 500.
        float canvasW = imageRect.height() / unit;
        ArrayList<TextLayer> layers = layers();
        // Layers are painted in list order, so later layers cover earlier ones; layerAt searches
        // in reverse to match.
        for (TextLayer layer : layers) ToolPageView.drawTextLayer(canvas, layer, canvasW, textPaint);
        // The frame is drawn only for a selection that is still in range, since a delete may have
        // shrunk the list.
        if (page.selectedIndex >= 0 && page.selectedIndex < layers.size()) {
            TextLayer layer = layers.get(page.selectedIndex);
            Layout layout = layer.buildLayout(textPaint);
            // Moves the origin to the layer's centre and turns it with the layer, so the frame can
            // be drawn as a plain rectangle round the text.
            canvas.translate(layer.x * 1000f, layer.y * canvasW);
            canvas.rotate(layer.rotation);
            // The canvas is scaled by unit, so the stroke is divided by unit to keep it 2dp wide
            // on screen.
            framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density / unit);
            canvas.drawRect(-layout.getWidth() / 2f - 8, -layout.getHeight() / 2f - 8, layout.getWidth() / 2f + 8, layout.getHeight() / 2f + 8, framePaint);
        }
        canvas.restore();
    }

    /** The topmost layer whose (turned) box holds the view point, or -1. */
    public int layerAt(float px, float py) {
        float unit = unit();
        float canvasW = imageRect.height() / unit;
        // Converts the touch point from view pixels into image units, the same space that onDraw
        // draws layers in.
        float ux = (px - imageRect.left) / unit, uy = (py - imageRect.top) / unit;
        ArrayList<TextLayer> layers = layers();
        for (int i = layers.size() - 1; i >= 0; i--) {
            TextLayer layer = layers.get(i);
            Layout layout = layer.buildLayout(textPaint);
            double angle = Math.toRadians(-layer.rotation);
            float dx = ux - layer.x * 1000f, dy = uy - layer.y * canvasW;
            // Rotates the offset by the negative of the layer's angle, which puts the point into
            // the layer's unturned frame so a plain box test is enough.
            float lx = (float) (dx * Math.cos(angle) - dy * Math.sin(angle)), ly = (float) (dx * Math.sin(angle) + dy * Math.cos(angle));
            // The hit box reaches 16 units past the text on every side, twice the frame's 8-unit
            // margin, so thin or small text stays easy to grab.
            if (Math.abs(lx) <= layout.getWidth() / 2f + 16 && Math.abs(ly) <= layout.getHeight() / 2f + 16) return i;
        }
        return -1;
    }

    /**
     * Takes an undo snapshot only on the first change of a gesture; page.flag is cleared on
     * ACTION_DOWN, so each gesture gives exactly one undo step.
     */
    public void beginChange() {
        if (!page.flag) {
            page.pushUndo();
            page.flag = true;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float unit = unit();
        // Without a photo the touch is not consumed and passes on to the views below.
        if (unit == 0) return false;
        ArrayList<TextLayer> layers = layers();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                lastX = event.getX();
                lastY = event.getY();
                int hit = layerAt(lastX, lastY);
                // Tapping empty space passes -1 and deselects; reselecting the same layer is
                // skipped so it is not rebuilt.
                if (hit != page.selectedIndex) page.selectLayer(hit);
                // Each gesture gets its own undo step.
                page.flag = false;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                lastAngle = angle(event);
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Moves with no valid selection are still consumed, so the gesture keeps being
                // delivered to this view.
                if (page.selectedIndex < 0 || page.selectedIndex >= layers.size()) return true;
                TextLayer layer = layers.get(page.selectedIndex);
                float canvasW = imageRect.height() / unit;
                if (event.getPointerCount() >= 2) {
                    float span = span(event), angle = angle(event);
                    // The first move after a second finger lands sets the baseline only; later
                    // moves scale and turn relative to it.
                    if (lastSpan > 0) {
                        beginChange();
                        // Size follows the change in finger spread and is clamped to 16..400; a
                        // size of 100 with the span going from 200 to 300 becomes 150.
                        layer.size = Math.max(16, Math.min(400, layer.size * span / lastSpan));
                        // Turns by the change in angle between the two fingers, in degrees.
                        layer.rotation += angle - lastAngle;
                        moved = true;
                    }
                    lastSpan = span;
                    lastAngle = angle;
                } else {
                    float dx = event.getX() - lastX, dy = event.getY() - lastY;
                    // A drag starts only once the finger has moved more than 8dp, so a tap that
                    // wobbles slightly still only selects; once moved is set, every later move
                    // counts.
                    if (moved || Math.hypot(dx, dy) > 8 * getResources().getDisplayMetrics().density) {
                        beginChange();
                        // Converts pixels back to fractions of the image and clamps them to 0..1,
                        // which keeps the layer's centre on the photo.
                        layer.x = Math.max(0, Math.min(1, layer.x + dx / unit / 1000f));
                        layer.y = Math.max(0, Math.min(1, layer.y + dy / unit / canvasW));
                        lastX = event.getX();
                        lastY = event.getY();
                        moved = true;
                    }
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP:
                // Clearing the baseline means a pinch that resumes with other fingers starts again
                // from its first move rather than jumping.
                lastSpan = 0;
                // The finger left keeps dragging from where it is.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                // Takes the remaining finger's position as the drag origin, so the layer does not
                // jump toward where the lifted finger was.
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Saves once per gesture and only if the layer changed; a plain tap saves nothing.
                if (moved) page.saveState();
                return true;
        }
        return true;
    }

    /**
     * Distance between the first two pointers in pixels; callers only use it when at least two
     * pointers are down.
     */
    public static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * Direction from pointer 0 to pointer 1 in degrees, from -180 to 180.
     */
    public static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
