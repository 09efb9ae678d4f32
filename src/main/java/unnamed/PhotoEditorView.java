package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

/**
 * The photo editor: the loaded photo (sourceBitmap, and previewBitmap scaled for the screen),
 * editState applied to the preview gives bitmap, shown in the preview with canvas on top. Two
 * control panels take turns; history keeps the states before each change.
 */
public final class PhotoEditorView extends FrameLayout {
    public final ImageView preview;
    public final PhotoCanvasView canvas;
    public final ArrayList history = new ArrayList();
    public EditState editState = new EditState();
    public Bitmap sourceBitmap, previewBitmap, bitmap;
    public View placeholderLayout;
    public View firstPanel, secondPanel;
    public int cropMode;
    public boolean loading;

    public PhotoEditorView(Context context, PhotoCanvasView canvas, View firstPanel, View secondPanel) {
        super(context);
        this.canvas = canvas;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(preview);
        addView(canvas);
        TextView placeholder = new TextView(context);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setText(R.string.ap_photokit_nothing_yet);
        placeholderLayout = placeholder;
        addView(placeholder);
        updateControls();
    }

    public final void saveHistory() {
        history.add(editState.toSnapshot());
        if (history.size() > 20) {
            history.remove(0);
        }
    }

    /** Renders editState onto the preview: crop, quarter turns, mirror and the colour adjustments. */
    public final void applyEditState() {
        if (previewBitmap == null) {
            return;
        }
        EditState s = editState;
        RectF crop = s.cropRect;
        int w = previewBitmap.getWidth(), h = previewBitmap.getHeight();
        int cx = Math.round(crop.left * w), cy = Math.round(crop.top * h);
        int cw = Math.max(1, Math.round(crop.width() * w)), ch = Math.max(1, Math.round(crop.height() * h));
        Matrix matrix = new Matrix();
        matrix.postRotate(s.rotation * 90);
        if (s.flipped) {
            matrix.postScale(-1.0f, 1.0f);
        }
        Bitmap shaped = Bitmap.createBitmap(previewBitmap, cx, cy, Math.min(cw, w - cx), Math.min(ch, h - cy), matrix, true);
        float contrast = 1.0f + s.contrast / 100.0f, offset = s.brightness * 1.28f + 128.0f * (1.0f - contrast);
        float warm = s.warmth * 0.3f;
        ColorMatrix colors = new ColorMatrix();
        colors.setSaturation(1.0f + s.saturation / 100.0f);
        colors.postConcat(new ColorMatrix(new float[]{contrast, 0, 0, 0, offset + warm, 0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset - warm, 0, 0, 0, 1, 0}));
        Bitmap result = Bitmap.createBitmap(shaped.getWidth(), shaped.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(colors));
        new Canvas(result).drawBitmap(shaped, 0.0f, 0.0f, paint);
        if (shaped != previewBitmap) {
            shaped.recycle();
        }
        bitmap = result;
    }

    public final void invalidatePreview() {
        preview.setImageBitmap(bitmap);
        canvas.invalidate();
    }

    public final void showOpenFailed() {
        bitmap = null;
        preview.setImageBitmap(null);
        updateControls();
    }

    public final void updateControls() {
        if (sourceBitmap != null && bitmap == null) {
            applyEditState();
            invalidatePreview();
        }
        boolean ready = bitmap != null;
        firstPanel.setEnabled(ready);
        secondPanel.setEnabled(ready);
    }

    public final void switchPanels(View show, View hide) {
        hide.setVisibility(View.GONE);
        show.setVisibility(View.VISIBLE);
    }
}
