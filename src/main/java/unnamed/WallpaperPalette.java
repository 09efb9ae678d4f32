/*
 * Keeps one process-wide palette in static state. It holds a primary and a secondary hue, a chroma
 * level and a light level, plus a six-color ramp rebuilt from them and a version counter bumped on
 * each accepted change. initialize seeds the state once, from saved preferences or, on API 27 and
 * later, from the system wallpaper colors. updateFromBitmap instead samples a bitmap on a 12 by 12
 * grid, builds a 24-bin hue histogram and applies its peaks. The synchronized getters derive color
 * roles from the current values; a chroma under 0.15 gives muted variants.
 */
package unnamed;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * Wallpaper-derived palette: two hues plus chroma and light levels, seeded from
 * saved preferences, the system wallpaper colors or a sampled bitmap.
 */
public abstract class WallpaperPalette {
	private static final float DEFAULT_PRIMARY_HUE = 222f;
	private static final float DEFAULT_SECONDARY_HUE = 262f;
	private static final float DEFAULT_CHROMA = 0.85f;
	private static final float DEFAULT_LIGHT = 1f;
	/**
	 * Histogram resolution: 24 bins of 15 degrees each.
	 */
	private static final int BINS = 24;

	public static float primaryHue = DEFAULT_PRIMARY_HUE;
	public static float secondaryHue = DEFAULT_SECONDARY_HUE;
	public static float chroma = DEFAULT_CHROMA;
	public static float light = DEFAULT_LIGHT;
	/**
	 * Built during class initialization; the hue and level fields above are declared first, so
	 * they already hold the defaults.
	 */
	public static int[] colors = buildColorRamp();
	/**
	 * Callers can compare a saved value against getVersion to notice palette changes.
	 */
	public static int version = 0;
	/**
	 * Weak, so the last sampled bitmap can still be reclaimed; it also lets updateFromBitmap skip
	 * re-sampling the same bitmap.
	 */
	public static WeakReference cachedBitmap = new WeakReference<Bitmap>(null);
	/**
	 * Once true, initialize returns without reading anything.
	 */
	public static boolean initialized = false;
	public static int mode = 1;

	/**
	 * Signed shortest turn between two hues, from -180 to 180; e.g. from 350 to 10, (10 - 350) %
	 * 360 is -340, which becomes 20.
	 */
	public static float hueDelta(float from, float to) {
		float delta = (to - from) % 360f;
		return delta > 180f ? delta - 360f : delta < -180f ? delta + 360f : delta;
	}

	public static int hsvToColor(float hue, float saturation, float value) {
		// Wraps the hue into 0 to 360 even when it is negative (-30 becomes 330) and clamps
		// saturation and value to 0 to 1.
		return Color.HSVToColor(new float[]{
				((hue % 360f) + 360f) % 360f,
				Math.max(0f, Math.min(1f, saturation)),
				Math.max(0f, Math.min(1f, value))
		});
	}

	/**
	 * Even indexes use the primary hue and odd indexes the secondary, each nudged by its offset;
	 * saturation follows chroma, and brightness cycles through 0.90, 0.93 and 0.96 by index modulo
	 * 3.
	 */
	public static int[] buildColorRamp() {
		float[] hueOffsets = new float[]{0f, -14f, 12f, 0f, 16f, -10f};
		int[] result = new int[hueOffsets.length];
		for (int index = 0; index < result.length; index++) {
			float hue = ((index % 2) == 0 ? primaryHue : secondaryHue) + hueOffsets[index];
			result[index] = hsvToColor(hue, adjustedLightness(0.78f), index % 3 * 0.03f + 0.9f);
		}
		return result;
	}

	/**
	 * Scales a base level by a factor from 0.25 to 1 that follows chroma, never going below 0.08;
	 * e.g. chroma 0.85 gives a factor of 0.8875, so 0.78 becomes about 0.692.
	 */
	public static float adjustedLightness(float baseLightness) {
		float factor = 0.25f + chroma * 0.75f;
		return Math.max(0.08f, baseLightness * factor);
	}

	public static int withAlpha(int color, int alpha) {
		// Keeps the RGB bits and puts alpha in the top byte; alpha must be 0 to 255.
		return (color & 0x00FFFFFF) | (alpha << 24);
	}

	/**
	 * Rec. 709 weighted sum of the channels, scaled to 0 to 1; white gives 1.
	 */
	public static float luminance(int color) {
		float r = Color.red(color) * 0.2126f;
		float g = Color.green(color) * 0.7152f;
		float b = Color.blue(color) * 0.0722f;
		return (r + g + b) / 255f;
	}

