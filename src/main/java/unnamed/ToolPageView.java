/*
 * Builds and runs one of three tool pages, chosen by the mode byte: a photo text editor that puts
 * styled text layers over a picture, a daily water tracker with reminders, and a phrasebook that
 * loads its data over the network. The constructor opens a SharedPreferences file for the chosen
 * mode and stores that mode's views and state in the shared untyped slot fields. Each method casts
 * those slots to the types its own mode put there, so it must only run in that mode. A photo text
 * edit follows the order pushUndo, change the layer list, saveState, then rebuildTextEditor; layer
 * positions live in a space 1000 units wide that drawTextLayer and renderBitmap share. Water
 * methods read and write per-day totals and a today log in preferences and then redraw through
 * refreshWater, while the phrasebook rebuilds its whole view tree from category and phrase JSON
 * after each state change.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.Layout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.tools.AppReminders;
import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ToolPageView extends BaseToolView
{
	/**
	 * MODE_LOGO is not matched by its own case in the constructor; the default branch builds the
	 * photo text page for it and for any other unmatched byte.
	 */
	private static final int MODE_LOGO = 0;
	private static final int MODE_WATER = 1;
	private static final int MODE_PHRASEBOOK = 2;

	private static final int FONT_SERIF = 1;
	private static final int FONT_MONO = 2;
	private static final int FONT_CONDENSED = 3;
	private static final int FONT_BOLD = 4;
	private static final int FONT_HAND = 5;
	/**
	 * The order matters: index i here labels the font that typefaceFor(i) returns, and
	 * rebuildTextEditor sets chip i's typeface by that same index, so index 0 is the plain sans
	 * default.
	 */
	public static final int[] FONT_LABEL_IDS = {R.string.ap_photo_text_font_sans, R.string.ap_photo_text_font_serif, R.string.ap_photo_text_font_mono,
			R.string.ap_photo_text_font_condensed, R.string.ap_photo_text_font_bold, R.string.ap_photo_text_font_hand};
	/**
	 * Fill and outline swatches both take colours from this one ARGB list, each with a fully
	 * opaque alpha byte.
	 */
	public static final int[] COLOUR_PALETTE = {0xffffffff, 0xff000000, 0xffffeb3b, 0xffff9800, 0xfff44336, 0xffe91e63, 0xff9c27b0, 0xff3f51b5,
			0xff03a9f4, 0xff009688, 0xff4caf50, 0xff795548, 0xff9e9e9e};

	// Water
	public static final int[] WATER_AMOUNTS_ML = {150, 250, 330, 500};
	/**
	 * Each entry is a whole number of ounces; refreshWater turns it into millilitres before
	 * logging, so 8 oz is logged as round(8 * 29.5735) = 237 ml.
	 */
	public static final int[] WATER_AMOUNTS_OZ = {4, 8, 12, 16};
	/**
	 * Minutes between reminders; the constructor shows 60 as "1" hour and 90 as "1.5" hours, with
	 * the decimal formatted for the default locale.
	 */
	public static final int[] REMINDER_INTERVALS = {60, 90, 120, 180};
	/**
	 * Millilitres per fluid ounce, used both to turn ounce buttons into logged millilitres and to
	 * show stored millilitres as ounces.
	 */
	private static final double ML_PER_OZ = 29.5735;
	private static final String KEY_OZ = "oz";
	private static final String KEY_GOAL = "goal";
	private static final String KEY_REMIND = "remind";
	private static final String KEY_EVERY = "every";
	private static final String KEY_WAKE = "wake";
	private static final String KEY_SLEEP = "sleep";
	private static final String KEY_LOG = "log";
	/**
	 * addWater keeps at most this many older entries and then appends the new one, so today's log
	 * holds no more than 30 amounts.
	 */
	private static final int UNDO_LOG_LIMIT = 29;
	/**
	 * Minutes added to the stored wake time before reminders begin, so the default 480 becomes a
	 * start of 540.
	 */
	private static final int REMINDER_WAKE_OFFSET = 60;

	// Phrasebook
	private static final String KEY_FROM = "from";
	private static final String KEY_TO = "to";
	private static final String KEY_CATEGORY = "category";
	private static final String KEY_QUERY = "query";

	// Logo / photo text
	private static final String KEY_PHOTO = "source";
	private static final String KEY_LAYERS = "layers";
	private static final String KEY_SELECTED = "selected";
	private static final String KEY_UNDO = "undo";
	private static final String KEY_REDO = "redo";
	/**
	 * pushUndo drops the oldest snapshot once the undo stack grows past this count.
	 */
	private static final int MAX_UNDO = 30;
	/**
	 * JPEG quality passed along with the picked image in the REQUEST_EXPORT branch of onPicked.
	 */
	private static final int SAVE_QUALITY = 95;
	/**
	 * onPicked compares against this request code to tell the export path apart from a plain photo
	 * pick.
	 */
	private static final int REQUEST_EXPORT = 3302;

	/**
	 * Fixed at construction; onPause, onResume, onPicked and onDetachedFromWindow switch on it to
	 * choose the mode-specific branch.
	 */
	public final byte mode;
	// Photo text: layers; water: goal value view; phrasebook: category.
	public Object slotOne;
	// Photo text: undo stack; water: wake time view; phrasebook: search query.
	public Object slotTwo;
	// Photo text: redo stack; water: sleep time view; phrasebook: categories.
	public Object slotThree;
	// Photo text: selected layer; water: daily goal; phrasebook: load state.
	public int selectedIndex;
	/**
	 * Each mode gets its own preferences file, so keys such as "goal" or "layers" cannot collide
	 * between modes.
	 */
	public final SharedPreferences prefs;
	// Photo text: source file; water: ring view; phrasebook: root frame.
	public final Object primaryView;
	// Photo text: undo button; water: undo button; phrasebook: origin language.
	public Object undoControl;
	// Photo text: redo button; water: week chart; phrasebook: target language.
	public Object redoControl;
	// Photo text: canvas view; water: total text; phrasebook: speech state.
	public final Object secondaryView;
	/**
	 * Water: row of quick-add buttons; phrasebook: list of phrase cards, or null while no list is
	 * on screen; photo text: editor panel returned by attachEditor.
	 */
	public LinearLayout contentGroup;
	// Photo text: empty state; water: status text; phrasebook: device language.
	public Object statusView;
	// Water: show ounces; phrasebook: detached from window; photo text: reset on selection changes.
	public boolean flag;
	// Photo text: loaded bitmap; water: reminder switch; phrasebook: phrases.
	public Object extraState;

	/**
	 * Every branch must assign the final fields prefs, primaryView and secondaryView, and the
	 * later calls in each branch rely on the fields set before them.
	 */
	public ToolPageView(ToolActivity host, byte type)
	{
		super(host);
		mode = type;

        switch (type)
        {
	        case MODE_WATER:
	        {
		        prefs = host.getSharedPreferences("app_water", 0);
		        // A stored choice wins; on first run ounces are on only when the default locale's
		        // country is "US".
		        flag = prefs.getBoolean(KEY_OZ, Locale.getDefault().getCountry().equals("US"));
		        // The daily goal in millilitres is kept in selectedIndex, with a default of 2000.
		        selectedIndex = prefs.getInt(KEY_GOAL, 2000);
		        boolean landscape = ButtonFactory.isWideLayout(host);
		        ViewGroup shell = ViewUtils2.createScrollContent(this);
		        LinearLayout body = ViewFactory2.createCard(host);
		        body.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		        body.setGravity(Gravity.CENTER);
		        body.setPadding(dp(12), dp(14), dp(12), dp(12));
		        final WaterRingView ringView = new WaterRingView(host);
		        primaryView = ringView;
		        body.addView(ringView, new LinearLayout.LayoutParams(landscape ? dp(170) : ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));
		        LinearLayout readout = new LinearLayout(host);
		        readout.setOrientation(LinearLayout.VERTICAL);
		        readout.setGravity(Gravity.CENTER_HORIZONTAL);
		        TextView totalText = ViewFactory2.createText(host, 22, R.color.tg_text_primary, true);
		        secondaryView = totalText;
		        totalText.setGravity(Gravity.CENTER);
		        totalText.setPadding(0, dp(8), 0, 0);
		        readout.addView(totalText);
		        TextView statusText = ViewFactory2.createText(host, 14, R.color.tg_text_secondary, false);
		        statusView = statusText;
		        statusText.setGravity(Gravity.CENTER);
		        readout.addView(statusText);
		        contentGroup = new LinearLayout(host);
		        contentGroup.setPadding(0, dp(10), 0, dp(4));
		        readout.addView(contentGroup, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		        // Listener codes 0 and 1 tell WaterClickListener which pill was tapped; only the
		        // undo pill is kept, because refreshWater enables or disables it.
		        View undo = ViewUtils2.createPillButton(host, host.getString(R.string.ap_water_undo), new WaterClickListener(this, (byte) 0));
		        undoControl = undo;
		        View other = ViewUtils2.createPillButton(host, host.getString(R.string.ap_water_other), new WaterClickListener(this, (byte) 1));
		        readout.addView(ViewUtils2.pairRow(host, undo, other));
		        body.addView(readout, landscape ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1) :
		                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		        shell.addView(body);
		        shell.addView(ViewFactory2.createHeader(host, host.getString(R.string.ap_water_week)));
		        LinearLayout chartWrap = ViewFactory2.createCard(host);
		        final WeekChartView chartView = new WeekChartView(this, host);
		        redoControl = chartView;
		        chartWrap.addView(chartView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(150)));
		        shell.addView(chartWrap);

		        shell.addView(ViewFactory2.createHeader(host, host.getString(R.string.ap_water_settings)));
		        LinearLayout settings = ViewFactory2.createCard(host);
		        // addValueRow's return value is stored and used as a TextView, and refreshWater
		        // writes the formatted goal into it.
		        slotOne = ViewUtils2.addValueRow(settings, host.getString(R.string.ap_water_goal), new WaterClickListener(this, (byte) 2));
		        TextView unit = ViewFactory2.createText(host, 13, R.color.tg_text_secondary, false);
		        unit.setText(R.string.ap_water_unit);
		        unit.setPadding(0, dp(6), 0, 0);
		        settings.addView(unit);
		        CharSequence[] units = {host.getString(R.string.ap_water_ml), host.getString(R.string.ap_water_oz)};
		        // The unit picker opens on ounces (index 1) when flag is set and on millilitres
		        // (index 0) otherwise.
		        TabScrollView unitPicker = new TabScrollView(host, units, flag ? 1 : 0, new WaterSpinnerListener(this, (byte) 3));
		        settings.addView(unitPicker);
		        shell.addView(settings);

		        shell.addView(ViewFactory2.createHeader(host, host.getString(R.string.ap_water_reminders)));
		        LinearLayout reminders = ViewFactory2.createCard(host);
		        // The switch starts from the stored reminder setting, which is off by default.
		        extraState = ViewUtils2.addSwitchRow(reminders, host.getString(R.string.ap_water_remind), prefs.getBoolean(KEY_REMIND, false),
				        new SwitchChangeListener(this, (byte) 9));
		        TextView every = ViewFactory2.createText(host, 13, R.color.tg_text_secondary, false);
		        every.setText(R.string.ap_water_every);
		        every.setPadding(0, dp(4), 0, 0);
		        reminders.addView(every);
		        String[] hourTabs = new String[REMINDER_INTERVALS.length];

		        for (int i = 0; i < hourTabs.length; i++)
		        {
			        int min = REMINDER_INTERVALS[i];
			        // A whole number of hours is printed as an integer; otherwise min / 60f is
			        // printed to one decimal, for example 90 gives 1.5.
			        hourTabs[i] = min % 60 == 0 ? getContext().getString(R.string.ap_water_hours, String.valueOf(min / 60)) : getContext().getString(
					        R.string.ap_water_hours, String.format(Locale.getDefault(), "%.1f", min / 60f));
		        }

		        // The stored interval defaults to 120 minutes; if the stored value is not in
		        // REMINDER_INTERVALS the loop finds no match and index 2 (120) stays selected.
		        int selectedInterval = prefs.getInt(KEY_EVERY, 120);
		        int intervalIndex = 2;

		        for (int i = 0; i < REMINDER_INTERVALS.length; i++)
		        {
			        if (REMINDER_INTERVALS[i] == selectedInterval)
			        {
				        intervalIndex = i;
				        break;
			        }
		        }

		        reminders.addView(new TabScrollView(host, hourTabs, intervalIndex, new WaterSpinnerListener(this, (byte) 4)));
		        slotTwo = ViewUtils2.addValueRow(reminders, host.getString(R.string.ap_water_wake), new WaterTimeListener(this, host, (byte) 0));
		        slotThree = ViewUtils2.addValueRow(reminders, host.getString(R.string.ap_water_sleep), new WaterTimeListener(this, host, (byte) 1));
		        shell.addView(reminders);
		        shell.addView(ViewFactory2.createNote(host, host.getString(R.string.ap_water_note)));
		        // Runs last because it fills every view assigned above, including contentGroup,
		        // slotOne to slotThree, undoControl and the chart, and without animation the ring
		        // jumps straight to today's progress.
		        refreshWater(false);
		        break;
	        }
	        case MODE_PHRASEBOOK:
	        {
		        prefs = host.getSharedPreferences("app_phrasebook", 0);
		        // The device language is kept in statusView and is also the language of the
		        // category request below.
		        String deviceLang = NetUtils.deviceLanguage(host);
		        statusView = deviceLang;
		        undoControl = NetUtils.normalizeLanguage(prefs.getString(KEY_FROM, deviceLang));
		        // The target defaults to "es" when the device language is "en" and to "en"
		        // otherwise.
		        String targetLang = NetUtils.normalizeLanguage(prefs.getString(KEY_TO, "en".equals(deviceLang) ? "es" : "en"));
		        redoControl = targetLang;

		        // If both sides end up the same after normalising, the target switches to
		        // whichever of "en" and "es" differs from the source; for example "en"/"en"
		        // becomes "en"/"es".
		        if (targetLang.equals((String) undoControl))
		        {
			        redoControl = "en".equals((String) undoControl) ? "es" : "en";
		        }

		        slotOne = prefs.getString(KEY_CATEGORY, "greetings");
		        slotTwo = prefs.getString(KEY_QUERY, "");
		        secondaryView = new PhraseState(host);
		        FrameLayout frame = new FrameLayout(host);
		        primaryView = frame;
		        addView(frame);
		        // The categories load in the background; until they arrive slotThree stays null,
		        // so rebuildPhrasebookUi below shows the loading view.
		        NetUtils.fetch(host, "phrasebook/categories?lang=" + deviceLang, new PhraseCallback(this, (byte) 0));
		        rebuildPhrasebookUi();
		        break;
	        }
	        default:
	        {
		        ArrayList<TextLayer> layers = new ArrayList<>();
		        slotOne = layers;
		        ArrayList<String> undoStack = new ArrayList<>();
		        slotTwo = undoStack;
		        ArrayList<String> redoStack = new ArrayList<>();
		        slotThree = redoStack;
		        selectedIndex = -1;
		        prefs = host.getSharedPreferences("app_photo_text", 0);
		        // The source photo is a fixed file named "source" inside this tool's data
		        // directory; loadPhoto checks whether it exists.
		        File storageDir = AppUtils.dataDir(host, "photo_text");
		        primaryView = new File(storageDir, KEY_PHOTO);
		        // An empty list is the default for a first run; parseLayers clears the list before
		        // it fills it.
		        parseLayers(prefs.getString(KEY_LAYERS, "[]"), layers);
		        selectedIndex = prefs.getInt(KEY_SELECTED, -1);

		        // A saved selection that points past the restored layers is reset to -1, meaning
		        // nothing is selected.
		        if (selectedIndex >= layers.size())
		        {
			        selectedIndex = -1;
		        }

		        // Both stacks are filled before the toolbar is built, and rebuildTextEditor ends
		        // by calling updateUndoRedoButtons, which reads them.
		        loadStack(KEY_UNDO, undoStack);
		        loadStack(KEY_REDO, redoStack);
		        LinearLayout toolbar = ButtonFactory.createToolbar(host);
		        ButtonFactory.addToolbarButton(toolbar, 6, R.string.ap_photokit_change_photo, new PhotoActionListener(this, (byte) 7));
		        undoControl = ButtonFactory.addToolbarButton(toolbar, 0, R.string.ap_photokit_undo, new PhotoActionListener(this, (byte) 8));
		        redoControl = ButtonFactory.addToolbarButton(toolbar, 1, R.string.ap_photokit_redo, new PhotoActionListener(this, (byte) 9));
		        ButtonFactory.addSpacer(toolbar);
		        ButtonFactory.addToolbarButton(toolbar, 3, R.string.ap_photokit_share, new PhotoActionListener(this, (byte) 10));
		        ButtonFactory.addToolbarButton(toolbar, 2, R.string.ap_photokit_save, new PhotoActionListener(this, (byte) 11));
		        PhotoCanvasView canvasView = new PhotoCanvasView(this, host);
		        secondaryView = canvasView;
		        // contentGroup must be set here before rebuildTextEditor, which clears it and
		        // fills it with the editor controls.
		        contentGroup = ButtonFactory.attachEditor(this, toolbar, canvasView);
		        rebuildTextEditor();
		        // Runs last so that, when no photo file exists, the empty-state overlay is added
		        // on top of the views built above.
		        loadPhoto();
		        break;
	        }
        }
	}

	/**
	 * Maps a font index to a face; any index outside 1 to 5, including 0, falls back to
	 * sans-serif.
	 */
	public static Typeface typefaceFor(int fontIndex)
	{
		return switch (fontIndex)
		{
			case FONT_SERIF -> Typeface.SERIF;
			case FONT_MONO -> Typeface.MONOSPACE;
			case FONT_CONDENSED -> Typeface.create("sans-serif-condensed", Typeface.NORMAL);
			case FONT_BOLD -> Typeface.create("sans-serif-black", Typeface.NORMAL);
			case FONT_HAND -> Typeface.create("cursive", Typeface.NORMAL);
			default -> Typeface.SANS_SERIF;
		};
	}

	/**
	 * Draws one layer in coordinates where the image is 1000 units wide and canvasW units tall: x
	 * is a fraction of that width, y a fraction of canvasW. The paint is shared and changed here,
	 * and after the call its colour is the layer's fill colour.
	 */
	public static void drawTextLayer(Canvas canvas, TextLayer layer, float canvasW, TextPaint paint)
	{
		Layout layout = layer.buildLayout(paint);

		paint.setTextSize(layer.size);
		paint.setTypeface(typefaceFor(layer.fontIndex));
		canvas.save();
		// Moves to the layer's anchor point, rotates about it, then shifts by half the layout size
		// so the text block is centred on the anchor.
		canvas.translate(layer.x * 1000f, layer.y * canvasW);
		canvas.rotate(layer.rotation);
		canvas.translate(-layout.getWidth() / 2f, -layout.getHeight() / 2f);
		// The outline width is 12% of the text size; for size 90 that is 10.8 units.
		float stroke = layer.size * 0.12f;

		if (layer.shadowed)
		{
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// The shadow is drawn with a thick stroke that matches the outline when there is one,
			// and with a thin stroke of 3% of the size otherwise, so it covers the glyph edges.
			paint.setStrokeWidth(layer.outlined ? stroke : layer.size * 0.03f);
			paint.setStrokeJoin(Paint.Join.ROUND);
			float off = layer.size * 0.05f;

			paint.setColor(0x44000000);
			// Two shadow passes, a lighter one at 1.6 times the offset and a darker one at 0.8
			// times; the last translate brings the net offset back to zero (1.6 - 0.8 - 0.8), so
			// the outline and fill land at the anchor.
			canvas.translate(off * 1.6f, off * 1.6f);
			layout.draw(canvas);
			paint.setColor(0x55000000);
			canvas.translate(-off * 0.8f, -off * 0.8f);
			layout.draw(canvas);
			canvas.translate(-off * 0.8f, -off * 0.8f);
		}

		if (layer.outlined)
		{
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(stroke);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setColor(layer.outlineColour);
			layout.draw(canvas);
		}

		// The fill goes last so it sits on top of the outline stroke and the shadow.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(layer.colour);
		layout.draw(canvas);
		// Restores the transform saved above, so the next layer starts from the caller's canvas
		// state.
		canvas.restore();
	}

	/**
	 * Returns a JSON array with one object per layer; if toJson throws, the loop stops and the
	 * array holds only the layers before that one.
	 */
	public static String serializeLayers(ArrayList<TextLayer> layers)
	{
		JSONArray array = new JSONArray();

		try
		{
			for (TextLayer layer : layers)
			{
				array.put(layer.toJson());
			}
		}
		catch (JSONException ignored)
		{
		}

		return array.toString();
	}

	/**
	 * Replaces the contents of out with the layers in json; null is read as an empty array, and
	 * bad JSON leaves out holding only the layers parsed before the error.
	 */
	public static void parseLayers(String json, ArrayList<TextLayer> out)
	{
		out.clear();

		try
		{
			JSONArray array = new JSONArray(json == null ? "[]" : json);

			for (int i = 0; i < array.length(); i++)
			{
				out.add(TextLayer.fromJson(array.getJSONObject(i)));
			}
		}
		catch (JSONException ignored)
		{
		}
	}

	public String formatString(Object[] args, int id)
	{
		return getContext().getString(id, args);
	}

	/**
	 * Today's total in millilitres, stored under "d" plus the day key, with 0 when nothing is
	 * logged.
	 */
	public int todayTotal()
	{
		String key = "d" + ViewUtils2.dayKey(LocalDate.now());
		return prefs.getInt(key, 0);
	}

	/**
	 * The log is one string of the form dayKey:amount,amount,... for a single day. If it starts
	 * with another day's key, or has nothing after the colon, the result is empty; otherwise it is
	 * the amounts as strings, so today's header followed by "250,500" gives ["250", "500"].
	 */
	public String[] todayLogEntries()
	{
		String log = prefs.getString(KEY_LOG, "");
		String header = ViewUtils2.dayKey(LocalDate.now()) + ":";

		if (!log.startsWith(header) || log.length() == header.length())
		{
			return new String[0];
		}

		return log.substring(header.length()).split(",");
	}

	/**
	 * Valid only in photo text mode, where the two controls are ActionButtons and slotTwo and
	 * slotThree are the undo and redo stacks; a button is enabled only while its stack is not
	 * empty.
	 */
	public void updateUndoRedoButtons()
	{
		((ActionButton) undoControl).setEnabled(!((ArrayList<?>) slotTwo).isEmpty());
		((ActionButton) redoControl).setEnabled(!((ArrayList<?>) slotThree).isEmpty());
	}

	@Override
	public void onPause()
	{
        switch (mode)
        {
	        case MODE_WATER:
	        {
		        ((WaterRingView) primaryView).running = false;
		        break;
	        }
	        case MODE_PHRASEBOOK:
	        {
		        PhraseState ps = ((PhraseState) secondaryView);

		        // The speech engine is stopped and shut down on pause, and the field is nulled so
		        // onResume knows to create a new one.
		        if (ps.tts != null)
		        {
			        ps.tts.stop();
			        ps.tts.shutdown();
			        ps.tts = null;
		        }

		        ps.ready = false;
		        ps.release();
		        break;
	        }
        }
	}

	@Override
	public void onPicked(int requestCode, List uris)
	{
        switch (mode)
        {
	        // In any other mode picked URIs are ignored, and in this mode an empty list does
	        // nothing.
	        case MODE_LOGO:
	        {
		        if (!uris.isEmpty())
		        {
			        if (requestCode == REQUEST_EXPORT)
			        {
				        // The current layers are serialised before the import starts and handed to
				        // the task together with the first picked URI, JPEG format and quality 95.
				        String backup = serializeLayers((ArrayList<TextLayer>) slotOne);
				        AppUtils.importImage((ToolActivity) getContext(), (Uri) uris.get(0), new LogoImportTask(this, backup, (byte) 0), Bitmap.CompressFormat.JPEG, SAVE_QUALITY);
			        }
			        else
			        {
				        Context context = getContext().getApplicationContext();
				        StringBuilder builder = new StringBuilder();
				        // Builds a path with ".new" after the photo file's path; the picked
				        // content goes to this temporary file in the background rather than
				        // straight over the current photo.
				        String path = ErrorUtils.appendSuffix((File) primaryView, builder, ".new");
				        File temp = new File(path);
				        AppUtils.runInBackground(new DelayedMove(this, context, uris, temp, (byte) 16));
			        }
		        }
		        break;
	        }
        }
	}

	@Override
	public void onResume()
	{
		switch (mode)
		{
			case MODE_WATER:
			{
				WaterRingView ring = (WaterRingView) primaryView;
				ring.running = true;
				ring.postInvalidateOnAnimation();
				refreshWater(false);
				break;
			}
			case MODE_PHRASEBOOK:
			{
				PhraseState state = (PhraseState) secondaryView;
				// A new engine is made only when onPause has released the old one; ready stays
				// false until the engine reports back to the state object it was given as
				// listener.
				if (state.tts == null)
				{
					state.ready = false;
					state.tts = new TextToSpeech(state.context, state);
				}
				break;
			}
		}
	}

	/**
	 * Does nothing for a zero or negative amount. Otherwise it appends the amount to today's log
	 * (which starts over on a new day), adds it to today's total, redraws with animation, and
	 * gives haptic feedback when this addition crosses the goal.
	 */
	public void addWater(int ml)
	{
		boolean reached = false;

		if (ml > 0)
		{
			int today = ViewUtils2.dayKey(LocalDate.now());
			String[] old = todayLogEntries();
			StringBuilder log = new StringBuilder();
			log.append(today).append(':');
			// Keeps only the last 29 old entries so the log stays bounded; with 35 old entries,
			// copying starts at index 6.
			int start = Math.max(0, old.length - UNDO_LOG_LIMIT);

			for (int i = start; i < old.length; i++)
			{
				log.append(old[i]).append(',');
			}

			log.append(ml);
			// apply updates the in-memory preferences at once, so the todayTotal calls below and
			// in refreshWater already see the new total.
			prefs.edit().putInt(ErrorUtils.keyFor(today, "d"), todayTotal() + ml).putString(KEY_LOG, log.toString()).apply();
			refreshWater(true);
			// True only when this amount crosses the goal: with goal 2000, total 1900 and an added
			// 250, 2150 >= 2000 and 1900 < 2000, so the feedback fires once and not on later
			// additions.
			reached = todayTotal() >= selectedIndex && todayTotal() - ml < selectedIndex;
		}

		if (reached)
		{
			View view = (View) primaryView;
			// The CONFIRM constant is available from API level R (30); older versions get a
			// long-press vibration.
			view.performHapticFeedback(
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? HapticFeedbackConstants.CONFIRM : HapticFeedbackConstants.LONG_PRESS);
		}
	}

	/**
	 * Needs a loaded photo, held in extraState; without one it shows a message and does not change
	 * the layers or the undo stack. Preset 0 adds a plain layer, 1 a top caption, and any other
	 * value a bottom caption.
	 */
	public void addTextLayer(int preset)
	{
		ArrayList<TextLayer> layers = (ArrayList<TextLayer>) slotOne;

		if (extraState == null)
		{
			AppUtils.showMessage(getContext(), R.string.ap_photokit_nothing_yet);
		}
		else
		{
			// The snapshot is taken before the new layer is added, so one undo removes it again.
			pushUndo();
			TextLayer layer = new TextLayer();
			layer.text = getContext().getString(
					preset == 0 ? R.string.ap_photo_text_default : preset == 1 ? R.string.ap_photo_text_top_default : R.string.ap_photo_text_bottom_default);

			if (preset != 0)
			{
				layer.fontIndex = FONT_BOLD;
				layer.size = 90;
				// The image height in the 1000-unit space; a 4000x3000 photo gives 3000 * 1000 /
				// 4000 = 750.
				float canvasW = ((Bitmap) extraState).getHeight() * 1000f / ((Bitmap) extraState).getWidth();
				// With canvasW 750 and size 90, 90 / 750 = 0.12, so a top caption sits at y 0.12
				// and a bottom caption at y 0.88; the min and max keep both from crossing the
				// middle on very short images.
				layer.y = preset == 1 ? Math.min(0.5f, layer.size / canvasW) : Math.max(0.5f, 1f - layer.size / canvasW);
			}
			else
			{
				// Plain layers step down by 0.06 per layer in a cycle of four; with 5 layers
				// already present, 5 % 4 = 1, so y = 0.56.
				layer.y = 0.5f + layers.size() % 4 * 0.06f;	// stagger
			}

			layers.add(layer);
			// The new layer becomes the selection, so rebuildTextEditor below shows its controls.
			selectedIndex = layers.size() - 1;
			saveState();
			rebuildTextEditor();
		}
	}

	/**
	 * Writes layers, selection and both stacks to preferences as JSON strings, then refreshes the
	 * undo and redo buttons and redraws the canvas; every persisted photo text change goes through
	 * here.
	 */
	public void saveState()
	{
		prefs.edit().putString(KEY_LAYERS, serializeLayers((ArrayList<TextLayer>) slotOne)).putInt(KEY_SELECTED, selectedIndex)
				.putString(KEY_UNDO, new JSONArray((ArrayList<String>) slotTwo).toString())
				.putString(KEY_REDO, new JSONArray((ArrayList<String>) slotThree).toString()).apply();
		updateUndoRedoButtons();
		((PhotoCanvasView) secondaryView).invalidate();
	}

	/**
	 * Call this before changing the layers: it stores the current state, trims the stack to
	 * MAX_UNDO by dropping the oldest snapshots (31 entries lose index 0), and clears redo because
	 * a new change replaces any redo history.
	 */
	public void pushUndo()
	{
		ArrayList<String> undoStack = (ArrayList<String>) slotTwo;
		undoStack.add(serializeLayers((ArrayList<TextLayer>) slotOne));

		while (undoStack.size() > MAX_UNDO)
		{
			undoStack.remove(0);
		}

		((ArrayList<String>) slotThree).clear();
		updateUndoRedoButtons();
	}

	/**
	 * Does nothing until both the phrase list container and the phrase data exist. It rebuilds all
	 * cards from scratch and fills speakViews and speakLanguages in the same order, so index i of
	 * one matches index i of the other.
	 */
	public void renderPhrases()
	{
		PhraseState p = ((PhraseState) secondaryView);

		if (contentGroup != null && extraState != null)
		{
			Context context = getContext();
			JSONArray phrases = (JSONArray) extraState;
			p.speakViews.clear();
			p.speakLanguages.clear();
			contentGroup.removeAllViews();
			// The search query is trimmed and normalised once; an empty query shows every phrase.
			String needle = ViewKit.normalize(((String) slotTwo).trim());
			int shown = 0;
			for (int i = 0; i < phrases.length(); i++)
			{
				JSONObject phrase = phrases.optJSONObject(i);
				JSONObject text = phrase == null ? null : phrase.optJSONObject("text");

				if (text != null)
				{
					// The card's main line is the text in the target language (redoControl), and
					// the second line is the text in the source language (undoControl).
					String origin = NetUtils.localized((String) redoControl, text);
					String translated = NetUtils.localized((String) undoControl, text);

					// Phrases with no text in the target language are skipped even when the source
					// text matches the query.
					if (!origin.isEmpty())
					{
						JSONObject romanJson = phrase.optJSONObject("roman");
						String roman = NetUtils.localized((String) redoControl, romanJson);

						// A phrase is shown when the query is found in its target text, its source
						// text or its romanisation, each compared after the same normalisation.
						if (needle.isEmpty() || ViewKit.normalize(origin).contains(needle) || ViewKit.normalize(translated).contains(needle) || ViewKit.normalize(roman).contains(needle))
						{
							LinearLayout card = contentGroup;
							Context ctx = getContext();
							LinearLayout cardRow = ViewFactory2.createCard(ctx);
							cardRow.setPadding(dp(18), dp(12), dp(8), dp(12));

							ViewGroup content = UiHelper2.row(ctx);
							ViewGroup lines = UiHelper2.column(ctx);

							TextView mainLine = ViewFactory2.createText(ctx, 19, R.color.tg_text_primary, true);
							mainLine.setText(origin);
							mainLine.setTextIsSelectable(true);
							lines.addView(mainLine);

							if (!roman.isEmpty())
							{
								TextView romanLine = ViewFactory2.createText(ctx, 14, R.color.tg_accent, false);
								romanLine.setText(roman);
								lines.addView(romanLine);
							}

							if (!translated.isEmpty())
							{
								TextView translatedLine = ViewFactory2.createText(ctx, 15, R.color.tg_text_secondary, false);
								translatedLine.setText(translated);
								translatedLine.setPadding(0, dp(4), 0, 0);
								lines.addView(translatedLine);
							}

							content.addView(lines, UiHelper2.weighted(1));

							View speak = ViewKit.iconButton(ctx, 9, R.color.tg_accent,
							                                formatString(new Object[0], R.string.ap_content_speak), new PhraseClickListener(this, origin, (byte) 1));
							String speakLang = (String) redoControl;
							p.speakViews.add(speak);
							p.speakLanguages.add(speakLang);
							// The speak button is hidden when the speech state cannot speak the
							// target language; the stored view and language let its visibility
							// change later.
							speak.setVisibility(p.canSpeak(speakLang) ? View.VISIBLE : View.GONE);
							content.addView(speak);

							content.addView(
									ViewKit.iconButton(
											ctx, 20, R.color.tg_text_secondary,
											formatString(new Object[0], R.string.ap_content_copy),
											new CopyClickListener(ctx, origin, (byte) 0)));

							cardRow.addView(content);
							card.addView(cardRow);
							shown++;
						}
					}
				}
			}

			// When no phrase passes the filter, an empty-state message takes the list's place.
			if (shown == 0)
			{
				contentGroup.addView(
						ViewKit.emptyState(
								context, 1, context.getColor(R.color.tg_accent),
								formatString(new Object[0], R.string.ap_phrase_none_found),
								formatString(new Object[0], R.string.ap_phrase_none_found_hint)));
			}
		}
	}

	/**
	 * Input is always millilitres; in ounce mode it is converted and rounded, so 2000 ml shows as
	 * round(2000 / 29.5735) = 68 oz, with locale grouping separators.
	 */
	public String formatAmount(int ml)
	{
		return getContext()
				.getString(flag ? R.string.ap_water_amount_oz : R.string.ap_water_amount_ml, String.format(Locale.getDefault(), "%,d", flag ? (int)
						Math.round(ml / ML_PER_OZ) : ml));
	}

	/**
	 * Builds a tappable box with a caption and the language name; origin tells the click listener
	 * which side of the pair to change.
	 */
	public LinearLayout buildLanguageRow(int captionId, String code, boolean origin)
	{
		Context context = getContext();
		LinearLayout row = UiHelper2.column(context);
		row.setGravity(Gravity.CENTER);
		int background = context.getColor(R.color.tg_sheet_group);
		row.setBackground(UiHelper2.rounded(dp(18), background));
		row.setPadding(dp(10), dp(6), dp(10), dp(6));
		TextView caption = ViewFactory2.createText(context, 12, R.color.tg_text_secondary, false);
		caption.setText(captionId);
		row.addView(caption);
		TextView value = ViewFactory2.createText(context, 16, R.color.tg_text_primary, true);
		value.setText(NetUtils.languageName(context, code) + " \u25be");
		value.setSingleLine(true);
		row.addView(value);
		// The accessibility description repeats the caption and language name without the trailing
		// glyph.
		row.setContentDescription(formatString(new Object[0], captionId) + ": " + NetUtils.languageName(context, code));
		row.setOnClickListener(new TabClickListener2((byte) 3, this, origin));
		return row;
	}

	/**
	 * Without a photo file it shows the empty-state overlay; with one it removes that overlay and
	 * decodes the photo in the background.
	 */
	public void loadPhoto()
	{
		if (!((File) primaryView).isFile())
		{
			showEmptyState();
		}
		else
		{
			if (statusView != null)
			{
				removeView((LinearLayout) statusView);
				statusView = null;
			}

			// The decode size is the longer screen side, capped at 2048; a 1080x2400 screen gives
			// min(2048, 2400) = 2048.
			int cap = Math.min(2048, Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels));
			AppUtils.runInBackground(new BackgroundTask(this, cap, (byte) 16));
		}
	}

	/**
	 * Clearing the phrases first makes the rebuild show the loading view until the request for the
	 * current category comes back.
	 */
	public void loadPhrases()
	{
		extraState = null;
		rebuildPhrasebookUi();
		String category = (String) slotOne;
		// An empty category asks for all phrases; otherwise the category key is URL-encoded into
		// the query string.
		String path = "phrasebook" + (category.isEmpty() ? "" : "?category=" + NetUtils.encode(category));
		NetUtils.request(getContext(), path, false, new PoolCallback(this, category, (byte) 1));
	}

	@Override
	public void onDetachedFromWindow()
	{
        switch (mode)
        {
	        case MODE_PHRASEBOOK:
	        {
		        super.onDetachedFromWindow();
		        // Both branches call super; only the phrasebook also records the detachment in
		        // flag.
		        flag = true;
		        break;
	        }
	        default:
	        {
		        super.onDetachedFromWindow();
		        break;
	        }
        }
	}

	/**
	 * Appends to out without clearing it first; a missing key gives an empty array, and bad JSON
	 * keeps whatever entries were read before the error.
	 */
	public void loadStack(String key, ArrayList<String> out)
	{
		try
		{
			JSONArray array = new JSONArray(prefs.getString(key, "[]"));

			for (int i = 0; i < array.length(); i++)
			{
				out.add(array.getString(i));
			}
		}
		catch (JSONException ignored)
		{
		}
	}

	/**
	 * Cancels every reminder with the "water:" prefix when reminders are off. Otherwise it
	 * schedules them from an hour after wake time up to sleep time at the chosen interval, so the
	 * defaults give 540, 1320 and 120.
	 */
	public void scheduleReminders()
	{
		Context context = getContext().getApplicationContext();

		if (!prefs.getBoolean(KEY_REMIND, false))
		{
			AppReminders.cancelByPrefix(context, "water:");
		}
		else
		{
			ViewUtils2.scheduleRepeating(context, "water:", prefs.getInt(KEY_WAKE, 480) + REMINDER_WAKE_OFFSET,
					prefs.getInt(KEY_SLEEP, 1320), prefs.getInt(KEY_EVERY, 120),
					context.getString(R.string.ap_water_remind_title), context.getString(R.string.ap_water_remind_text),
					ReminderType.WATER);
		}
	}

	/**
	 * Rebuilds the whole phrasebook view: language pair, category chips, then loading, empty or
	 * error state, or search field and list. contentGroup is nulled first so renderPhrases cannot
	 * fill a detached list before the new one exists.
	 */
	public void rebuildPhrasebookUi()
	{
		Context context = getContext();
		PhraseState ps = (PhraseState) secondaryView;
		ps.speakViews.clear();
		ps.speakLanguages.clear();
		FrameLayout frame = (FrameLayout) primaryView;
		frame.removeAllViews();
		contentGroup = null;
		ContainerView stack = ViewFactory.stack(frame);

		// The status banner appears only when phrases are loaded and the load state is 1.
		if (extraState != null && selectedIndex == 1)
		{
			stack.addView(ViewFactory.statusBanner(context));
		}

		LinearLayout pair = UiHelper2.row(context);
		pair.setPadding(0, dp(8), 0, dp(4));
		pair.addView(buildLanguageRow(R.string.ap_phrase_from, (String) undoControl, true), new LinearLayout.LayoutParams(0, dp(64), 1));
		TextView swap = UiHelper2.textButton(context, "\u21c4", new LanguageClickListener(this, (byte) 0));
		swap.setTextSize(22);
		swap.setContentDescription(formatString(new Object[0], R.string.ap_phrase_swap));
		LinearLayout.LayoutParams swapLp = new LinearLayout.LayoutParams(dp(56), dp(56));
		swapLp.setMargins(dp(8), 0, dp(8), 0);
		pair.addView(swap, swapLp);
		pair.addView(buildLanguageRow(R.string.ap_phrase_to, (String) redoControl, false), new LinearLayout.LayoutParams(0, dp(64), 1));
		stack.addView(pair, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		ViewGroup tabs = UiHelper2.chipRow(stack);
		// The "all" chip is selected when the category is empty, and a category chip is selected
		// when its key equals the current category.
		View allTab = ViewFactory.chip(context, formatString(new Object[0], R.string.ap_content_all), ((String) slotOne).isEmpty(), new LanguageClickListener(this, (byte) 1));
		tabs.addView(allTab, UiHelper2.chipParams(context));

		for (int i = 0; slotThree != null && i < ((JSONArray) slotThree).length(); i++)
		{
			JSONObject entry = ((JSONArray) slotThree).optJSONObject(i);

			if (entry != null)
			{
				String key = entry.optString("key");
				View tab = ViewFactory.chip(context, NetUtils.localized("name", entry), key.equals((String) slotOne), new PhraseClickListener(this, key, (byte) 0));
				tabs.addView(tab, UiHelper2.chipParams(context));
			}
		}

		// The list appears only after both categories and phrases have arrived; until then the
		// loading view is shown.
		if (slotThree != null && extraState != null)
		{
			if (((JSONArray) extraState).length() == 0)
			{
				// An empty phrase array shows the error view when the load state is 2 and the
				// empty view otherwise; both get a retry-style ButtonState with code 20.
				stack.addView(
						selectedIndex == 2 ? ViewFactory.errorState(context, new ButtonState(this, (byte) 20)) : ViewFactory.emptyState(context, new ButtonState(this, (byte) 20)));
			}
			else
			{
				LinearLayout search = ViewKit.searchField(
						context, formatString(new Object[0], R.string.ap_phrase_search), (String) slotTwo,
						new PhraseCallback(this, (byte) 1));
				LinearLayout.LayoutParams pad = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				pad.setMargins(0, dp(6), 0, dp(4));
				stack.addView(search, pad);
				contentGroup = UiHelper2.column(context);
				stack.addView(contentGroup);
				renderPhrases();
			}
		}
		else
		{
			stack.addView(ViewFactory.loadingView(context));
		}
	}

	/**
	 * Decodes the saved photo at up to 4096 pixels and draws the layers described by json onto it.
	 * It returns null when the decode or the mutable copy fails.
	 */
	public Bitmap renderBitmap(String json)
	{
		Bitmap master = AppUtils.decodeBitmap(4096, (File) primaryView);

		if (master == null)
		{
			return null;
		}

		// Drawing needs a mutable bitmap; when a copy is made the decoded original is recycled,
		// and the copy becomes the only bitmap this method owns.
		Bitmap working = master.isMutable() ? master : master.copy(Bitmap.Config.ARGB_8888, true);

		if (working != master)
		{
			master.recycle();
		}

		if (working == null)
		{
			return null;
		}

		ArrayList<TextLayer> drawn = new ArrayList<>();
		parseLayers(json, drawn);
		Canvas canvas = new Canvas(working);
		// Scaling by width / 1000 lets layers keep their 1000-unit coordinates; a 4000x3000 image
		// gives factor 4 and canvasW 3000 / 4 = 750, the same value addTextLayer computes.
		float factor = working.getWidth() / 1000f;
		canvas.scale(factor, factor);
		TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		float canvasW = working.getHeight() / factor;

		for (TextLayer layer : drawn)
		{
			drawTextLayer(canvas, layer, canvasW, paint);
		}

		return working;
	}

	/**
	 * Persists both languages, the category and the search query together, so the constructor
	 * restores the same screen next time.
	 */
	public void savePhraseState()
	{
		prefs.edit().putString(KEY_FROM, (String) undoControl).putString(KEY_TO, (String) redoControl).putString(KEY_CATEGORY, (String) slotOne)
				.putString(KEY_QUERY, (String) slotTwo).apply();
	}

	/**
	 * Changing the selection saves it and rebuilds the editor for the new layer; choosing the same
	 * index again only redraws the canvas.
	 */
	public void selectLayer(int index)
	{
		if (index != selectedIndex)
		{
			selectedIndex = index;
			flag = false;
			prefs.edit().putInt(KEY_SELECTED, selectedIndex).apply();
			rebuildTextEditor();
		}
		((PhotoCanvasView) secondaryView).invalidate();
	}

	/**
	 * Recomputes every water view from preferences. With animate the ring moves from its current
	 * value to the new one, and without it the ring jumps straight there.
	 */
	public void refreshWater(boolean animate)
	{
		LinearLayout row = contentGroup;
		TextView undo = (TextView) undoControl;
		Context context = getContext();
		int total = todayTotal();
		((TextView) secondaryView).setText(context.getString(R.string.ap_water_of, formatAmount(total), formatAmount(selectedIndex)));
		// With total 1500 and goal 2000 the percent is 75 and the remaining amount is 500; a goal
		// of 0 or less gives 0 percent, and the done text then shows because any total is at least
		// the goal.
		int percent = selectedIndex > 0 ? Math.round(total * 100f / selectedIndex) : 0;
		((TextView) statusView).setText(
				total >= selectedIndex ? context.getString(R.string.ap_water_done, percent) : context.getString(R.string.ap_water_percent, percent, formatAmount(selectedIndex - total)));
		WaterRingView ring = (WaterRingView) primaryView;
		// Progress is capped at 1, so going past the goal fills the ring without wrapping round.
		float progress = selectedIndex > 0 ? Math.min(1f, total / (float) selectedIndex) : 0f;
		ValueAnimator animator = ring.animator;
		// Any running animation is cancelled before the new target is set, so two updates in a row
		// do not fight over the ring.
		animator.cancel();
		ring.target = progress;

		if (animate)
		{
			ring.animateFrom = ring.current;
			animator.start();
		}
		else
		{
			ring.current = progress;
		}

		ring.invalidate();
		// Undo is enabled only when today's log has entries, and a disabled button is dimmed to
		// 40% opacity.
		undo.setEnabled(todayLogEntries().length > 0);
		undo.setAlpha(undo.isEnabled() ? 1f : 0.4f);
		row.removeAllViews();
		int[] amounts = flag ? WATER_AMOUNTS_OZ : WATER_AMOUNTS_ML;

		for (int base : amounts)
		{
			// Each button adds millilitres: in ounce mode 4, 8, 12 and 16 oz become 118, 237, 355
			// and 473 ml.
			int ml = flag ? (int) Math.round(base * ML_PER_OZ) : base;
			TextView button = ViewUtils2.createPillButton(context, "+" + getContext().getString(flag ? R.string.ap_water_amount_oz : R.string.ap_water_amount_ml,
					String.valueOf(base)), new PhotoClickListener(this, ml, (byte) 1));
			button.setPadding(dp(4), 0, dp(4), 0);
			button.setMaxLines(1);
			button.setTextSize(14);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			lp.setMarginStart(dp(3));
			lp.setMarginEnd(dp(3));
			row.addView(button, lp);
		}

		((TextView) slotOne).setText(formatAmount(selectedIndex));
		((TextView) slotTwo).setText(ViewUtils2.formatMinutes(context, prefs.getInt(KEY_WAKE, 480)));
		((TextView) slotThree).setText(ViewUtils2.formatMinutes(context, prefs.getInt(KEY_SLEEP, 1320)));
		int[] days = new int[7];
		LocalDate today = LocalDate.now();

		for (int i = 0; i < 7; i++)
		{
			int day = ViewUtils2.dayKey(today.minusDays(i));
			// Slot 6 holds today and slot 0 holds six days ago, so the bars run oldest to newest
			// from left to right.
			days[6 - i] = prefs.getInt("d" + day, 0);
		}

		WeekChartView chart = (WeekChartView) redoControl;
		chart.dailyTotals = days;
		// The chart's goal is at least 1, so a zero goal cannot make the chart divide by zero.
		chart.goal = Math.max(1, selectedIndex);
		LocalDate label = LocalDate.now();

		for (int i = 0; i < 7; i++)
		{
			// Labels follow the same order as the totals: label i names the day 6 - i days before
			// today.
			chart.dayLabels[i] = label.minusDays(6 - i).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault());
		}

		chart.invalidate();
	}

	/**
	 * Clears and refills the editor panel. When the selection is out of range it shows only the
	 * add row and a hint, and otherwise it shows the full set of controls for the selected layer.
	 */
	public void rebuildTextEditor()
	{
		ArrayList<TextLayer> layers = (ArrayList<TextLayer>) slotOne;
		LinearLayout panel = contentGroup;
		panel.removeAllViews();
		Context context = getContext();

		// Placement row.
		ButtonRow addRow = new ButtonRow(context);
		addRow.setPadding(0, dp(4), 0, dp(4));
		addRow.addView(ViewFactory2.createButton(context, context.getString(R.string.ap_photo_text_add), new PhotoActionListener(this, (byte)12)));
		addRow.addView(ButtonRow.createChip(context, context.getString(R.string.ap_photo_text_top), false, new PhotoActionListener(this, (byte)0)));
		addRow.addView(ButtonRow.createChip(context, context.getString(R.string.ap_photo_text_bottom), false, new PhotoActionListener(this, (byte)1)));
		panel.addView(addRow);
		// Every index into layers below depends on this range check.
		if (selectedIndex < 0 || selectedIndex >= layers.size())
		{
			panel.addView(ViewFactory2.createNote(context, context.getString(
					layers.isEmpty() ? R.string.ap_photo_text_hint_empty : R.string.ap_photo_text_hint_select)));
			updateUndoRedoButtons();
			return;
		}
		TextLayer layer = layers.get(selectedIndex);

		// Editable text field.
		EditText text = new EditText(context);
		text.setText(layer.text);
		text.setHint(R.string.ap_photo_text_type);
		text.setTextColor(context.getColor(R.color.tg_text_primary));
		text.setHintTextColor(context.getColor(R.color.tg_text_secondary));
		text.setMinLines(1);
		text.setMaxLines(4);
		text.setGravity(Gravity.TOP | Gravity.START);
		// Puts the cursor at the end of the existing text.
		text.setSelection(text.getText().length());
		text.addTextChangedListener(new LogoTextWatcher(this, (byte) 12));
		panel.addView(text, new LinearLayout.LayoutParams(-1, -2));

		// Font chips, each rendered in its own face.
		panel.addView(ButtonFactory.sectionLabel(context, R.string.ap_photo_text_font));
		String[] labels = new String[FONT_LABEL_IDS.length];
		for (int i = 0; i < labels.length; i++)
		{
			labels[i] = context.getString(FONT_LABEL_IDS[i]);
		}
		ViewGroup fonts = ButtonFactory.createChips(context, labels, layer.fontIndex, new TextStyleListener(this, (byte)0));
		// Each font chip is drawn in its own face, using the same index as FONT_LABEL_IDS and
		// typefaceFor.
		for (int i = 0; i < fonts.getChildCount(); i++)
		{
			((TextView) fonts.getChildAt(i)).setTypeface(typefaceFor(i));
		}
		panel.addView(fonts);

		// Fill colour swatches.
		panel.addView(ButtonFactory.sectionLabel(context, R.string.ap_photokit_colour));
		ColourPicker fillSwatches = new ColourPicker(context, COLOUR_PALETTE, new TextStyleListener(this, (byte)1));
		fillSwatches.setColour(layer.colour);
		panel.addView(fillSwatches);

		// Size slider and style toggles.
		ButtonFactory.addSlider(panel, R.string.ap_photokit_size, 16, 400, Math.round(layer.size), new ValueWriter(this, (byte) 0));
		ButtonRow styleRow = new ButtonRow(context);
		styleRow.setPadding(0, dp(4), 0, dp(4));
		styleRow.addView(ButtonRow.createChip(context, context.getString(R.string.ap_photo_text_outline), layer.outlined, new PhotoActionListener(this, (byte)2)));
		styleRow.addView(ButtonRow.createChip(context, context.getString(R.string.ap_photo_text_shadow), layer.shadowed, new PhotoActionListener(this, (byte)3)));
		styleRow.addView(ButtonRow.createChip(context, context.getString(R.string.ap_photo_text_straighten), false, new PhotoActionListener(this, (byte)4)));
		panel.addView(styleRow);

		// Outline colour swatches (only relevant while the outline is on).
		if (layer.outlined)
		{
			panel.addView(ButtonFactory.sectionLabel(context, R.string.ap_photo_text_outline_colour));
			ColourPicker outlineSwatches = new ColourPicker(context, COLOUR_PALETTE, new TextStyleListener(this, (byte)2));
			outlineSwatches.setColour(layer.outlineColour);
			panel.addView(outlineSwatches);
		}

		// Layer actions + done.
		ButtonRow doneRow = new ButtonRow(context);
		doneRow.setPadding(0, dp(8), 0, dp(4));
		doneRow.addView(ButtonRow.createChip(context, context.getString(R.string.ap_photo_text_delete_layer), false, new PhotoActionListener(this, (byte)5)));
		doneRow.addView(ButtonRow.createChip(context, context.getString(R.string.ap_photokit_done), false, new PhotoActionListener(this, (byte)13)));
		panel.addView(doneRow);
		panel.addView(ViewFactory2.createNote(context, context.getString(R.string.ap_photo_text_hint_gesture)));
		updateUndoRedoButtons();
	}

	/**
	 * Adds the full-screen "choose a photo" overlay only once; loadPhoto removes it and sets
	 * statusView back to null.
	 */
	public void showEmptyState()
	{
		if (statusView == null)
		{
			View view = ButtonFactory.createEmptyState(
					getContext(), 17, R.string.ap_photo_text_empty_title,
					R.string.ap_photo_text_empty_hint, R.string.ap_photokit_choose_photo,
					new PhotoActionListener(this, (byte)6));
			statusView = view;
			view.setBackgroundColor(getContext().getColor(R.color.tg_picker_background));
			((LinearLayout) statusView).setClickable(true);
			addView((LinearLayout) statusView, new FrameLayout.LayoutParams(-1, -1));
		}
	}

	/**
	 * Undo and redo share this method: call it with (undo, redo) to undo and with (redo, undo) to
	 * redo. The current state goes onto toStack, the newest snapshot in fromStack is restored, and
	 * an empty fromStack does nothing.
	 */
	public void undo(ArrayList<String> fromStack, ArrayList<String> toStack)
	{
		ArrayList<TextLayer> layers = (ArrayList<TextLayer>) slotOne;

		if (!fromStack.isEmpty())
		{
			toStack.add(serializeLayers(layers));
			parseLayers(fromStack.remove(fromStack.size() - 1), layers);

			// A restored snapshot may have fewer layers, so a selection that no longer exists is
			// cleared before the editor is rebuilt.
			if (selectedIndex >= layers.size())
			{
				selectedIndex = -1;
			}

			flag = false;
			saveState();
			rebuildTextEditor();
		}
	}
}
