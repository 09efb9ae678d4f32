/*
 * Loads a photo in the background, renders a screen-sized preview through the current adjustments,
 * and saves the edited result. Slider and button changes go through edit(), which updates
 * editState and then re-renders previewBitmap into bitmap and shows it. Saving to a picked
 * document renders from a copy of editState in EditorSaveCallback, so edits made during the save
 * do not affect it. updateControls enables the two panels only once a rendered bitmap exists.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * The photo editor: the loaded photo (sourceBitmap, and previewBitmap scaled for the screen),
 * editState applied to the preview gives bitmap, shown in the preview with canvas on top. Two
 * control panels take turns (ToolClickListener 4 and 5): the colour adjustments and the turns;
 * history keeps the states before each reset. The bar picks a photo (request 3101, loaded in the
 * background and handed over by BackgroundTask kind 16), saves it edited or saves it as a picked
 * document (request 3102).
 */
public final class PhotoEditorView extends BaseToolView {
    /**
     * Shows bitmap; scales it to fit the stage.
     */
    public final ImageView preview;
    /**
     * Created without a page, so it stays blank and lets touches through to the preview.
     */
    public final PhotoCanvasView canvas;
    /**
     * Snapshots of editState, holding at most the 20 most recent.
     */
    public final ArrayList history = new ArrayList();
    public EditState editState = new EditState();
    /**
     * sourceBitmap is decoded up to 4096 pixels and previewBitmap up to the smaller of 2048 and
     * the screen's long side; bitmap is previewBitmap as rendered through editState.
     */
    public Bitmap sourceBitmap, previewBitmap, bitmap;
    public View placeholderLayout;
    public View firstPanel, secondPanel;
    public int cropMode;
    /**
     * Set while a picked photo is being copied and decoded in the background.
     */
    public boolean loading;

    public PhotoEditorView(ToolActivity activity) {
        super(activity);
        LinearLayout bar = ButtonFactory.createToolbar(activity);
        ButtonFactory.addToolbarButton(bar, 6, R.string.ap_photokit_choose_photo, new ToolClickListener(this, (byte) 2));
        ButtonFactory.addToolbarButton(bar, 2, R.string.ap_photokit_save, new ToolClickListener(this, (byte) 6));
        ButtonFactory.addToolbarButton(bar, 2, R.string.ap_photokit_save_as, new ToolClickListener(this, (byte) 7));
        FrameLayout stage = new FrameLayout(activity);
        preview = new ImageView(activity);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        stage.addView(preview);
        canvas = new PhotoCanvasView(null, activity);
        stage.addView(canvas);
        // The options column is returned by the panel builder; the tab bar and both panels are
        // added to it below.
        LinearLayout options = ButtonFactory.buildPanel(this, bar, stage);
        LinearLayout tabs = ButtonFactory.createBar(activity);
        ButtonFactory.addButton(tabs, 0, R.string.ap_photokit_adjust, new ToolClickListener(this, (byte) 4));
        ButtonFactory.addButton(tabs, 0, R.string.ap_photokit_turns, new ToolClickListener(this, (byte) 5));
        options.addView(tabs);
        LinearLayout adjust = UiHelper2.column(activity);
        ButtonFactory.addSlider(adjust, R.string.ap_photokit_brightness, -100, 100, 0, edit(v -> editState.brightness = v));
        ButtonFactory.addSlider(adjust, R.string.ap_photokit_contrast, -100, 100, 0, edit(v -> editState.contrast = v));
        ButtonFactory.addSlider(adjust, R.string.ap_photokit_saturation, -100, 100, 0, edit(v -> editState.saturation = v));
        ButtonFactory.addSlider(adjust, R.string.ap_photokit_warmth, -100, 100, 0, edit(v -> editState.warmth = v));
        LinearLayout adjustBar = ButtonFactory.createBar(activity);
        ButtonFactory.addButton(adjustBar, 0, R.string.ap_photokit_reset, new ToolClickListener(this, (byte) 0));
        adjust.addView(adjustBar);
        LinearLayout turns = ButtonFactory.createBar(activity);
        // Each tap turns the photo a quarter turn clockwise, wrapping 3 back to 0; the value
        // passed to accept is ignored.
        ButtonFactory.addButton(turns, 0, R.string.ap_photokit_rotate, v -> edit(x -> editState.rotation = (editState.rotation + 1) % 4).accept(0));
        ButtonFactory.addButton(turns, 0, R.string.ap_photokit_flip, v -> edit(x -> editState.flipped = !editState.flipped).accept(0));
        ButtonFactory.addButton(turns, 0, R.string.ap_photokit_reset, new ToolClickListener(this, (byte) 1));
        // The adjustments panel shows first, and the tabs switch between it and this one.
        turns.setVisibility(View.GONE);
        options.addView(adjust);
        options.addView(turns);
        firstPanel = adjust;
        secondPanel = turns;
        TextView placeholder = new TextView(activity);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setText(R.string.ap_photokit_nothing_yet);
        placeholderLayout = placeholder;
        addView(placeholder);
        // Runs with no photo, so this only disables both panels.
        updateControls();
    }

    /** A change of the edit state by the value, then the preview redrawn. */
    public final IntConsumer edit(IntConsumer change) {
        // Every change is followed by a re-render and a redisplay, so the preview always matches
        // editState.
        return value -> {
            change.accept(value);
            applyEditState();
            invalidatePreview();
        };
    }

