/*
 * Two tool panels live in one view, and the mode byte picks which. Mode 1 keeps up to nine photos
 * and an optional logo, shows a preview with controls, and saves or shares the photos with a text
 * or logo mark. Any other mode is a letter-tracing tab over three character sets. The Object
 * fields mean something different in each mode and are cast on every use, so a method written for
 * one mode must only run in that mode. Slow watermark work runs in background tasks built from
 * this view, while settings and tracing progress are kept in a SharedPreferences file for each
 * mode.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Tool panels - Watermark (mark a batch of photos) and ABC (letter tracing)
 */
public final class ToolPanelView extends BaseToolView {

    /**
     * There is one preference file for each mode, "app_watermark" or "app_abc_tracing". Each
     * constructor branch assigns it exactly once, which is why the field can be final.
     */
    public final SharedPreferences prefs;

    // Watermark: storage directory for photos and logo; ABC: sound engine
    public final Object storage;

    // Watermark: Bitmap[9] photo thumbnails; ABC: tracing canvas
    public Object contentView;

    // Watermark: mark settings; ABC: sound clip
    public Object settings;

    // Watermark: Choose photos placeholder shown while no photo is chosen; ABC: sound clip
    public Object emptyView;

    // Watermark: logo bitmap; ABC: sound clip
    public Object soundClips;

    // ABC: status line under the letter controls
    public Object statusText;

    // Watermark: number of photos; ABC: active character set
    public int setIndex;

    // Watermark: shown photo; ABC: character within the set
    public int charIndex;

    // Watermark: a save or share is running; ABC: the character grid is shown
    public boolean picking;

    // Watermark: preview view; ABC: content frame
    public final View container;

    // Watermark: control panel; ABC: back-press callback
    public final Object panel;

    /**
     * In watermark mode this is the label between the top-bar buttons. In ABC mode buildUi
     * recreates it on every call and showStars writes it, so showStars needs buildUi to have run
     * first.
     */
    public TextView titleLabel;

    // 1 = watermark, anything else = ABC tracing
    public final byte mode;

    /** Stroke paths per character: strokes split by |, points x,y; E cx,cy,rx,ry,start,sweep is an arc. */
    public static final String[] uppercasePaths = {
            "50,0 10,100|50,0 90,100|26,62 74,62",
            "15,0 15,100|15,0 55,0 E55,25,25,25,-90,180 15,50|15,50 60,50 E60,75,27,25,-90,180 15,100",
            "E55,50,40,50,-40,-280", "15,0 15,100|15,0 40,0 E40,50,45,50,-90,180 15,100",
            "15,0 15,100|15,0 80,0|15,50 70,50|15,100 80,100", "15,0 15,100|15,0 80,0|15,50 70,50",
            "E52,50,40,50,-40,-310 92,50 62,50", "15,0 15,100|85,0 85,100|15,50 85,50",
            "50,0 50,100|25,0 75,0|25,100 75,100", "70,0 70,72 E45,72,25,28,0,180",
            "15,0 15,100|80,0 15,62|38,45 85,100", "15,0 15,100 80,100", "12,100 12,0 50,65 88,0 88,100",
            "15,100 15,0 85,100 85,0", "E50,50,40,50,-90,-360",
            "15,100 15,0|15,0 55,0 E55,26,27,26,-90,180 15,52", "E50,50,40,50,-90,-360|58,70 88,104",
            "15,100 15,0|15,0 55,0 E55,26,27,26,-90,180 15,52|45,52 85,100",
            "E52,26,30,26,-20,-250 E48,74,32,26,-90,250", "10,0 90,0|50,0 50,100",
            "15,0 15,62 E50,62,35,38,180,-180 85,0", "10,0 50,100 90,0", "5,0 27,100 50,30 73,100 95,0",
            "15,0 85,100|85,0 15,100", "12,0 50,50|88,0 50,50 50,100", "15,0 85,0 15,100 85,100"
    };
    /**
     * Entry i traces the character 'a' + i, which is how buildUi and showStars label it. Y values
     * past 100, such as 140 in the p and q entries, reach below the letter box, and updateTracing
     * tells the canvas that the set is lowercase.
     */
    public static final String[] lowercasePaths = {
            "E50,72,28,27,-30,-330|78,45 78,100", "20,0 20,100|20,72 E48,72,28,27,180,360",
            "E52,72,30,27,-40,-280", "E50,72,28,27,0,-360|78,0 78,100", "22,72 80,72 E51,72,29,27,0,-310",
            "E62,18,18,16,-20,-160 44,100|28,45 66,45", "E50,70,27,25,0,-360|77,45 77,118 E52,118,25,22,0,160",
            "20,0 20,100|20,70 E46,70,26,25,180,180 72,100", "50,45 50,100|50,24 50,27",
            "55,45 55,118 E35,118,20,20,0,160|55,24 55,27", "20,0 20,100|72,45 20,80|38,68 75,100",
            "45,0 45,100", "15,45 15,100|15,65 E31,65,16,20,180,180 47,100|47,65 E63,65,16,20,180,180 79,100",
            "18,45 18,100|18,68 E45,68,27,23,180,180 72,100", "E50,72,28,27,-90,-360",
            "20,45 20,140|20,72 E48,72,28,27,180,360", "E50,72,28,27,0,-360|78,45 78,140",
            "25,45 25,100|25,70 E50,70,25,22,180,140", "E52,58,22,13,-20,-250 E48,86,24,14,-90,250",
            "45,10 45,92 E57,92,12,8,180,-120|25,45 68,45", "18,45 18,75 E45,75,27,25,180,-180 72,45|72,45 72,100",
            "15,45 50,100 85,45", "8,45 29,100 50,62 71,100 92,45", "18,45 82,100|82,45 18,100",
            "15,45 50,98|85,45 35,140", "18,45 82,45 18,100 82,100"
    };
    /**
     * Entry i traces the digit '0' + i. With ten entries, stepIndex wraps from 9 back to 0.
     */
    public static final String[] digitPaths = {
            "E50,50,35,50,-90,-360", "28,22 55,0 55,100", "E50,28,30,28,-160,200 15,100 85,100",
            "E48,26,30,25,-150,240 E48,74,32,26,-90,240", "60,0 10,70 90,70|65,35 65,100",
            "78,0 28,0 26,46 E50,68,28,30,-140,270", "E55,55,38,50,-60,-150 E50,72,30,28,180,-360",
            "15,0 85,0 40,100", "E50,26,24,25,90,-360 E50,75,28,25,-90,360",
            "E48,30,30,30,0,-360 78,100"
    };
    /**
     * updateTracing picks a stroke colour with (setIndex * 3 + charIndex) % 7. For example, set 1
     * and character 4 give 7 % 7 = 0, the first colour.
     */
    public static final int strokeColors[] = {
        0xFFE53935,
        0xFFFB8C00,
        0xFF43A047,
        0xFF1E88E5,
        0xFF8E24AA,
        0xFF00ACC1,
        0xFFD81B60
    };
    /**
     * These are the colours the ColourPicker offers for text marks. The first, opaque white,
     * matches the default colour read from prefs in the constructor.
     */
    public static final int markColours[] = {
        0xFFFFFFFF,
        0xFF000000,
        0xFFFFEB3B,
        0xFFF44336,
        0xFF2196F3,
        0xFF4CAF50,
        0xFF9E9E9E
    };