	/**
	 * Scores each remaining bin with MathUtil.weightedSum of its two circular neighbors and
	 * itself, and returns the first highest-scoring bin, or -1 if no score is above zero. The
	 * exclusion wraps around: with avoidBin 0, bins 22, 23, 1 and 2 are skipped too. An avoidBin
	 * of -1 turns the exclusion off.
	 */
	public static int findPeakHueBin(int avoidBin, float[] histogram) {
		int winner = -1;
		float winnerWeight = 0f;
		for (int bin = 0; bin < BINS; bin++) {
			// Skip bins within two steps of the excluded one.
			if (avoidBin >= 0) {
				int distance = Math.abs(bin - avoidBin);
				if (Math.min(distance, BINS - distance) <= 2) continue;
			}
			float neighborhood = MathUtil.weightedSum(histogram[(bin + 1) % BINS],
					histogram[(bin + BINS - 1) % BINS], 0.5f, histogram[bin]);
			if (neighborhood > winnerWeight) {
				winnerWeight = neighborhood;
				winner = bin;
			}
		}
		return winner;
	}

	/**
	 * Averages hues as angles by summing the sine and cosine weights of the center bin and its two
	 * circular neighbors, then taking atan2. This handles the wrap at 0 and 360, so hues 350 and
	 * 10 give 0, not 180. With no weight, it falls back to the bin's lower edge, center times 15.
	 */
	public static float binHue(float[] sinSum, float[] cosSum, int center) {
		float sin = 0f;
		float cos = 0f;
		for (int offset = -1; offset <= 1; offset++) {
			int bin = (center + offset + BINS) % BINS;
			sin += sinSum[bin];
			cos += cosSum[bin];
		}
		if (sin == 0f && cos == 0f) {
			return center * (360f / BINS);
		}
		return (float) ((Math.toDegrees(Math.atan2(sin, cos)) + 360d) % 360d);
	}

	/**
	 * Runs once per process; it does nothing after an earlier call or after updateFromBitmap.
	 * Nothing is written back to preferences.
	 */
	public static synchronized void initialize(Context context) {
		if (initialized) return;
		initialized = true;
		SharedPreferences prefs = context.getApplicationContext()
				.getSharedPreferences("aurora_palette", Context.MODE_PRIVATE);
		// Saved values win over the wallpaper; any missing key falls back to its default.
		if (prefs.contains("primary")) {
			applyPalette(prefs.getFloat("primary", DEFAULT_PRIMARY_HUE),
					prefs.getFloat("secondary", DEFAULT_SECONDARY_HUE),
					prefs.getFloat("chroma", DEFAULT_CHROMA),
					prefs.getFloat("light", DEFAULT_LIGHT));
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
			// Seed the palette from the system wallpaper colors.
			try {
				WallpaperColors wallpaperColors = WallpaperManager.getInstance(context)
						.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
				if (wallpaperColors != null) {
					float[] primaryHsv = new float[3];
					Color.colorToHSV(wallpaperColors.getPrimaryColor().toArgb(), primaryHsv);
					float[] secondaryHsv = primaryHsv.clone();
					if (wallpaperColors.getSecondaryColor() != null) {
						Color.colorToHSV(wallpaperColors.getSecondaryColor().toArgb(), secondaryHsv);
					}
					float value = primaryHsv[2];
					// Chroma comes from the primary color's saturation, damped when its value is
					// under 0.5 and scaled by 1.4; e.g. saturation 0.5 and value 0.8 give 0.5 * 1
					// * 1.4 = 0.7.
					float chromaSeed = primaryHsv[1] * Math.min(1f, value * 2f) * 1.4f;
					// The wallpaper's secondary hue is used only if it is saturated above 0.15 and
					// more than 25 degrees from the primary; otherwise the primary hue plus 35 is
					// used.
					float secondaryHueSeed = secondaryHsv[1] > 0.15f
							&& Math.abs(hueDelta(primaryHsv[0], secondaryHsv[0])) > 25f
							? secondaryHsv[0] : primaryHsv[0] + 35f;
					// The current light level is kept; wallpaper colors supply only the hues and
					// chroma.
					applyPalette(primaryHsv[0], secondaryHueSeed, Math.min(1f, chromaSeed), light);
				}
			} catch (RuntimeException ignored) {
			}
		}
	}

