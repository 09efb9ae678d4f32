/*
 * Custom view that draws one of two things, chosen by kind, which the constructor sets. Kind 1
 * draws a rounded filter preview with its name and a selection outline. Kind 0 draws an animated
 * glyph chosen by index plus a count badge. The Object fields data, label, thumbPaint and
 * accentPaint hold different types in each kind, so the casts in onDraw rely on which constructor
 * ran. Kind 0 keeps asking for redraws while its controller is running.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

public final class TileView extends View {

	/**
	 * 1 for filter tiles and 0 for tool glyphs; onDraw sends every value other than 0 down the
	 * tile branch.
	 */
	public final byte kind;
	/**
	 * The FilterPicker in tile mode, or the Paint used for the count text in tool mode.
	 */
	public final Object data;
	/**
	 * The tile's name string in tile mode, or the ToolController in tool mode.
	 */
	public final Object label;
	public final Paint iconPaint, labelPaint, selectionPaint;
	// In tile mode these hold the scaled bitmap bounds and the bitmap matrix.
	public final Object thumbPaint;
	/**
	 * In tool mode, the round-capped stroke Paint for the eye outline.
	 */
	public final Object accentPaint;
	public final Path path = new Path();
	public final RectF rect = new RectF();

	/**
	 * Filter number in tile mode, compared with the picker's selectedIndex; in tool mode it picks
	 * the glyph.
	 */
	public int index;

	public TileView(Context ctx, FilterPicker tile, int i) {
		super(ctx);
		this.kind = 1;
		thumbPaint = new RectF();
		accentPaint = new Matrix();
		this.data = tile;
		this.index = i;
		// Both NAMES and colorMatrix are indexed by i, so i must be a valid filter number.
		this.label = ctx.getString(FilterPicker.NAMES[i]);
		setContentDescription((CharSequence) label);
		iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		// The filter's own colour matrix is applied to the shared preview, so each tile shows its
		// own effect.
		iconPaint.setColorFilter(new ColorMatrixColorFilter(FilterPicker.colorMatrix(i)));
		labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setTextSize(Utils.dp(12, ctx));
		labelPaint.setTextAlign(Paint.Align.CENTER);
		labelPaint.setColor(ctx.getColor(R.color.tg_text_primary));
		selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		selectionPaint.setStyle(Paint.Style.STROKE);
		selectionPaint.setStrokeWidth(Utils.dp(3, ctx));
		selectionPaint.setColor(ctx.getColor(R.color.tg_accent));
		setClickable(true);
	}

	public TileView(ToolController activity, ToolActivity theme) {
		super(theme);
		kind = 0;
		label = activity;
		iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		data = new Paint(Paint.ANTI_ALIAS_FLAG);
		thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ToolKind defaultKind = ToolKind.LEVEL;
		iconPaint.setStyle(Paint.Style.STROKE);
		iconPaint.setStrokeWidth(Utils.dp(2, theme));
		iconPaint.setColor(0xFF26A69A);
		labelPaint.setColor(0xFF26A69A);
		selectionPaint.setStyle(Paint.Style.STROKE);
		selectionPaint.setStrokeWidth(Utils.dp(1.5f, theme));
		selectionPaint.setColor(theme.getColor(R.color.tg_sheet_cell));
		((Paint) data).setTextAlign(Paint.Align.CENTER);
		((Paint) data).setFakeBoldText(true);
		((Paint) data).setColor(theme.getColor(R.color.tg_text_primary));
		((Paint) thumbPaint).setColor(0x3326A69A);
		((Paint) accentPaint).setStyle(Paint.Style.STROKE);
		((Paint) accentPaint).setStrokeCap(Paint.Cap.ROUND);
		((Paint) accentPaint).setStrokeWidth(Utils.dp(3, theme));
		((Paint) accentPaint).setColor(0xFF26A69A);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		switch (kind) {
			default -> {
				Matrix drawMatrix = (Matrix) accentPaint;
				RectF bounds = (RectF) thumbPaint;
				float size = getWidth();
				// Width is used for both sides, so the preview is a square inset by 4dp on each
				// edge and the label goes in the height left below it.
				rect.set(Utils.dp(4, getContext()), Utils.dp(4, getContext()),
						size - Utils.dp(4, getContext()),
						size - Utils.dp(4, getContext()));
				float radius = Utils.dp(12, getContext());
				FilterPicker tile = (FilterPicker) data;
				Bitmap icon = tile.preview;
				if (icon != null) {
					// Centre-crop: the larger scale covers the square. A 100x100 rect and a
					// 200x100 bitmap give scale 1 and a shift of -50 in x, and the clip hides the
					// overflow.
					float scale = Math.max(rect.width() / icon.getWidth(), rect.height() / icon.getHeight());
					bounds.set(0, 0, icon.getWidth() * scale, icon.getHeight() * scale);
					drawMatrix.setScale(scale, scale);
					drawMatrix.postTranslate(rect.centerX() - bounds.width() / 2f,
							rect.centerY() - bounds.height() / 2f);
					canvas.save();
					path.reset();
					path.addRoundRect(rect, radius, radius, Path.Direction.CW);
					canvas.clipPath(path);
					canvas.drawBitmap(icon, drawMatrix, iconPaint);
					canvas.restore();
				}
				if (tile.state.selectedIndex == index) {
					canvas.drawRoundRect(rect, radius, radius, selectionPaint);
				}
				float labelTop = MathUtils.centerBetween(getHeight(), size, 2f, size);
				// The baseline sits a third of the text size below labelTop, which roughly centres
				// the glyphs on that point.
				float baseline = labelPaint.getTextSize() / 3f + labelTop;
				canvas.drawText((String) label, getWidth() / 2f, baseline, labelPaint);
			}
			case 0 -> {
				Paint numberPaint = (Paint) data;
				float w = getWidth(), h = getHeight();
				float cx = w / 2f, cy = h / 2f;
				float r = Math.min(w, h) / 2f;
				ToolController activity = (ToolController) label;
				int active = activity.activeCount();
				boolean busy = active > 0;
				// Seconds since boot, wrapping every 120 s; an uptime of 125500 ms gives t = 5.5.
				float t = SystemClock.uptimeMillis() % 120_000L / 1000f;
				switch (index) {
					case 0 -> {
						// Water surface with rings spreading from its middle.
						float waterline = 0.62f * h;
						path.reset();
						path.moveTo(0f, h);
						path.lineTo(0f, 0.08f * h + waterline);
						float midX = w * 0.5f;
						path.quadTo(w * 0.25f, waterline - 0.06f * h, midX, 0.03f * h + waterline);
						float rippleY = waterline - 0.02f * h;
						path.quadTo(0.75f * w, 0.1f * h + waterline, w, rippleY);
						path.lineTo(w, h);
						path.close();
						canvas.drawPath(path, (Paint) thumbPaint);
						float maxR = Math.max(w, h) * 0.7f;
						float speed = busy ? 0.25f : 0.12f;
						for (int ring = 0; ring < 4; ring++) {
							// Rings are staggered by a quarter cycle and shrink as phase grows.
							// With t = 2 and speed 0.12, ring 0 has phase 0.24, alpha 87 and
							// radius 0.76 of maxR; alpha peaks at 120 at phase 0.5.
							float phase = (ring / 4f + t * speed) % 1f;
							float remaining = 1f - phase;
							iconPaint.setAlpha((int) (phase * 200f * remaining * 4f * 0.6f));
							canvas.drawCircle(midX, rippleY, maxR * remaining, iconPaint);
						}
						// Full alpha is restored because other glyphs leave labelPaint dimmed.
						labelPaint.setAlpha(255);
						canvas.drawCircle(midX, rippleY, Utils.dp(4, getContext()), labelPaint);
					}
					case 1 -> {
						// Eye outline that blinks during the last fifth of each period.
						float per = busy ? 1.4f : 3.0f;
						float phase = t % per / per;
						// The value stays 1 until phase 0.8, then |cos| closes the eye at 0.9 and
						// reopens it by 1.0; busy, t = 1.33 gives phase 0.95 and beat of about
						// 0.71.
						float beat = phase < 0.8f
								? 1f
								: (float) Math.abs(Math.cos((phase - 0.8f) / 0.2f * Math.PI));
						float rx = 1.3f * r;
						float ry = r * 0.55f * beat;
						path.reset();
						float left = cx - rx;
						path.moveTo(left, cy);
						float ry2 = ry * 2f;
						path.quadTo(cx, cy - ry2, rx + cx, cy);
						path.quadTo(cx, ry2 + cy, left, cy);
						canvas.drawPath(path, (Paint) accentPaint);
						// The pupil is skipped when the eye is nearly shut, so it never shows
						// outside a thin outline.
						if (beat > 0.25f) {
							canvas.save();
							canvas.clipPath(path);
							canvas.drawCircle(cx, cy, 0.32f * r, labelPaint);
							canvas.restore();
						}
					}
					case 7 -> {
						// A 6-second sine that moves alpha between 40 and 100 and the radius
						// between 0.55r and 0.7r.
						float pulse = (float) Math.sin(t * 2f * Math.PI / 6.0) * 0.5f + 0.5f;
						labelPaint.setAlpha((int) (60f * pulse + 40f));
						canvas.drawCircle(cx, cy, (pulse * 0.15f + 0.55f) * r, labelPaint);
						labelPaint.setAlpha(255);
					}
					default -> {
						// A dot moving along a track; without a track it only pulses.
						float halfW = w * 0.36f;
						float halfH = 0.36f * h;
						// One full turn every 5 s when busy and every 10 s when idle.
						double angle = t * (busy ? 0.2f : 0.1f) * 2f * Math.PI;
						float dotRadius = Utils.dp(11, getContext());
						path.reset();
						switch (index) {
							case 2 -> {
								// A square rect makes the oval a circle of radius halfH, and the
								// dot rides on it.
								rect.set(cx - halfH, cy - halfH, cx + halfH, cy + halfH);
								path.addOval(rect, Path.Direction.CW);
								cx += (float) Math.cos(angle) * halfH;
								cy += (float) Math.sin(angle) * halfH;
							}
							case 3 -> {
								// 65 points with sin θ across and sin 2θ through addScaled down;
								// point 64 repeats point 0, so the curve closes.
								for (int i = 0; i <= 64; i++) {
									double theta = i / 64.0 * 2.0 * Math.PI;
									float mx = (float) Math.sin(theta) * halfW + cx;
									float my = MathUtils.addScaled((float) Math.sin(theta * 2.0), halfH, 0.6f, cy);
									if (i == 0) {
										path.moveTo(mx, my);
									} else {
										path.lineTo(mx, my);
									}
								}
								cx += (float) Math.sin(angle) * halfW;
								// Same formula as the path, so the dot stays on the curve.
								cy = MathUtils.addScaled((float) Math.sin(angle * 2.0), halfH, 0.6f, cy);
							}
							case 4 -> {
								path.moveTo(cx - halfW, cy);
								path.lineTo(cx + halfW, cy);
								cx += (float) Math.sin(angle) * halfW;
							}
							case 5 -> {
								path.moveTo(cx, cy - halfH);
								path.lineTo(cx, cy + halfH);
								cy += (float) Math.sin(angle) * halfH;
							}
							// Indices not handled above leave the path empty, so only the dot is
							// drawn, resized through MathUtils.scaleBetween from a sine in 0..1.
							default -> dotRadius = MathUtils.scaleBetween((float) (Math.sin(angle) * 0.5 + 0.5),
									1.8f, 1.2f, dotRadius);
						}
						canvas.drawPath(path, selectionPaint);
						labelPaint.setAlpha(60);
						// A dim halo 1.8 times the dot radius sits under the solid dot.
						canvas.drawCircle(cx, cy, dotRadius * 1.8f, labelPaint);
						labelPaint.setAlpha(255);
						canvas.drawCircle(cx, cy, dotRadius, labelPaint);
					}
				}
				// The count text is 16% of the smaller side and is drawn near the top-right corner
				// only while something is active.
				numberPaint.setTextSize(Math.min(w, h) * 0.16f);
				if (busy) {
					numberPaint.setAlpha(230);
					canvas.drawText(String.valueOf(active),
							w - numberPaint.getTextSize() * 0.9f,
							numberPaint.getTextSize() * 1.05f, numberPaint);
				}
				if (activity.running) {
					// Another frame is requested only while running, so the animation stops once
					// the controller stops.
					postInvalidateOnAnimation();
				}
			}
		}
	}
}
