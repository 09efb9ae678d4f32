/*
 * Holds an Android panel where the user picks up to nine images, sees each one's current and
 * target size with an estimated output size, and then shares or saves resized copies. Resize mode,
 * side, percent, preset, format and quality live in SharedPreferences, and the picked images are
 * reloaded from indexed cache files whose names sit in a JSON array. After a pick, BackgroundTask
 * runs; refreshEmptyState then starts thumbnail loading and estimateSizes. targetSize feeds the
 * labels, the output names and processing, and processUri hands snapshots of all of these to
 * ProcessTask.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public final class ImageResizePanel extends BaseToolView {

	/**
	 * Caps both how many picked URIs are kept and how many saved entries are restored; it also
	 * sizes the thumbnails array.
	 */
	private static final int MAX_FILES = 9;

	/**
	 * Mode values; any other mode value, such as the third choice button's index, takes the preset
	 * branch in targetSize and rebuildOptions.
	 */
	private static final int MODE_PERCENT = 0;
	private static final int MODE_SIDE  = 1;

	/**
	 * Indices into presetDimensions and presetLabels.
	 */
	private static final int PRESET_EMAIL = 0;
	private static final int PRESET_FHD   = 3;
	private static final int PRESET_4K    = 5;

	/**
	 * These follow the order of the JPEG, PNG, WEBP choice row in rebuildOptions.
	 */
	private static final int FORMAT_JPEG = 0;
	private static final int FORMAT_PNG  = 1;
	private static final int FORMAT_WEBP = 2;

	/**
	 * Upper bound on the longest output side, applied last in targetSize.
	 */
	private static final int MAX_BITMAP_SIDE = 4096;

	/**
	 * If the stored side is not one of these values, no side button is shown as selected.
	 */
	public static final int[] sidePresets = {640, 800, 1080, 1280, 1600, 1920, 2560, 3840};

	/**
	 * Width and height pairs, one per entry of presetLabels; targetSize swaps them to suit a
	 * portrait image.
	 */
	public static final int[][] presetDimensions = {
			{1024, 1024},
			{1600, 1600},
			{1280, 720},
			{1920, 1080},
			{2560, 1440},
			{3840, 2160}
	};

	/**
	 * Each label is formatted with its pair's width and height.
	 */
	public static final int[] presetLabels = {
			R.string.ap_image_resize_p_email,
			R.string.ap_image_resize_p_web,
			R.string.ap_image_resize_p_hd,
			R.string.ap_image_resize_p_fullhd,
			R.string.ap_image_resize_p_qhd,
			R.string.ap_image_resize_p_4k
	};

	public final SharedPreferences prefs;
	public final File cacheDir;

	/**
	 * These three lists run in parallel with cacheFile(i), one entry per image at the same index,
	 * and loadImages keeps imageCount equal to their size.
	 */
	public final ArrayList<String> fileNames = new ArrayList<>();
	public final ArrayList<int[]> imageSizes = new ArrayList<>();
	public final ArrayList<Long> fileSizes = new ArrayList<>();
	/**
	 * Indexed like the lists; rebuildImageList passes each slot, whatever it holds, to
	 * CardPreviewView.
	 */
	public final Bitmap[] thumbnails = new Bitmap[MAX_FILES];

	public int imageCount;
	/**
	 * While true, processUri refuses a second run and updateSizeLabels leaves totalText alone.
	 */
	public boolean processing;
	// Incremented per estimate request so stale results can be ignored
	public int sizeRatio;
	// Estimated bytes per pixel; negative while still measuring
	public double quality_ = -1;
	public int mode;
	public int percent;
	public int side;
	public int preset;
	public int format;
	public int quality;

	public final TextView totalText;
	public final LinearLayout thumbnailList;
	public final LinearLayout optionsLayout;

	/**
	 * One label per image row, refilled in row order by rebuildImageList so that index i matches
	 * image i.
	 */
	public final ArrayList<TextView> afterLabels = new ArrayList<>();
	/**
	 * Non-null only while the empty-state overlay is attached to this view.
	 */
	public LinearLayout emptyLayout;

	public ImageResizePanel(ToolActivity activity) {
		super(activity);

		prefs = activity.getSharedPreferences("app_image_resize", Context.MODE_PRIVATE);
		cacheDir = AppUtils.getCacheSubdir(activity, "image_resize");

		mode = prefs.getInt("mode", MODE_SIDE);
		percent = prefs.getInt("percent", 50);
		side = prefs.getInt("side", 1920);
		// The first and last preset and format constants are passed as bounds, because preset
		// later indexes presetDimensions directly; mode, percent, side and quality are read
		// without bounds.
		preset = PrefsUtil.getClampedInt(prefs, "preset", PRESET_FHD, PRESET_4K, PRESET_EMAIL);
		format = PrefsUtil.getClampedInt(prefs, "format", FORMAT_JPEG, FORMAT_WEBP, FORMAT_JPEG);
		quality = prefs.getInt("quality", 85);
		// Must run before the rebuild calls below, which read imageCount and the per-image lists.
		loadImages();

		LinearLayout topBar = ButtonFactory.createBar(activity);
		ButtonFactory.addButton(topBar, 6, R.string.ap_photokit_choose_photos, new ButtonClickListener(this, (byte) 4));
		totalText = ViewFactory2.createText(activity, 13, R.color.tg_text_secondary, false);
		totalText.setGravity(Gravity.CENTER_VERTICAL);
		totalText.setPadding(dp(8), 0, dp(8), 0);
		// Zero width with weight 1 lets the total text fill the space between the buttons.
		topBar.addView(totalText, new LinearLayout.LayoutParams(0, -2, 1));
		ButtonFactory.addButton(topBar, 3, R.string.ap_photokit_share, new ButtonClickListener(this, (byte) 6));
		ButtonFactory.addButton(topBar, 2, R.string.ap_photokit_save, new ButtonClickListener(this, (byte) 7));

		ScrollView scroll = new ScrollView(activity);
		thumbnailList = new LinearLayout(activity);
		thumbnailList.setOrientation(LinearLayout.VERTICAL);
		thumbnailList.setPadding(dp(12), 0, dp(12), dp(12));
		scroll.addView(thumbnailList);

		// optionsLayout must be assigned here, before rebuildOptions fills it.
		optionsLayout = ButtonFactory.attachContent(this, topBar, scroll);

		rebuildOptions();
		rebuildImageList();
		refreshEmptyState();
	}

	@Override
	public final void onPicked(int requestCode, List uris) {
		// An empty pick changes nothing.
		if (uris.isEmpty()) return;

		// Codes 3502 and 3503 start processing, with share true and false respectively, and use
		// only the first URI; any other code counts as an image pick trimmed to MAX_FILES, so 12
		// URIs keep the first 9.
		if (requestCode == 3502) {
			processUri(true, (Uri) uris.get(0));
			return;
		}

		if (requestCode == 3503) {
			processUri(false, (Uri) uris.get(0));
			return;
		}

		Context appContext = getContext().getApplicationContext();
		ArrayList<Uri> files = new ArrayList(uris.subList(0, Math.min(MAX_FILES, uris.size())));
		AppUtils.execute(new BackgroundTask(this, files, appContext, (byte) 0));
	}

	/**
	 * WEBP goes through AppUtils.webpFormat; any value other than PNG or WEBP gives JPEG.
	 */
	public final Bitmap.CompressFormat compressFormat() { return format == FORMAT_PNG ? Bitmap.CompressFormat.PNG : format == FORMAT_WEBP ? AppUtils.webpFormat() : Bitmap.CompressFormat.JPEG; }

	/**
	 * Target sizes, names, format and quality are captured here, so settings changed while the
	 * task runs do not affect it; processing is only set here, never cleared.
	 */
	public final void processUri(boolean share, Uri uri) {
		if (processing) return;
		processing = true;
		Context appContext = getContext().getApplicationContext();
		int count = imageCount;
		ArrayList<int[]> targets = new ArrayList<>();
		ArrayList<String> names = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			targets.add(targetSize(i));
			names.add(outputFileName(i));
		}
		Bitmap.CompressFormat format = compressFormat();
		int quality = this.quality;
		AppUtils.execute(new ProcessTask(this, share, uri, count, appContext, targets, format, names, quality));
	}

	public final void refreshEmptyState() {
		int n = imageCount;
		LinearLayout currentEmpty = emptyLayout;

		// With no images the full-size overlay is added once; otherwise it is removed, and
		// thumbnails and estimates are started on every call.
		if (n == 0) {
			if (currentEmpty == null) {
				emptyLayout = ButtonFactory.createEmptyState(
						getContext(), 6,
						R.string.ap_image_resize_empty_title,
						R.string.ap_image_resize_empty_hint,
						R.string.ap_photokit_choose_photos,
						new ButtonClickListener(this, (byte) 5));
				emptyLayout.setBackgroundColor(getContext().getColor(R.color.tg_picker_background));
				emptyLayout.setClickable(true);
				addView(emptyLayout, new FrameLayout.LayoutParams(-1, -1));
			}
		} else {
			if (currentEmpty != null) {
				removeView(currentEmpty);
				emptyLayout = null;
			}
			int cnt = imageCount;
			int thumbSize = dp(64);
			AppUtils.execute(new ThumbnailLoadTask(this, cnt, thumbSize, (byte) 6));
			estimateSizes();
		}
	}

	/**
	 * Bumping sizeRatio marks older EstimateTask results as stale. Only image 0 is measured, at
	 * its target size, and the resulting bytes-per-pixel figure is applied to every image.
	 */
	public final void estimateSizes() {
		int n = imageCount;

		if (n == 0) return;

		int s = ++sizeRatio;
		quality_ = -1;
		updateSizeLabels();
		int[] size = targetSize(0);
		Bitmap.CompressFormat fmt = compressFormat();
		int q = quality;
		AppUtils.execute(new EstimateTask(this, s, size, fmt, q, (byte) 3));
	}

	/**
	 * For example, "photo" at 4000x3000 in side mode with side 1920 and JPEG gives scale 0.48 and
	 * the name "photo 1920x1440.jpg".
	 */
	public final String outputFileName(int index) {
		int[] size = targetSize(index);
		String ext = compressFormat() == Bitmap.CompressFormat.PNG ? "png" : compressFormat() == Bitmap.CompressFormat.JPEG ? "jpg" : "webp";
		return fileNames.get(index) + " " + size[0] + "x" + size[1] + "." + ext;
	}

	public final File cacheFile(int i) { return new File(cacheDir, ErrorUtils.concat(i, "p")); }

	/**
	 * Reading stops at the first missing cache file and keeps the entries before it: with five
	 * saved names and file 2 absent, imageCount ends at 2. Bad JSON keeps whatever was already
	 * added.
	 */
	public final void loadImages() {
		imageCount = 0;
		fileNames.clear();
		imageSizes.clear();
		fileSizes.clear();

		try {
			JSONArray names = new JSONArray(prefs.getString("names", "[]"));
			int saved = Math.min(MAX_FILES, names.length());
			for (int i = 0; i < saved; i++) {
				File file = cacheFile(i);
				if (!file.isFile()) return;
				fileNames.add(names.getString(i));
				imageSizes.add(AppUtils.readImageSize(file));
				fileSizes.add(file.length());
				imageCount++;
			}
		} catch (JSONException ignored) {}
	}

	/**
	 * The longest target side is passed to decodeBitmap as the decode size. The result is null if
	 * decoding fails or memory runs out, and the source bitmap is recycled unless it is returned
	 * itself.
	 */
	public final Bitmap resizeBitmap(int i, int[] target, Bitmap.CompressFormat format) {
		File src = cacheFile(i);
		Bitmap decoded = AppUtils.decodeBitmap(Math.max(target[0], target[1]), src);
		if (decoded == null) return null;
		try {
			// JPEG is always redrawn so that transparent pixels get the white fill below.
			if (decoded.getWidth() == target[0] && decoded.getHeight() == target[1] && format != Bitmap.CompressFormat.JPEG) {
				return decoded;
			}
			Bitmap out = Bitmap.createBitmap(target[0], target[1], Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(out);
			// JPEG has no alpha, so fill transparent areas with white
			if (format == Bitmap.CompressFormat.JPEG) {
				c.drawColor(-1);
			}
			c.drawBitmap(decoded, null, new RectF(0, 0, target[0], target[1]), new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			decoded.recycle();
			return out;
		} catch (OutOfMemoryError e) {
			decoded.recycle();
			return null;
		}
	}

	/**
	 * Every setting is persisted on each change, then the estimate is redone, since sizes, format
	 * or quality may have changed.
	 */
	public final void saveSettings() {
		prefs.edit()
				.putInt("mode", mode)
				.putInt("percent", percent)
				.putInt("side", side)
				.putInt("preset", preset)
				.putInt("format", format)
				.putInt("quality", quality)
				.apply();
		estimateSizes();
	}

	/**
	 * The controls depend on mode and format, so this must run again after either one changes.
	 */
	public final void rebuildOptions() {
		LinearLayout root = optionsLayout;
		root.removeAllViews();
		Context ctx = getContext();

		root.addView(ButtonFactory.createLabel(ctx, R.string.ap_image_resize_by));
		root.addView(ButtonFactory.createChoiceRow(ctx,
				ButtonFactory.getStrings(ctx, R.string.ap_image_resize_percent,
						R.string.ap_image_resize_side,
						R.string.ap_image_resize_preset), mode, new ChoiceListener(this, (byte) 0)));

		if (mode == MODE_PERCENT) {
			ButtonFactory.addSlider(root, R.string.ap_image_resize_scale, 5, 100, percent, new ScaleListener(this));
		} else if (mode == MODE_SIDE) {
			CharSequence[] labels = new CharSequence[sidePresets.length];
			int selectedDim = -1;
			for (int i = 0; i < sidePresets.length; i++) {
				labels[i] = String.format(Locale.getDefault(), "%d px", sidePresets[i]);
				if (sidePresets[i] == side) selectedDim = i;
			}
			// Created before the side buttons so that their ActionDispatcher can hold it; the text
			// watcher in turn gets dimButtons.
			EditText customEdit = new EditText(ctx);
			ButtonRow dimButtons = ButtonFactory.createChoiceRow(ctx, labels, selectedDim, new ActionDispatcher(this, customEdit, (byte) 18));
			root.addView(dimButtons);

			customEdit.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
			customEdit.setHint(R.string.ap_image_resize_custom);
			customEdit.setText(String.valueOf(side));
			customEdit.setTextColor(ctx.getColor(R.color.tg_text_primary));
			customEdit.setHintTextColor(ctx.getColor(R.color.tg_text_secondary));
			customEdit.addTextChangedListener(new TextWatcherAdapter((byte) 4, this, dimButtons));

			root.addView(ButtonFactory.createLabel(ctx, R.string.ap_image_resize_custom));
			root.addView(customEdit, new LinearLayout.LayoutParams(-1, -2));
		} else {
			CharSequence[] labels = new CharSequence[presetLabels.length];
			for (int i = 0; i < presetLabels.length; i++) {
				labels[i] = ctx.getString(presetLabels[i], presetDimensions[i][0], presetDimensions[i][1]);
			}
			root.addView(ButtonFactory.createChoiceRow(ctx, labels, preset, new ChoiceListener(this, (byte) 1)));
		}

		root.addView(ButtonFactory.createLabel(ctx, R.string.ap_image_resize_format));
		root.addView(ButtonFactory.createChoiceRow(ctx, new CharSequence[]{"JPEG", "PNG", "WEBP"}, format, new ChoiceListener(this, (byte) 2)));

		// PNG is lossless, so no quality slider
		if (format != FORMAT_PNG) {
			ButtonFactory.addSlider(root, R.string.ap_image_resize_quality, 10, 100, quality, new QualityListener(this, (byte) 10));
		} else {
			root.addView(ViewFactory2.createNote(ctx, ctx.getString(R.string.ap_image_resize_png_note)));
		}

		root.addView(ViewFactory2.createNote(ctx, ctx.getString(R.string.ap_image_resize_never_larger)));
	}

	public final void rebuildImageList() {
		ViewGroup list = thumbnailList;
		list.removeAllViews();
		afterLabels.clear();
		Context ctx = getContext();

		// With no images the list stays empty and afterLabels stays cleared.
		if (imageCount == 0) return;

		Resources res = ctx.getResources();
		list.addView(ViewFactory2.createHeader(ctx, res.getQuantityString(R.plurals.ap_image_resize_count, imageCount, imageCount)));

		for (int i = 0; i < imageCount; i++) {
			LinearLayout row = ViewFactory2.createCard(ctx);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);

			CardPreviewView thumbView = new CardPreviewView(ctx, thumbnails[i]);
			row.addView(thumbView, new LinearLayout.LayoutParams(dp(56), dp(56)));

			LinearLayout textCol = new LinearLayout(ctx);
			textCol.setOrientation(LinearLayout.VERTICAL);
			textCol.setPadding(dp(12), dp(4), 0, dp(4));

			TextView nameView = ViewFactory2.createText(ctx, 15, R.color.tg_text_primary, true);
			nameView.setText(fileNames.get(i));
			nameView.setSingleLine(true);
			nameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
			textCol.addView(nameView);

			TextView beforeView = ViewFactory2.createText(ctx, 13, R.color.tg_text_secondary, false);
			int[] bs = imageSizes.get(i);
			beforeView.setText(ctx.getString(R.string.ap_image_resize_before, bs[0], bs[1], Formatter.formatFileSize(ctx, fileSizes.get(i))));
			textCol.addView(beforeView);

			TextView afterView = ViewFactory2.createText(ctx, 13, R.color.tg_accent, true);
			textCol.addView(afterView);
			afterLabels.add(afterView);

			ColumnFactory.addWeighted(0, -2, 1, row, textCol);
			list.addView(row);
		}

		list.addView(ViewFactory2.createNote(ctx, ctx.getString(R.string.ap_image_resize_privacy)));
		// Fills the after labels that were just created.
		updateSizeLabels();
	}

	public final int[] targetSize(int i) {
		int[] src = imageSizes.get(i);
		// A floor of 1 keeps the divisions below from dividing by zero.
		int ow = Math.max(1, src[0]);
		int oh = Math.max(1, src[1]);
		float scale;
		if (mode == MODE_PERCENT) {
			scale = (float) percent / 100;
		} else if (mode == MODE_SIDE) {
			scale = (float) side / Math.max(ow, oh);
		} else {
			// Orient the preset box to match the image's orientation
			int[] p = presetDimensions[preset];
			int tw = ow >= oh ? Math.max(p[0], p[1]) : Math.min(p[0], p[1]);
			int th = ow >= oh ? Math.min(p[0], p[1]) : Math.max(p[0], p[1]);
			scale = Math.min((float) tw / ow, (float) th / oh);
		}

		// Never upscale, and cap the longest side
		scale = Math.min(scale, 1);
		// For example, 100 percent on an 8000x6000 image keeps scale 1 after the line above, then
		// 4096/8000 = 0.512 gives 4096x3072.
		scale = Math.min(scale, (float) MAX_BITMAP_SIDE / Math.max(ow, oh));
		return new int[]{
				BitFormatter.scale(ow, scale, 1),
				BitFormatter.scale(oh, scale, 1)
		};
	}

	public final void updateSizeLabels() {
		Context ctx = getContext();
		long totalEst = 0;
		// Both bounds are checked because afterLabels can hold fewer entries than imageCount
		// before the list is rebuilt.
		for (int i = 0; i < afterLabels.size() && i < imageCount; i++) {
			int[] t = targetSize(i);
			String size;
			if (quality_ < 0) {
				size = ctx.getString(R.string.ap_image_resize_measuring);
			} else {
				// For example, 0.25 bytes per pixel at 1920x1440 estimates 691200 bytes.
				long est = Math.round(quality_ * t[0] * t[1]);
				totalEst += est;
				size = "≈ " + Formatter.formatFileSize(ctx, est);
			}
			afterLabels.get(i).setText(ctx.getString(R.string.ap_image_resize_after, t[0], t[1], size));
		}
		if (!processing) {
			// The total is blank while measuring or with no images.
			String totalStr = quality_ < 0 || imageCount == 0
					? ""
					: ctx.getString(R.string.ap_image_resize_total, "≈ " + Formatter.formatFileSize(ctx, totalEst));
			totalText.setText(totalStr);
		}
	}
}