	/**
	 * Returns {primary hue, secondary hue, chroma, tone}, or null for a bitmap with no width or
	 * height.
	 */
	public static float[] extractPalette(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		if (width <= 0 || height <= 0) return null;

		final int grid = 12;
		float[] histogram = new float[BINS];
		float[] sinSum = new float[BINS];
		float[] cosSum = new float[BINS];
		float weightSum = 0f;
		float baseWeight = 0f;
		float[] hsv = new float[3];
		float[] luminances = new float[grid * grid];

		for (int gy = 0; gy < grid; gy++) {
			for (int gx = 0; gx < grid; gx++) {
				// Samples the center of each of the 144 grid cells, limited to the last pixel.
				int pixel = bmp.getPixel(
						Math.min(width - 1, (int) ((gx + 0.5f) * width / grid)),
						Math.min(height - 1, (int) ((gy + 0.5f) * height / grid)));
				Color.colorToHSV(pixel, hsv);
				luminances[gy * grid + gx] = luminance(pixel);

				// Favors saturated, bright pixels: saturation times value scaled by 1.6 and capped
				// at 1. Every sample counts toward chroma, but samples under 0.08 stay out of the
				// histogram.
				float weight = hsv[1] * Math.min(1f, hsv[2] * 1.6f);
				baseWeight += weight;
				if (weight < 0.08f) continue;

				weightSum += weight;
				// Hue 0 to 360 maps to bins of 15 degrees; the min keeps the index within 0 to 23.
				int bin = Math.min(BINS - 1, (int) (hsv[0] / (360f / BINS)));
				histogram[bin] += weight;
				sinSum[bin] += (float) Math.sin(Math.toRadians(hsv[0])) * weight;
				cosSum[bin] += (float) Math.cos(Math.toRadians(hsv[0])) * weight;
			}
		}

		// Average weight over all 144 samples, scaled by 2.2 and capped at 1.
		float primaryChroma = Math.min(1f, (baseWeight / (grid * grid)) * 2.2f);
		// After sorting, the value at index 129 of 144, about the 90th percentile, becomes the
		// tone.
		Arrays.sort(luminances);
		// Upper-percentile luminance of the sampled grid.
		float tone = luminances[129];

		// No sample passed the weight cut, so fixed hues are returned with zero chroma but the
		// measured tone.
		if (weightSum <= 0f) {
			return new float[]{215f, 235f, 0f, tone};
		}

		int primaryBin = findPeakHueBin(-1, histogram);
		float winnerHue = binHue(sinSum, cosSum, primaryBin);
		// The second peak must lie more than two bins from the first; if it is rejected, the
		// secondary hue is the primary plus 30.
		int secondaryBin = findPeakHueBin(primaryBin, histogram);
		float secondaryHueValue = (winnerHue + 30f) % 360f;
		// The second peak is taken only if its raw weight exceeds 18% of the first peak's and its
		// averaged hue is at least 30 degrees away.
		if (secondaryBin >= 0
				&& histogram[secondaryBin] > histogram[primaryBin] * 0.18f) {
			float secondary = binHue(sinSum, cosSum, secondaryBin);
			if (Math.abs(hueDelta(winnerHue, secondary)) >= 30f) {
				secondaryHueValue = secondary;
			}
		}
		return new float[]{winnerHue, secondaryHueValue, primaryChroma, tone};
	}

	/**
	 * Normalizes the inputs, then returns false if both hues moved less than 1 degree and both
	 * levels less than 0.02. Otherwise it stores them, rebuilds the ramp, bumps the version and
	 * returns true.
	 */
	public static boolean applyPalette(float primaryHue, float secondaryHue, float newChroma, float newLight) {
		primaryHue = ((primaryHue % 360f) + 360f) % 360f;
		secondaryHue = ((secondaryHue % 360f) + 360f) % 360f;
		newChroma = Math.max(0f, Math.min(1f, newChroma));
		newLight = Math.max(0f, Math.min(1f, newLight));
		if (Math.abs(hueDelta(primaryHue, WallpaperPalette.primaryHue)) < 1f
				&& Math.abs(hueDelta(secondaryHue, WallpaperPalette.secondaryHue)) < 1f
				&& Math.abs(newChroma - chroma) < 0.02f
				&& Math.abs(newLight - light) < 0.02f) {
			return false;
		}
		// The parameters shadow the static fields, hence the class-qualified names.
		WallpaperPalette.primaryHue = primaryHue;
		WallpaperPalette.secondaryHue = secondaryHue;
		chroma = newChroma;
		light = newLight;
		colors = buildColorRamp();
		version++;
		return true;
	}

