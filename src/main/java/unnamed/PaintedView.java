/*
 * One View class serves three uses told apart by a mode byte. The two Object fields hold Paints in
 * the drawing modes, and in mode 2 the watched container and a colour holder. The ToolActivity
 * constructor builds the paints, and the three-argument constructor fixes mode 2.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

// Two drawing jobs and one colour tracker under one class, picked by `mode`:
// 1 — the recorder's level bars (primary = live bars, secondary = paused bars),
// 2 — passes the container's background colour to the holder's listeners
//     on configuration changes,
// any other — a ring with four arms (primary = dark outline, secondary = white stroke).
public final class PaintedView extends View {
	/**
	 * onDraw draws only for modes 0 and 1, and onConfigurationChanged acts only for mode 2.
	 */
	public final byte mode;
	public final Object primary;
	public final Object secondary;

	public PaintedView(ToolActivity ctx, byte mode) {
		super(ctx);
		this.mode = mode;
		switch (mode) {
			case 1: {
				Paint p1 = new Paint(Paint.ANTI_ALIAS_FLAG);
				primary = p1;
				Paint p2 = new Paint(Paint.ANTI_ALIAS_FLAG);
				secondary = p2;
				p1.setColor(0xFFD81B60);
				p1.setStrokeCap(Paint.Cap.ROUND);
				// Paused bars use the secondary text colour at alpha 85 out of 255, about one
				// third opacity.
				p2.setColor(ColorUtils.setAlphaComponent(ctx.getColor(R.color.tg_text_secondary), 85));
				p2.setStrokeCap(Paint.Cap.ROUND);
				break;
			}
			default: {
				Paint p1 = new Paint(Paint.ANTI_ALIAS_FLAG);
				primary = p1;
				Paint p2 = new Paint(Paint.ANTI_ALIAS_FLAG);
				secondary = p2;
				p1.setStyle(Paint.Style.STROKE);
				// The dark outline is twice as wide as the white stroke and is drawn first at the
				// same radius, which leaves a 1 dp dark margin on each side of the white line.
				p1.setStrokeWidth(ViewFactory2.dp(4, ctx));
				p1.setColor(0x99000000);
				p2.setStyle(Paint.Style.STROKE);
				p2.setStrokeWidth(ViewFactory2.dp(2, ctx));
				p2.setColor(0xFFFFFFFF);
			}
		}
	}

	public PaintedView(BackgroundColorHolder holder, Context ctx, ViewGroup target) {
		super(ctx);
		this.mode = 2;
		this.secondary = holder;
		this.primary = target;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		switch (mode) {
			case 2: {
				BackgroundColorHolder holder = (BackgroundColorHolder) secondary;
				ArrayList<BackgroundColorListener> rl = holder.listeners;
				Drawable bg = ((ViewGroup) primary).getBackground();
				// A background that is not a ColorDrawable, or no background at all, counts as
				// transparent.
				int color = bg instanceof ColorDrawable ? ((ColorDrawable) bg).getColor() : Color.TRANSPARENT;
				if (holder.color != color) {
					holder.color = color;
					// Listeners are notified only when the colour actually changes, iterating from
					// the end of the list.
					for (int i1 = rl.size() - 1; i1 >= 0; i1--) {
						rl.get(i1).onColorChanged(color);
					}
				}
				break;
			}
			default: {
				super.onConfigurationChanged(newConfig);
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		switch (mode) {
			case 0: {
				// lw is the ring radius of 14 dp, and each arm runs 10 dp outward from the ring's
				// edge. At density 2, the left arm spans from 48 to 28 px left of centre.
				float lw = ViewFactory2.dp(14, getContext());
				float cx = getWidth() / 2f;
				float cy = getHeight() / 2f;
				float arm = ViewFactory2.dp(10, getContext());
				canvas.drawCircle(cx, cy, lw, (Paint) primary);
				canvas.drawCircle(cx, cy, lw, (Paint) secondary);
				canvas.drawLine(cx - lw - arm, cy, cx - lw, cy, (Paint) secondary);
				canvas.drawLine(cx + lw, cy, cx + lw + arm, cy, (Paint) secondary);
				canvas.drawLine(cx, cy - lw - arm, cx, cy - lw, (Paint) secondary);
				canvas.drawLine(cx, cy + lw, cx, cy + lw + arm, (Paint) secondary);
				break;
			}
			case 1: {
				AmplitudeSampler m = VoiceRecorderScreen.sampler;
				float den = getResources().getDisplayMetrics().density;
				float bar = 4f * den;
				// There is one bar per 4 dp of width, capped at 160: 300 px at density 2 gives 37
				// bars.
				int bars = Math.min(160, (int) (getWidth() / bar));
				float mid = getHeight() / 2f;
				Paint hot = (Paint) primary;
				hot.setStrokeWidth(2.4f * den);
				Paint calm = (Paint) secondary;
				calm.setStrokeWidth(2.4f * den);
				// Newest sample on the right; the sampler keeps a ring of 160 levels
				for (int i = 0; i < bars; i++) {
					float x = getWidth() - (i + 0.5f) * bar;
					// The index counts back from position - 1, and the double modulo keeps it in
					// 0..159 when the difference is negative. For example, position 0 and i 0 give
					// (-1 % 160 + 160) % 160 = 159. With no sampler, every level is 0.
					float a = m != null ? m.levels[(((m.position - 1 - i) % 160) + 160) % 160] : 0f;
					// The half-length scales the level by half the height minus 1 dp, with a 1.5
					// dp floor so that silent slots still show a short bar.
					float len = Math.max(1.5f * den, a * (getHeight() / 2f - den));
					float y = mid - len;
					// All bars use the paused paint when there is no sampler or it is paused.
					canvas.drawLine(x, y, x, mid + len, m == null || m.paused ? calm : hot);
				}
				break;
			}
			default: {
				super.onDraw(canvas);
			}
		}
	}
}
