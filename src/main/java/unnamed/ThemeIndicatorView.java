/*
 * Draws one of four small indicators, and the constructor fixes which one through mode. Modes 0 to
 * 2 paint a pill-shaped track with paint, then a pill-shaped fill with drawer whose length is the
 * view width times scale. Mode 3 instead centers a row of three rounded squares, each carrying a
 * badge drawn by a BadgeDrawer. Since drawer is a Paint in modes 0 to 2 but a BadgeDrawer in mode
 * 3, and scale is a fill fraction in the first three but a display density in the last, onDraw
 * casts and reads both according to mode.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

public final class ThemeIndicatorView extends View {
    public final byte mode;

    /**
     * Mode 3: scale holds the display density, so the badge row is sized in pixels.
     */
    public ThemeIndicatorView(ContextThemeWrapper themedContext) {
        super(themedContext);
        mode = 3;
        bounds = new RectF();
        drawer = new BadgeDrawer(themedContext);
        scale = themedContext.getResources().getDisplayMetrics().density;
    }

    public static final int[] dotColors = {-1754827, -291840, -8604862, -13730510};
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Object drawer;
    public final RectF bounds;
    public float scale;
    
    /**
     * Mode 2: fillFraction becomes the fill amount, and drawer gets a fixed fill color.
     */
    public ThemeIndicatorView(float fillFraction, Context context) {
        super(context);
        mode = 2;
        drawer = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
        this.scale = fillFraction;
        paint.setColor(context.getColor(R.color.tg_sheet_cell));
        ReminderType reminder = ReminderType.LEVEL;
        ((Paint) drawer).setColor(-16746133);
    }

    /**
     * Mode 0: the track uses the secondary text color at alpha 51 out of 255; scale is not set
     * here and stays 0 until it is assigned.
     */
    public ThemeIndicatorView(ToolActivity activity) {
        super(activity);
        mode = 0;
        drawer = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
        paint.setColor(ColorUtils.setAlphaComponent(activity.getColor(R.color.tg_text_secondary), 51));
    }

    public ThemeIndicatorView(Context context) {
        super(context);
        mode=1;
        drawer = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
        paint.setColor(context.getColor(R.color.tg_sheet_cell));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Object drawerRef;
        byte currentMode = mode;
        RectF rect;
        Paint base;
        drawerRef = drawer;
        rect = bounds;
        base = paint;
        switch (currentMode) {
            case 0:
                float radius = getHeight() / 2.0f;
                rect.set(0.0f, 0.0f, getWidth(), getHeight());
                canvas.drawRoundRect(rect, radius, radius, base);
                // The fill is never narrower than the view height, so even at scale 0 a full
                // circle is drawn at the start of the track.
                rect.right = (float) Math.max(getHeight(), getWidth() * scale);
                
                canvas.drawRoundRect(rect, radius, radius, (Paint) drawerRef);
                break;
            case 1:
                float height = getHeight();
                rect.set(0.0f, 0.0f, getWidth(), height);
                float radiusHalf = height / 2.0f;
                canvas.drawRoundRect(rect, radiusHalf, radiusHalf, base);
                // Scale is clamped to the range 0 to 1, and a zero fill is skipped. For example,
                // width 200, height 12 and scale 0.3 give a 60 px fill, while scale 0.02 gives 4
                // px, which is widened to 12 so the rounded ends stay whole.
                float progressWidth = getWidth() * Math.max(0.0f, Math.min(1.0f, scale));
                if (progressWidth > 0.0f) {
                    rect.set(0.0f, 0.0f, Math.max(height, progressWidth), height);
                    canvas.drawRoundRect(rect, radiusHalf, radiusHalf, (Paint) drawerRef);
                }
                break;
            case 2:
                float radius2 = getHeight() / 2.0f;
                rect.set(0.0f, 0.0f, getWidth(), getHeight());
                canvas.drawRoundRect(rect, radius2, radius2, base);
                float scaled = scale;
                // Unlike mode 1, the fraction is not clamped here; the fill is only skipped when
                // the fraction is zero or negative.
                if (scaled > 0.0f) {
                    // We draw over the "off" state with the "on" state to create a progress effect
                    rect.set(0.0f, 0.0f, Math.max(getHeight(), getWidth() * scaled), getHeight());
                    canvas.drawRoundRect(rect, radius2, radius2, (Paint) drawerRef);
                }
                break;
            default:
                float scale;
                float startX;
                float startY;
                float left;
                super.onDraw(canvas);

                scale = this.scale;

                // Squares are 48 units with 28-unit gaps, all multiplied by the density. At
                // density 2 the row is 3×96 + 2×56 = 400 px, so in a 500 px view it starts at 50
                // and the squares begin at 50, 202 and 354. The row is centered vertically and
                // then moved 4 units down.
                float badgeSize = 48.0f * scale;
                float innerGap = 28.0f * scale;
                float totalWidth = badgeSize * 3;
                totalWidth = totalWidth + 2 * innerGap;
                left = (getWidth() - totalWidth) / 2f;
                startX = left;
                startY = (getHeight() - badgeSize) / 2f + 4.0f * scale;

                // Draw three rounded square badges, each with a badge drawn at its top-right corner
                int[] badgeCenter = {1, 7, 120};
                int[] badgeColor = {-10720320, -14244198, -1086464};
                int[] symbolColor = {-30080, -10929, -8333057};

                for (int i = 0; i < 3; i++) {
                    base.setColor(badgeColor[i]);
                    rect.set(startX, startY, startX + badgeSize, startY + badgeSize);
                    float cornerRadius = 12.0f * scale;
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, base);
                    BadgeDrawer badgeDrawer = (BadgeDrawer) drawerRef;
                    // The first two coordinates passed lie 2 density units inside the square's
                    // top-right corner; the third reaches halfway into the following gap.
                    badgeDrawer.drawBadge(canvas, getContext(), rect.right - 2.0f * scale, rect.top + 2.0f * scale, rect.right + innerGap / 2.0f, badgeCenter[i], symbolColor[i], 1.0f);

                    startX += badgeSize + innerGap;
                }
                break;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (mode) {
            case 1:
                // Mode 1 keeps the offered width but fixes its height at 12 dp whatever the height
                // spec says; the other modes use View's default measuring.
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), ViewFactory2.dpToPx(12.0f, getContext()));
                return;
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
        }
    }
}