	/**
	 * Returns the current ramp unchanged for a null or recycled bitmap, or for the same bitmap
	 * object seen last time.
	 */
	public static synchronized int[] updateFromBitmap(Bitmap bmp) {
		if (bmp == null || bmp.isRecycled()) return colors;
		if (bmp == cachedBitmap.get()) return colors;
		cachedBitmap = new WeakReference<>(bmp);
		// Marks the palette initialized, so a later initialize does not replace the bitmap-derived
		// palette.
		initialized = true;
		float[] extracted = extractPalette(bmp);
		if (extracted != null) {
			// The fourth value, the tone, becomes the light level.
			applyPalette(extracted[0], extracted[1], extracted[2], extracted[3]);
		}
		return colors;
	}

	public static synchronized int getVersion() { return version; }

	public static synchronized int primaryColor() {
		// Chroma under 0.15 gives a muted tint with saturation 0.22. Otherwise saturation is 0.8
		// times (chroma + 0.3, capped at 1), with a floor of 0.6; e.g. chroma 0.85 gives 0.8.
		float s = chroma < 0.15f ? 0.22f : Math.max(0.60f, Math.min(1f, chroma + 0.3f) * 0.8f);
		float value = chroma < 0.15f ? 0.80f : 0.95f;
		return hsvToColor(primaryHue, s, value);
	}

	public static synchronized int secondaryColor() {
		float s = chroma < 0.15f ? 0.20f : Math.max(0.55f, Math.min(1f, chroma + 0.3f) * 0.75f);
		float value = chroma < 0.15f ? 0.86f : 0.95f;
		return hsvToColor(secondaryHue, s, value);
	}

	public static synchronized int primaryTranslucentColor() {
		return withAlpha(hsvToColor(primaryHue, adjustedLightness(0.75f), 0.4f), 162);
	}

	public static synchronized int secondaryTranslucentColor() {
		return withAlpha(hsvToColor(secondaryHue, adjustedLightness(0.68f), 0.46f), 168);
	}

	public static synchronized int primarySurfaceColor() {
		float saturation = chroma < 0.15f ? 0.06f : 0.50f;
		return hsvToColor(primaryHue, saturation, 1f);
	}

	public static synchronized int secondarySurfaceColor() {
		float saturation = chroma < 0.15f ? 0.06f : 0.45f;
		return hsvToColor(secondaryHue, saturation, 1f);
	}

	/**
	 * Returns null once the bitmap has been reclaimed or recycled.
	 */
	public static synchronized Bitmap getCachedBitmap() {
		Bitmap bitmap = (Bitmap) cachedBitmap.get();
		return bitmap != null && !bitmap.isRecycled() ? bitmap : null;
	}

	public static synchronized int primaryNeutralColor() {
		return hsvToColor(primaryHue, adjustedLightness(0.70f), 0.20f);
	}

	public static synchronized int secondaryNeutralColor() {
		return hsvToColor(secondaryHue, adjustedLightness(0.62f), 0.30f);
	}

	public static synchronized int primaryTextColor() {
		float s = chroma < 0.15f ? 0.10f : 0.42f;
		return hsvToColor(primaryHue, s, 1f);
	}

	public static synchronized int primaryContainerColor() {
		return withAlpha(hsvToColor(primaryHue, adjustedLightness(0.72f), 0.44f), 0x99);
	}

	public static synchronized int secondaryContainerColor() {
		return withAlpha(hsvToColor(secondaryHue, adjustedLightness(0.64f), 0.50f), 0xA0);
	}

	public static int colorWithContrast(int fill) {
		// Mode 3 uses a fixed alpha; mode 2 targets full brightness instead of the light level.
		if (mode == 3) {
			return withAlpha(primaryNeutralColor(), 240);
		}
		// fillLum is the backdrop luminance that the partly transparent fill would need for the
		// blend to reach 0.45. Alpha then spans from the container's luminance up to maxAlpha.
		// E.g. a fill with alpha 0.5 and luminance 0.3 gives fillLum 0.6; with maxAlpha 1 and
		// container 0.1, alpha is 0.4 / 0.9, about 0.444, so 113.
		float maxAlpha = mode == 2 ? 1f : light;
		float container = luminance(primaryNeutralColor());
		float fillSource = Color.alpha(fill) / 255f;
		float fillLum = (0.45f - luminance(fill) * fillSource) / (1f - fillSource);
		float alpha = maxAlpha <= fillLum || maxAlpha <= container
				? 0f : (maxAlpha - fillLum) / (maxAlpha - container);
		// 0.9411765 is 240/255, the same cap as the fixed alpha in mode 3.
		alpha = Math.max(0f, Math.min(0.9411765f, alpha));
		return withAlpha(primaryNeutralColor(), Math.round(alpha * 255f));
	}
}