    /** A picked photo is loaded; a picked document receives the edited photo. */
    @Override
    public void onPicked(int requestCode, List uris) {
        // The picker returned nothing, for example because it was cancelled.
        if (uris.isEmpty()) {
            return;
        }
        ToolActivity activity = (ToolActivity) getContext();
        // The save-as target: the first picked document gets the edited photo as a quality-95
        // JPEG.
        if (requestCode == 3102) {
            // Round-trips through a snapshot to get an independent copy of the state for the save.
            EditState copy = EditState.fromSnapshot(editState.toSnapshot());
            AppUtils.importImage(activity, (Uri) uris.get(0), new EditorSaveCallback(this, copy, (byte) 1), Bitmap.CompressFormat.JPEG, 95);
            return;
        }
        // Dropping bitmap marks the old render as stale until the new photo is handed over.
        loading = true;
        bitmap = null;
        File file = new File(AppUtils.getCacheSubdir(activity, "photo_editor"), "source");
        // The long side of the screen in pixels, which caps the preview's size.
        int screen = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        // The photo is first copied into the cache file source, then both sizes are decoded from
        // that file, so the picked URI is read only once.
        AppUtils.runInBackground(() -> {
            boolean copied = AppUtils.copyUriToFile(activity, (Uri) uris.get(0), file);
            Bitmap source = copied ? AppUtils.decodeBitmap(4096, file) : null;
            // The preview is decoded only when the full-size decode worked; otherwise both are
            // null and BackgroundTask receives a failed load.
            Bitmap scaled = source == null ? null : AppUtils.decodeBitmap(Math.min(2048, screen), file);
            // post returns the result to the UI thread, where BackgroundTask kind 16 installs the
            // bitmaps.
            post(new BackgroundTask(this, source, scaled, (byte) 16));
        });
    }

    public final void saveHistory() {
        history.add(editState.toSnapshot());
        // Past 20 entries the oldest is dropped, so the list acts as a bounded queue.
        if (history.size() > 20) {
            history.remove(0);
        }
    }

    /** Renders editState onto the preview. */
    public final void applyEditState() {
        // Without a preview there is nothing to render and bitmap is left as it is.
        if (previewBitmap != null) {
            bitmap = render(previewBitmap, editState);
        }
    }

    /** The picture with the state's crop, quarter turns, mirror and colour adjustments. */
    public static Bitmap render(Bitmap picture, EditState s) {
        RectF crop = s.cropRect;
        int w = picture.getWidth(), h = picture.getHeight();
        // The crop is stored as fractions of the picture. For a 1000x800 picture, a crop with left
        // 0.1, top 0, width 0.5 and height 1 gives x 100, y 0, width 500 and height 800.
        int cx = Math.round(crop.left * w), cy = Math.round(crop.top * h);
        // At least one pixel, so a collapsed crop cannot ask for an empty bitmap.
        int cw = Math.max(1, Math.round(crop.width() * w)), ch = Math.max(1, Math.round(crop.height() * h));
        Matrix matrix = new Matrix();
        // Rotation counts quarter turns, so 0..3 map to 0, 90, 180 and 270 degrees.
        matrix.postRotate(s.rotation * 90);
        if (s.flipped) {
            // The mirror is applied after the turn, so it flips the picture as it looks once
            // turned.
            matrix.postScale(-1.0f, 1.0f);
        }
        // Each size is also capped to the pixels left after the crop's origin, so the rectangle
        // stays inside the picture.
        Bitmap shaped = Bitmap.createBitmap(picture, cx, cy, Math.min(cw, w - cx), Math.min(ch, h - cy), matrix, true);
        // Contrast scales each channel by c = 1 + contrast/100, and the term 128(1 - c) keeps
        // mid-grey 128 fixed while contrast changes; brightness 100 then adds 128.
        float contrast = 1.0f + s.contrast / 100.0f, offset = s.brightness * 1.28f + 128.0f * (1.0f - contrast);
        // Warmth 100 adds 30 to red and takes 30 from blue; negative warmth does the opposite.
        float warm = s.warmth * 0.3f;
        ColorMatrix colors = new ColorMatrix();
        // Saturation 1 + saturation/100 runs from 0 (grey) to 2, and is applied before the
        // contrast and offset matrix that postConcat adds.
        colors.setSaturation(1.0f + s.saturation / 100.0f);
        colors.postConcat(new ColorMatrix(new float[]{contrast, 0, 0, 0, offset + warm, 0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset - warm, 0, 0, 0, 1, 0}));
        Bitmap result = Bitmap.createBitmap(shaped.getWidth(), shaped.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(colors));
        new Canvas(result).drawBitmap(shaped, 0.0f, 0.0f, paint);
        // createBitmap can return the source itself when nothing changes, so only a new
        // intermediate is recycled and the caller's picture stays usable.
        if (shaped != picture) {
            shaped.recycle();
        }
        return result;
    }

    /**
     * Shows the current render and redraws the overlay on top of it.
     */
    public final void invalidatePreview() {
        preview.setImageBitmap(bitmap);
        canvas.invalidate();
    }

    /**
     * Clears the render and the preview and disables the panels.
     */
    public final void showOpenFailed() {
        bitmap = null;
        preview.setImageBitmap(null);
        updateControls();
    }

    public final void updateControls() {
        // Renders lazily when a photo is loaded but not yet rendered, for example just after a
        // load.
        if (sourceBitmap != null && bitmap == null) {
            applyEditState();
            invalidatePreview();
        }
        // The panels only work on a rendered photo.
        boolean ready = bitmap != null;
        firstPanel.setEnabled(ready);
        secondPanel.setEnabled(ready);
    }

    public final void switchPanels(View show, View hide) {
        hide.setVisibility(View.GONE);
        show.setVisibility(View.VISIBLE);
    }
}