    /***
     * Build the watermark tab (settings, photo slots and controls, photos loaded on a
     * background thread) or the ABC tracing tab
     * @param activity host activity
     * @param kind 1 for the watermark tab, anything else for ABC
     */
    public ToolPanelView(ToolActivity activity, byte kind) {
        // The base view must exist before either branch adds children or reads resources through
        // dp() and getContext().
        super(activity);
        // The mode is fixed here. onPause, onPicked and onResume switch on it later to decide
        // which casts of the shared fields are valid.
        mode = kind;
        switch (kind) {
            case 1:
                // The nine thumbnail slots match the cap of nine stored photos, which is enforced
                // by the clamp below and by the subList in onPicked.
                contentView = new Bitmap[9];
                settings = new WatermarkSettings();
                prefs = activity.getSharedPreferences("app_watermark", Context.MODE_PRIVATE);
                storage = AppUtils.storageDir(activity, "watermark");
                // The photo count is clamped to 0..9 so that a bad stored value cannot index past
                // the nine-slot thumbnail array.
                setIndex = PrefsUtil.getClampedInt(prefs, "count", 0, 9, 0);
                // The shown photo is clamped to count - 1. With no photos, max(0, -1) keeps the
                // range at 0..0.
                charIndex = PrefsUtil.getClampedInt(prefs, "shown", 0, Math.max(0, setIndex - 1), 0);
                final WatermarkSettings s = (WatermarkSettings) settings;
                // The logo option only stays on if the logo file still exists. Otherwise the mark
                // falls back to text.
                s.useLogo = prefs.getBoolean("logo", false) && logoFile().isFile();
                s.text = prefs.getString("text", activity.getString(R.string.ap_watermark_default));
                s.colour = prefs.getInt("colour", 0xFFFFFFFF);
                // The default position is 8. In drawWatermark 8 % 3 = 2 gives the right column and
                // 8 / 3 = 2 the bottom row, so the mark sits bottom-right. The value 9 means
                // tiled.
                s.position = prefs.getInt("position", 8);
                s.size = prefs.getInt("size", 30);
                s.opacity = prefs.getInt("opacity", 70);
                s.angle = prefs.getInt("angle", -30);
                LinearLayout bar = ButtonFactory.createBar(activity);
                // The byte tells the shared listener class which action this button performs. The
                // button labels pair 0 with choosing photos, 1 with share all and 3 with save all.
                ButtonFactory.addBarButton(bar, 6, R.string.ap_photokit_choose_photos, new OptionClickListener(this, (byte) 0));
                titleLabel = ViewFactory2.createLabel(activity, 13, R.color.tg_text_secondary, false);
                titleLabel.setPadding(dp(8), 0, dp(8), 0);
                titleLabel.setGravity(Gravity.CENTER_VERTICAL);
                // A width of 0 with weight 1 lets the label take whatever space the buttons on
                // either side leave.
                bar.addView(titleLabel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                ButtonFactory.addBarButton(bar, 3, R.string.ap_watermark_share_all, new OptionClickListener(this, (byte) 1));
                ButtonFactory.addBarButton(bar, 2, R.string.ap_watermark_save_all, new OptionClickListener(this, (byte) 3));
                // The container is assigned inline so that buildPanel gets the preview view. The
                // panel it returns is what buildWatermarkControls casts to a LinearLayout and
                // refills.
                panel = ButtonFactory.buildPanel(this, bar, container = new TimelineView(activity, this));
                // The controls need panel to be set, so this must come after buildPanel.
                // loadPreview then either starts decoding or shows the placeholder.
                buildWatermarkControls();
                loadPreview();
                // The background task with code 25 is started only when a logo file exists. Until
                // a logo bitmap is in soundClips, canSave refuses a logo mark.
                if (logoFile().isFile()) {
                    AppUtils.runInBackground(new DelayedTask(this, (byte) 25));
                }
                break;
            default:
                // In ABC mode the storage field holds the sound engine, which onResume starts and
                // onPause stops.
                storage = new ParticleEmitter();
                prefs = activity.getSharedPreferences("app_abc_tracing", Context.MODE_PRIVATE);
                // The active set is read without a clamp. The character index is stored under
                // "index" plus the set number, so each set remembers its own position.
                setIndex = prefs.getInt("set", 0);
                charIndex = prefs.getInt("index" + setIndex, 0);
                // Whether the character grid was showing is restored, so buildUi reopens the same
                // screen.
                picking = prefs.getBoolean("picking", false);
                addView(container = new FrameLayout(activity));
                // In ABC mode panel is a back-press callback registered with the activity's
                // dispatcher. buildUi enables it only while the grid is showing.
                panel = new ClassLoaderCheck(this, (byte) 0);
                ((ToolActivity) getContext()).getOnBackPressedDispatcher().addCallback((ToolActivity) getContext(), (ClassLoaderCheck) panel);
                // buildUi reads setIndex, charIndex and picking, so it must run after they are
                // loaded.
                buildUi();
                break;
        }
    }

    /***
     * Draw the watermark onto a canvas - a single mark at one of nine positions
     * or, for position 9, rotated tiles across the whole image
     * @param canvas target canvas
     * @param width bitmap width px
     * @param height bitmap height px
     * @param s settings
     * @param logo logo bitmap, or null
     * @param tilePaint reusable text paint
     * @param logoPaint reusable logo paint
     * @param tileRect reusable destination rect
     */
    public static void drawWatermark(Canvas canvas, int width, int height, WatermarkSettings s,
                              Bitmap logo, Paint tilePaint, Paint logoPaint, RectF tileRect) {
        // A logo is drawn only when the option is on and a bitmap was actually supplied. Otherwise
        // the text is used.
        boolean useLogo = s.useLogo && logo != null;
        // With no logo and blank text there is nothing to draw, and the canvas is left untouched.
        if (!useLogo && ((String) s.text).trim().isEmpty()) {
            return;
        }
        // Size is a percentage of the image width. For example, size 30 on a 1000 px wide photo
        // gives a 300 px mark.
        float markWidth = s.size * width / 100f;
        float markHeight;
        // Opacity goes from percent to an alpha of 0–255. For example, 100 becomes 255 and 0
        // becomes 0.
        int alpha = Math.round(s.opacity * 2.55f);
        if (useLogo) {
            // The logo height keeps the logo's aspect ratio. A 200×100 logo at a 300 px mark width
            // becomes 150 px tall.
            markHeight = markWidth * logo.getHeight() / logo.getWidth();
        } else {
            tilePaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            tilePaint.setTextSize(100f);
            // The text is measured at 100 px and then scaled so its width matches markWidth. For
            // example, text measuring 500 px at size 100 with a 300 px mark gets size 60. The size
            // is capped at 40% of the image height, and max(1, ...) avoids dividing by a zero
            // width.
            tilePaint.setTextSize(Math.min(markWidth * 100f / Math.max(1f, tilePaint.measureText((String) s.text)), height * 0.4f));
            // The width is measured again because the height cap may have made the text narrower
            // than the requested mark width.
            markWidth = tilePaint.measureText((String) s.text);
            Paint.FontMetrics fm = tilePaint.getFontMetrics();
            // The mark height runs from ascent to descent, so descenders fit inside it.
            markHeight = fm.descent - fm.ascent;
        }
        if (s.position == 9) {
            canvas.save();
            // The whole grid is rotated about the image centre by the angle setting. save and
            // restore keep the rotation off later drawing on this canvas.
            canvas.rotate(s.angle, width / 2f, height / 2f);
            // The grid spans the image diagonal in both directions, so the rotated tiles still
            // reach every corner.
            float diagonal = (float) Math.hypot(width, height);
            // The horizontal gap is half a mark plus 4% of the width. The rows are three mark
            // heights apart plus 3% of the height.
            float stepX = 1.5f * markWidth + width * 0.04f;
            float stepY = 3.0f * markHeight + height * 0.03f;
            int row = 0;
            for (float y = height / 2f - diagonal / 2f; y < height / 2f + diagonal / 2f; y += stepY, row++) {
                // Odd rows start half a step further left, which staggers the tiles into a brick
                // pattern.
                for (float x = width / 2f - diagonal / 2f - (row % 2 == 0 ? 0 : stepX / 2f);
                     x < width / 2f + diagonal / 2f; x += stepX) {
                    drawMark(canvas, x, y, markWidth, markHeight, s, useLogo ? logo : null, alpha, tilePaint, logoPaint, tileRect);
                }
            }
            canvas.restore();
            return;
        }
        // The edge margin is 3.5% of the shorter side, so it is the same on portrait and landscape
        // photos.
        float margin = Math.min(width, height) * 0.035f;
        // Positions 0–8 form a 3×3 grid: position % 3 is the column (left, centre, right) and
        // position / 3 is the row (top, middle, bottom). For example, 5 gives the right column and
        // the middle row.
        float x = s.position % 3 == 0 ? margin : s.position % 3 == 1 ? (width - markWidth) / 2f : width - margin - markWidth;
        float y = s.position / 3 == 0 ? margin : s.position / 3 == 1 ? (height - markHeight) / 2f : height - margin - markHeight;
        drawMark(canvas, x, y, markWidth, markHeight, s, useLogo ? logo : null, alpha, tilePaint, logoPaint, tileRect);
    }

    /** @return total length of a packed polyline */
    public static float pathLength(float[] points) {
        // The points are packed as x,y pairs. Fewer than two points give a length of 0.
        float sum = 0;
        for (int i = 2; i < points.length; i += 2) {
            sum += (float) Math.hypot(points[i] - points[i - 2], points[i + 1] - points[i - 1]);
        }
        return sum;
    }

    /** Draw one mark - the logo, or the text over a low-alpha drop shadow */
    public static void drawMark(Canvas canvas, float x, float y, float markWidth, float markHeight,
                                 WatermarkSettings s, Bitmap logo, int alpha, Paint tilePaint, Paint logoPaint, RectF tileRect) {
        // With a logo the bitmap is stretched into the mark rectangle at the mark's alpha, and no
        // shadow is drawn.
        if (logo != null) {
            tileRect.set(x, y, x + markWidth, y + markHeight);
            logoPaint.setAlpha(alpha);
            canvas.drawBitmap(logo, null, tileRect, logoPaint);
            return;
        }
        // The ascent is negative, so subtracting it moves the baseline down from the top edge y to
        // where the text sits.
        float baseline = y - tilePaint.getFontMetrics().ascent;
        // The shadow is white only when contrastColour gives white for the mark colour. Every
        // other result gives a black shadow.
        tilePaint.setColor(ButtonFactory.contrastColour(s.colour) != Color.WHITE ? Color.BLACK : Color.WHITE);
        // The shadow is drawn at 35% of the mark's alpha.
        tilePaint.setAlpha(alpha * 35 / 100);
        // The shadow offset is 4% of the text size, but never less than 1 px.
        float offset = Math.max(1f, tilePaint.getTextSize() * 0.04f);
        canvas.drawText((String) s.text, x + offset, baseline + offset, tilePaint);
        // setColor also replaces the alpha, so the mark's alpha has to be set again after the
        // colour.
        tilePaint.setColor(s.colour);
        tilePaint.setAlpha(alpha);
        canvas.drawText((String) s.text, x, baseline, tilePaint);
    }

    @Override
    public void onPause() {
        // Only mode 0 stops the sound engine here. Other modes do nothing on pause.
        switch (mode) {
            case 0:
                ((ParticleEmitter) storage).stop();
                break;
        }
    }

    @Override
    public void onPicked(int requestCode, List uris) {
        switch (mode) {
            case 1:
                // An empty pick result is ignored in watermark mode.
                if (!uris.isEmpty()) {
                    // The background tasks get the application context, which outlives this view's
                    // activity.
                    final Context appContext = getContext().getApplicationContext();
                    if (requestCode == 3401) {
                        // At most nine picked URIs go into a new list for the task, matching the
                        // nine photo slots.
                        final List<Uri> one = new ArrayList<>(uris.subList(0, Math.min(9, uris.size())));
                        AppUtils.runInBackground(new MultiPickTask(this, one, appContext, (byte) 0));
                    } else if (requestCode == 3402) {
                        // The imported logo is written to "logo.new" in the storage directory,
                        // separate from the existing "logo" file.
                        final File temp = new File((File) storage, "logo.new");
                        AppUtils.runInBackground(new LogoImportTask(this, appContext, uris, temp, (byte) 26));
                    } else if (requestCode == 3403) {
                        // Request code 3403 shares and 3404 saves. Both pass only the first
                        // returned URI to saveWatermark.
                        saveWatermark(true, (Uri) uris.get(0));
                    } else if (requestCode == 3404) {
                        saveWatermark(false, (Uri) uris.get(0));
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        switch (mode) {
            case 0:
                // The engine is started on every resume, while the clips below are built only
                // once.
                ParticleEmitter session = (ParticleEmitter) storage;
                session.start();
                // The clips are built at the engine's sample rate and kept across pauses. In ABC
                // mode they go into the soundClips, emptyView and settings fields.
                if (soundClips == null) {
                    int rate = session.sampleRate;
                    soundClips = ParticleEmitter.buildChord(rate, new double[]{880, 1318}, 0.08, 0.45);
                    emptyView = ParticleEmitter.buildSweep(rate, 330, 260, 0.22, 0.1, 0.35);
                    settings = ParticleEmitter.buildChord(rate, new double[]{523, 659, 784, 1047, 1319}, 0.09, 0.5);
                }
                break;
        }
    }

    /***
     * ABC tab: rebuild the set bar and either the character grid or the tracing area
     */
    public void buildUi() {
        final Context context = getContext();
        ((ClassLoaderCheck) panel).setEnabled(picking);
        FrameLayout content = (FrameLayout) container;
        // The content is cleared and the canvas reference dropped, so updateTracing returns early
        // while the grid is showing.
        content.removeAllViews();
        contentView = null;
        LinearLayout layout = UiHelper2.createLayout(context);
        layout.setPadding(dp(12), 0, dp(12), dp(12));
        content.addView(layout);
        ViewGroup letterBar = UiHelper2.addHorizontalScrollRow(layout);
        String[] setLabels = {"ABC", "abc", "123"};
        // There are three set buttons. The one whose index equals setIndex is shown as selected.
        for (int i = 0; i < 3; i++) {
            letterBar.addView(UiHelper2.createButton(context, setLabels[i], setIndex == i, new CharClickListener(this, i, (byte) 0)),
                    UiHelper2.createMarginParams(context));
        }
        letterBar.addView(UiHelper2.createButton(context, context.getString(R.string.ap_abc_all), picking, new TracingButtonListener(this, (byte) 0)),
                UiHelper2.createMarginParams(context));
        // Picking shows the full character grid in place of the tracing area
        if (picking) {
            ScrollView grid = new ScrollView(context);
            LinearLayout rows = UiHelper2.createLayout(context);
            rows.setPadding(0, dp(4), 0, dp(16));
            grid.addView(rows);
            layout.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            // The same three-way choice picks the stroke table in updateTracing and the total in
            // stepIndex.
            String[] set = setIndex == 0 ? uppercasePaths : setIndex == 1 ? lowercasePaths : digitPaths;
            // Columns are (screen width in dp − 24) / 76, with at least four. For example, 411 dp
            // gives 387 / 76 = 5 columns.
            int columns = Math.max(4, (getResources().getConfiguration().screenWidthDp - 24) / 76);
            ViewGroup rowView = null;
            for (int i = 0; i < set.length; i++) {
                // A new row starts every `columns` cells. The first cell always starts one, so
                // rowView is set before it is used.
                if (i % columns == 0) {
                    rowView = UiHelper2.createHorizontalLayout(context);
                    rows.addView(rowView);
                }
                LinearLayout cell = UiHelper2.createLayout(context);
                cell.setGravity(Gravity.CENTER);
                cell.setMinimumHeight(dp(72));
                // The current character gets the accent background and matching text colours.
                int tint = context.getColor(i == charIndex ? R.color.tg_accent : R.color.tg_sheet_group);
                cell.setBackground(UiHelper2.createRoundedBackground(dp(18), tint));
                TextView glyph = ViewFactory2.createLabel(context, 26, i == charIndex ? R.color.tg_on_accent : R.color.tg_text_primary, true);
                glyph.setText(String.valueOf((char) (setIndex == 0 ? 'A' + i : setIndex == 1 ? 'a' + i : '0' + i)));
                glyph.setGravity(Gravity.CENTER);
                cell.addView(glyph);
                TextView stars = ViewFactory2.createLabel(context, 12, i == charIndex ? R.color.tg_on_accent : R.color.tg_text_secondary, false);
                int got = getStars(setIndex, i);
                // A character with no stars shows a dot. Otherwise the first 1–3 characters of
                // "★★★" are shown.
                stars.setText(got == 0 ? "·" : "★★★".substring(0, got));
                // Earned stars are amber, except on the selected cell, which keeps its on-accent
                // colour.
                stars.setTextColor(got > 0 && i != charIndex ? 0xFFFFB300 : stars.getCurrentTextColor());
                stars.setGravity(Gravity.CENTER);
                cell.addView(stars);
                cell.setOnClickListener(new CharClickListener(this, i, (byte) 1));
                ViewGroup.MarginLayoutParams params = UiHelper2.createWeightParams(1);
                params.setMargins(dp(4), dp(4), dp(4), dp(4));
                rowView.addView(cell, params);
            }
            if (rowView != null) {
                // Pad the last row with empty cells so its cells keep the grid width
                for (int pad = set.length % columns; pad != 0 && pad < columns; pad++) {
                    ViewGroup.MarginLayoutParams params = UiHelper2.createWeightParams(1);
                    params.setMargins(dp(4), dp(4), dp(4), dp(4));
                    rowView.addView(new View(context), params);
                }
            }
            // The grid screen has no tracing canvas, so the method returns before creating one.
            return;
        }
        // Wide screens lay the letter controls beside the tracing canvas; otherwise
        // the controls sit above it
        boolean wide = UiHelper2.isWideScreen(context);
        LinearLayout row = wide ? UiHelper2.createHorizontalLayout(context) : UiHelper2.createLayout(context);
        ColumnFactory.addWeighted(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1, layout, row);
        LinearLayout controls = wide ? UiHelper2.createLayout(context) : UiHelper2.createHorizontalLayout(context);
        controls.setGravity(Gravity.CENTER);
        // The listener bytes 1, 2 and 3 match the previous, next and again buttons, as their
        // content descriptions show.
        TextView back = UiHelper2.createSheetButton(context, "◀", new TracingButtonListener(this, (byte) 1));
        back.setTextSize(20);
        back.setContentDescription(context.getString(R.string.ap_abc_previous));
        titleLabel = ViewFactory2.createLabel(context, 30, R.color.tg_text_primary, true);
        titleLabel.setGravity(Gravity.CENTER);
        titleLabel.setMinWidth(dp(110));
        TextView next = UiHelper2.createSheetButton(context, "▶", new TracingButtonListener(this, (byte) 2));
        next.setTextSize(20);
        next.setContentDescription(context.getString(R.string.ap_abc_next));
        TextView again = UiHelper2.createSheetButton(context, "↺", new TracingButtonListener(this, (byte) 3));
        again.setContentDescription(context.getString(R.string.ap_abc_again));
        again.setTextSize(24);
        // The status label is created here and filled by updateTracing.
        statusText = ViewFactory2.createLabel(context, 14, R.color.tg_text_secondary, false);
        ((TextView) statusText).setGravity(Gravity.CENTER);
        // On wide screens the controls form a column: title, then arrows, then status. Otherwise
        // they form one row with the title taking the spare width.
        if (wide) {
            controls.addView(titleLabel);
            LinearLayout arrows = UiHelper2.createHorizontalLayout(context);
            arrows.setGravity(Gravity.CENTER);
            arrows.addView(back, UiHelper2.createLayoutParams(context, dp(56), dp(56), 4, 8, 4, 8));
            arrows.addView(again, UiHelper2.createLayoutParams(context, dp(56), dp(56), 4, 8, 4, 8));
            arrows.addView(next, UiHelper2.createLayoutParams(context, dp(56), dp(56), 4, 8, 4, 8));
            controls.addView(arrows);
            controls.addView((TextView) statusText, UiHelper2.createLayoutParams(context, dp(200), ViewGroup.LayoutParams.WRAP_CONTENT, 0, 8, 0, 0));
            row.addView(controls, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            controls.addView(back, new LinearLayout.LayoutParams(dp(56), dp(56)));
            controls.addView(titleLabel, UiHelper2.createWeightParams(1));
            controls.addView(again, UiHelper2.createLayoutParams(context, dp(56), dp(56), 0, 0, 8, 0));
            controls.addView(next, new LinearLayout.LayoutParams(dp(56), dp(56)));
            row.addView(controls);
            row.addView((TextView) statusText);
        }
        // The tracing canvas gets this view, so it can reach the shared state.
        contentView = new TracingCanvas(this, context);
        // Wide: canvas fills the width beside the controls; otherwise it fills the height below them
        LinearLayout.LayoutParams canvasParams = wide
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        if (wide) canvasParams.setMarginStart(dp(12));
        else canvasParams.topMargin = dp(8);
        row.addView((TracingCanvas) contentView, canvasParams);
        // This fills the title, status and strokes of the canvas that was just built.
        updateTracing();
    }

    /** Run the save / share of the watermarked photos on a background thread */
    public void saveWatermark(boolean share, Uri uri) {
        // In watermark mode picking is the busy flag, so a second save or share is dropped while
        // one is running.
        if (picking) return;
        picking = true;
        // The task works from a copy of the settings taken now, the logo bitmap and the photo
        // count at this moment.
        final WatermarkSettings s = ((WatermarkSettings) settings).copy();
        final Bitmap logo = (Bitmap) soundClips;
        final int count = setIndex;
        final Context appContext = getContext().getApplicationContext();
        // This is a fresh file name with its ".jpg" removed, leaving a base name for the save
        // task.
        final String name = AppUtils.newFileName("Watermark", "jpg").replace(".jpg", "");
        AppUtils.runInBackground(new WatermarkSaveTask(this, share, uri, count, s, logo, appContext, name));
    }

    /** Load the current character's strokes into the tracing canvas */
    public void updateTracing() {
        TracingCanvas tracing = (TracingCanvas) contentView;
        // The canvas is null while the grid is showing, so nothing is updated then.
        if (tracing == null) return;
        showStars(getStars(setIndex, charIndex));
        ((TextView) statusText).setText(R.string.ap_abc_start_green);
        String[] traceSet = setIndex == 0 ? uppercasePaths : setIndex == 1 ? lowercasePaths : digitPaths;
        String traceText = traceSet[charIndex];
        boolean lower = setIndex == 1;
        // setIndex * 3 offsets the colour cycle, so the same index in different sets usually gets
        // a different colour.
        int charColour = strokeColors[(setIndex * 3 + charIndex) % strokeColors.length];
        // Parse the strokes: plain tokens are x,y points, E expands an arc into points
        List<float[]> parsed = new ArrayList<>();
        // Strokes are split on "|" and each becomes its own point array. Tokens inside a stroke
        // are separated by spaces.
        for (String stroke : traceText.split("\\|")) {
            List<Float> coordinates = new ArrayList<>();
            for (String token : stroke.trim().split(" ")) {
                if (token.isEmpty()) continue;
                if (token.charAt(0) == 'E') {
                    // An arc token is E cx,cy,rx,ry,start,sweep, with angles in degrees. A
                    // negative sweep runs the other way.
                    String[] p = token.substring(1).split(",");
                    float cx = Float.parseFloat(p[0]), cy = Float.parseFloat(p[1]);
                    float rx = Float.parseFloat(p[2]), ry = Float.parseFloat(p[3]);
                    float start = Float.parseFloat(p[4]), sweep = Float.parseFloat(p[5]);
                    // There is one point per 6 degrees, with at least eight segments. A sweep of
                    // -360 gives 60 steps and 61 points.
                    int steps = Math.max(8, (int) (Math.abs(sweep) / 6));
                    for (int i = 0; i <= steps; i++) {
                        double angle = Math.toRadians(start + sweep * i / steps);
                        coordinates.add((float) (cx + rx * Math.cos(angle)));
                        coordinates.add((float) (cy + ry * Math.sin(angle)));
                    }
                } else {
                    // A plain token is one x,y point, and it joins the previous point with a
                    // straight line.
                    String[] p = token.split(",");
                    coordinates.add(Float.parseFloat(p[0]));
                    coordinates.add(Float.parseFloat(p[1]));
                }
            }
            // Resample the stroke to a point every 2 units, keeping the end point
            float[] raw = new float[coordinates.size()];
            for (int i = 0; i < raw.length; i++) raw[i] = coordinates.get(i);
            List<Float> dense = new ArrayList<>();
            // The first point of the stroke is always kept.
            dense.add(raw[0]); dense.add(raw[1]);
            // carried is the distance already covered since the last sample. It always stays
            // between 0 and step.
            float step = 2f, carried = 0f;
            for (int i = 2; i + 1 < raw.length; i += 2) {
                float dx = raw[i] - raw[i - 2], dy = raw[i + 1] - raw[i - 1];
                float length = (float) Math.hypot(dx, dy);
                float d;
                // The first sample in each segment lies step − carried into it. For example, a
                // 5-unit segment with carried 0 samples at 2 and 4 and leaves carried = 1, so the
                // next segment starts sampling at 1. A zero-length segment adds nothing and passes
                // carried on unchanged.
                for (d = step - carried; d <= length; d += step) {
                    float t = d / length;
                    dense.add(dx * t + raw[i - 2]);
                    dense.add(t * dy + raw[i - 1]);
                }
                carried = length - (d - step);
            }
            // The true end point is added unless the last sample already lies within a quarter
            // step of it, so strokes end exactly where they are defined.
            if (Math.hypot(raw[raw.length - 2] - dense.get(dense.size() - 2),
                    raw[raw.length - 1] - dense.get(dense.size() - 1)) > step / 4) {
                dense.add(raw[raw.length - 2]); dense.add(raw[raw.length - 1]);
            }
            float[] points = new float[dense.size()];
            for (int i = 0; i < points.length; i++) points[i] = dense.get(i);
            parsed.add(points);
        }
        // The canvas gets the parsed strokes, the lowercase flag and the colour, then is told to
        // refresh.
        tracing.strokes = parsed;
        tracing.lowercase = lower;
        tracing.strokeColour = charColour;
        tracing.refresh();
    }

    /***
     * Load the slot photos on a background thread - with no photos the centred
     * Choose photos placeholder is shown instead
     */
    public void loadPreview() {
        // With no photos a placeholder is created once and kept, and no decode runs.
        if (setIndex == 0) {
            if (emptyView == null) {
                View empty = ButtonFactory.createEmptyState(getContext(), 11,
                        R.string.ap_watermark_empty_title, R.string.ap_watermark_empty_hint,
                        R.string.ap_photokit_choose_photos, new OptionClickListener(this, (byte) 2));
                emptyView = empty;
                empty.setBackgroundColor(getContext().getColor(R.color.tg_picker_background));
                ((LinearLayout) emptyView).setClickable(true);
                // The placeholder covers the whole view and is clickable, so taps do not reach the
                // controls beneath it.
                addView((LinearLayout) emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return;
        }
        // Once photos exist the placeholder is removed and forgotten, so it is built again if the
        // count returns to 0.
        if (emptyView != null) {
            removeView((LinearLayout) emptyView);
            emptyView = null;
        }
        final int count = setIndex;
        final int slot = charIndex;
        // Previews decode at the longer screen side, capped at 2048 px.
        final int decodeSize = Math.min(2048, Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels));
        final int thumb = dp(64);
        // Count, shown slot and sizes are taken now and passed to the background task (code 1),
        // which renders from them.
        AppUtils.runInBackground(new PreviewRenderTask(this, slot, decodeSize, count, thumb, (byte) 1));
    }

    /** File of the imported logo */
    public File logoFile() {
        return new File((File) storage, "logo");
    }

    /** Persist the watermark settings */
    public void saveSettings() {
        final WatermarkSettings s = (WatermarkSettings) settings;
        // All seven settings are written in one edit. apply() writes to disk asynchronously.
        prefs.edit().putBoolean("logo", s.useLogo).putString("text", (String) s.text).putInt("colour", s.colour)
                .putInt("position", s.position).putInt("size", s.size).putInt("opacity", s.opacity)
                .putInt("angle", s.angle).apply();
    }

    /** Path of one stored photo */
    public File photoFile(int index) {
        // Each photo file name comes from StringUtil.withPrefix with "p" and the slot index.
        return new File((File) storage, StringUtil.withPrefix(index, "p"));
    }

    /** @return whether a save or share may start - there is something to watermark */
    public boolean canSave() {
        // With no photos a toast explains why nothing happens.
        if (setIndex == 0) {
            AppUtils.toast(getContext(), R.string.ap_photokit_nothing_yet);
            return false;
        }
        // A save or share that is already running is refused without a toast.
        if (picking) return false;
        final WatermarkSettings s = (WatermarkSettings) settings;
        // A logo mark needs the logo bitmap to be loaded into soundClips first.
        if (s.useLogo && soundClips == null) {
            AppUtils.toast(getContext(), R.string.ap_watermark_no_logo);
            return false;
        }
        if (!s.useLogo && ((String) s.text).trim().isEmpty()) {
            AppUtils.toast(getContext(), R.string.ap_watermark_no_text);
            return false;
        }
        return true;
    }

    /***
     * Watermark one stored photo
     * @param index slot
     * @param s settings
     * @param logo logo bitmap
     * @return mutable watermarked bitmap or null
     */
    public Bitmap renderPhoto(int index, WatermarkSettings s, Bitmap logo) {
        Bitmap bitmap;
        try {
            // Stored photos are decoded with a 4096 limit.
            bitmap = AppUtils.decodeBitmap(4096, photoFile(index));
            if (bitmap == null) return null;
            // A Canvas can only draw into a mutable bitmap, so an immutable decode is copied as
            // ARGB_8888 and the original recycled.
            if (!bitmap.isMutable()) {
                Bitmap copied = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                bitmap.recycle();
                if (copied == null) return null;
                bitmap = copied;
            }
        } catch (OutOfMemoryError e) {
            return null;
        }
        // Fresh paints and a fresh rect are used on every call, because drawWatermark changes
        // their size, colour and alpha.
        drawWatermark(new Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight(),
                s, logo, new Paint(Paint.ANTI_ALIAS_FLAG), new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG), new RectF());
        return bitmap;
    }

    /** Rebuild the watermark control rows */
    public void buildWatermarkControls() {
        final WatermarkSettings s = (WatermarkSettings) settings;
        LinearLayout root = (LinearLayout) panel;
        // All rows are removed and rebuilt from the current settings, so this must be called again
        // after any change that alters which rows appear.
        root.removeAllViews();
        Context c = getContext();

        // The photo strip only appears when there are at least two photos to choose from.
        if (setIndex > 1) {
            // Photo strip - picks the previewed photo
            root.addView(ButtonFactory.createHeader(c, R.string.ap_watermark_photos));
            LinearLayout strip = new LinearLayout(c);
            for (int i = 0; i < setIndex; i++) {
                // A thumbnail slot stays null until something stores a bitmap in it.
                Bitmap frame = ((Bitmap[]) contentView)[i];
                boolean shown = i == charIndex;
                PhotoThumbView card = new PhotoThumbView(c, frame, shown);
                card.setContentDescription(c.getString(R.string.ap_watermark_photo_n, i + 1));
                card.setOnClickListener(new PhotoClickListener(this, i, (byte) 2));
                LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(dp(56), dp(56));
                cp.setMarginEnd(dp(8));
                strip.addView(card, cp);
            }
            HorizontalScrollView scroll = new HorizontalScrollView(c);
            scroll.setHorizontalScrollBarEnabled(false);
            scroll.addView(strip);
            root.addView(scroll);
        }

        root.addView(ButtonFactory.createHeader(c, R.string.ap_watermark_mark));
        // Segment 0 is text and segment 1 is logo. The selected index follows useLogo.
        root.addView(ButtonFactory.createSegmentedRow(c,
                ButtonFactory.createSegments(c, R.string.ap_watermark_text, R.string.ap_watermark_logo),
                s.useLogo ? 1 : 0, new SliderChangeListener(this, (byte) 3)));
        if (s.useLogo) {
            LinearLayout kinds = new LinearLayout(c);
            kinds.addView(ButtonRow.createChip(c, c.getString(R.string.ap_watermark_change_logo), false, new OptionClickListener(this, (byte) 4)));
            root.addView(kinds);
            root.addView(ViewFactory2.createHint(c, c.getString(R.string.ap_watermark_logo_hint)));
        } else {
            EditText field = new EditText(c);
            field.setSingleLine(true);
            field.setText((String) s.text);
            field.setHint(R.string.ap_watermark_text_hint);
            field.setTextColor(c.getColor(R.color.tg_text_primary));
            field.setHintTextColor(c.getColor(R.color.tg_text_secondary));
            field.addTextChangedListener(new LogoTextWatcher(this, (byte) 17));
            root.addView(field, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The palette offers markColours and marks the current text colour as selected.
            ColourPicker palette = new ColourPicker(c, markColours, new SliderChangeListener(this, (byte) 4));
            palette.select(s.colour);
            root.addView(palette);
        }

        root.addView(ButtonFactory.createHeader(c, R.string.ap_watermark_position));
        LinearLayout positionRow = new LinearLayout(c);
        positionRow.setGravity(Gravity.CENTER_VERTICAL);
        PositionPreviewView placer = new PositionPreviewView(this, c);
        positionRow.addView(placer, new LinearLayout.LayoutParams(dp(132), dp(132)));
        // The tiled chip shows as selected when the position is 9.
        positionRow.addView(ButtonRow.createChip(c, c.getString(R.string.ap_watermark_tiled), s.position == 9, new OptionClickListener(this, (byte) 5)),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) positionRow.getChildAt(1).getLayoutParams()).setMarginStart(dp(16));
        root.addView(positionRow);

        // Size ranges from 5 to 80 percent of the width and opacity from 10 to 100 percent.
        ButtonFactory.addSlider(root, R.string.ap_photokit_size, 5, 80, s.size, new SliderChangeListener(this, (byte) 0));
        ButtonFactory.addSlider(root, R.string.ap_watermark_opacity, 10, 100, s.opacity, new SliderChangeListener(this, (byte) 1));
        // The angle slider is only shown for tiled marks, because drawWatermark only rotates in
        // tiled mode.
        if (s.position == 9) {
            ButtonFactory.addSlider(root, R.string.ap_watermark_angle, -60, 60, s.angle, new SliderChangeListener(this, (byte) 2));
        }

        root.addView(ViewFactory2.createHint(c, c.getString(R.string.ap_watermark_note)));
    }

    /***
     * Show the current character in the ABC title, followed by its earned stars
     * in small amber text
     */
    public void showStars(int stars) {
        // The character comes from the set and index, the same way the grid labels its cells.
        String letter = String.valueOf((char) (setIndex == 0 ? 'A' + charIndex : setIndex == 1 ? 'a' + charIndex : '0' + charIndex));
        SpannableStringBuilder title = new SpannableStringBuilder(letter);
        if (stars > 0) {
            // The span starts after the space that follows the letter, so only the stars get the
            // amber colour and 70% size.
            int start = title.length() + 1;
            title.append(' ').append("★★★".substring(0, stars));
            title.setSpan(new ForegroundColorSpan(0xFFFFB300), start, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setSpan(new RelativeSizeSpan(0.7f), start, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        titleLabel.setText(title);
    }

    /** @return stars saved for one character */
    public int getStars(int set, int index) {
        // A character's stars are stored under a key that Interpolation.key builds from the set
        // and index. An unsaved character has 0 stars.
        return prefs.getInt(Interpolation.key(set, index, "star_", "_"), 0);
    }

    /** Step to the previous (-1) or next (+1) character in the active set */
    public void stepIndex(int delta) {
        final int total = setIndex == 0 ? uppercasePaths.length : setIndex == 1 ? lowercasePaths.length : digitPaths.length;
        // The index wraps in both directions. For example, index 0 with delta −1 over 26 letters
        // becomes (0 − 1 + 26) % 26 = 25.
        charIndex = (charIndex + delta + total) % total;
        // The new index is saved under the active set's key, then the canvas and title are
        // reloaded.
        prefs.edit().putInt("index" + setIndex, charIndex).apply();
        updateTracing();
    }
}
