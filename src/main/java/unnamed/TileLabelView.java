/*
 * Launcher tile view that shows an item's icon above a one-line label, with a theme-dependent
 * background, a count badge and an animatable folder plate. bind() is the entry point. It resets
 * per-item animation state when the item changes, then sets text, accessibility description, icon,
 * padding, background and badge data, and starts labelAnimator when an already bound item gains
 * its first badge. onDraw paints the plate, then the standard text and icon, then the badge using
 * labelAlpha. A font path read from shared preferences is loaded once per path into a static
 * Typeface, which every instance then reuses.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.real.launcher.wp.ten.R;

import java.io.File;

public final class TileLabelView extends AppCompatTextView {

    /**
     * Path that cachedTypeface was last loaded from. Both statics are only touched inside the
     * class-level lock in the constructor.
     */
    public static String appliedFontPath;
    public static Typeface cachedTypeface;
    /**
     * Copied from the item in bind; zero or below means onDraw returns before drawing a badge.
     */
    public int badgeCount;
    public int badgeFlags;
    public Bitmap iconBitmap;
    /**
     * Runs 0 to 1 over 460 ms when a badge first appears. It is cancelled on item change and on
     * detach.
     */
    public ValueAnimator labelAnimator;
    public ValueAnimator platePlateAnimator;
    /**
     * Starts at -1 so it never equals the flags before the first draw. onWindowFocusChanged
     * compares it with BadgeConfig.defaultFlags to redraw when the flags changed since the last
     * draw.
     */
    public int lastDrawFlags = -1;
    public final float density;
    public FolderItem item;
    public final RectF plateBounds = new RectF();
    public final BadgeDrawer badgeRenderer;
    /**
     * Passed to the badge renderer, floored at 0 in onDraw.
     */
    public float labelAlpha = 1f;
    /**
     * Plate paints are created lazily on the first draw that needs a plate.
     */
    public Paint platePaint;
    public Paint rimPaint;
    /**
     * 0 hides the plate; values above 1 are clamped to 1 for size and alpha.
     */
    public float plateProgress;
    public boolean themedIcon;

    public TileLabelView(Context context) {
        super(context, null);
        density = context.getResources().getDisplayMetrics().density;
        badgeRenderer = new BadgeDrawer(context);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setSingleLine(false);
        // One line with a trailing ellipsis, even though setSingleLine(false) keeps multi-line
        // layout enabled.
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setIncludeFontPadding(false);
        setTextColor(Color.WHITE);
        // dp rounds, so at density 2.625 this is round(5.25) = 5 px.
        float shadowRadius = dp(2);
        float shadowDx = 0f;
        float shadowDy = dp(1);
        // The shadow is black at alpha 0x99, that is 153 of 255.
        setShadowLayer(shadowRadius, shadowDx, shadowDy, 0x99000000);
        Typeface customFont = null;
        // The lock covers the static font cache, because views may be constructed on several
        // threads while sharing it.
        synchronized (TileLabelView.class) {
            String fontPath = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                    .getString("applied_font_path", null);
            if (fontPath != null && !fontPath.isEmpty()) {
                // The file is read only when the path changed. A missing file or a load failure
                // caches null under that path, so the same path is not retried until the
                // preference changes.
                if (!fontPath.equals(appliedFontPath)) {
                    appliedFontPath = fontPath;
                    try {
                        cachedTypeface = new File(fontPath).exists()
                                ? Typeface.createFromFile(fontPath) : null;
                    } catch (Exception e) {
                        cachedTypeface = null;
                    }
                }
                customFont = cachedTypeface;
            } else {
                // An absent or empty preference clears the cache, so a later font choice is loaded
                // afresh.
                appliedFontPath = null;
                cachedTypeface = null;
            }
        }
        // With no custom font the default typeface from the theme stays in place.
        if (customFont != null) {
            setTypeface(customFont);
        }
        setClickable(true);
        setLongClickable(true);
        setFocusable(true);
    }

    /**
     * Returns the grid icon size, scaled 1.5 only when both spans exceed 1. With iconSize 48, a
     * 2x2 tile gets 72 and a 2x1 tile stays 48.
     */
    public static int computeIconSize(FolderItem item, GridSpec spec) {
        int rowSpan = item.cell.rowSpan;
        int cellSpan = item.cell.colSpan;
        boolean bigTile = rowSpan > 1 && cellSpan > 1;
        float sizeMultiplier = bigTile ? 1.5f : 1f;
        return Math.round(spec.iconSize * sizeMultiplier);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Reports itself to accessibility as a plain View rather than a text view.
        return View.class.getName();
    }

    public FolderItem getItem() {
        return item;
    }

    public final void bind(FolderItem newItem, GridSpec spec, boolean themed) {
        // The plate animation and its progress are reset only when a different item object
        // arrives; rebinding the same item keeps the plate state.
        if (newItem != item) {
            if (platePlateAnimator != null) {
                platePlateAnimator.cancel();
                platePlateAnimator = null;
            }
            plateProgress = 0f;
        }
        // Identity comparison, so an equal but distinct item object counts as a new item.
        boolean sameItem = item == newItem;
        if (!sameItem && labelAnimator != null) {
            labelAnimator.cancel();
            labelAnimator = null;
        }
        if (!sameItem) {
            labelAlpha = 1f;
        }
        item = newItem;
        themedIcon = themed;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, spec.textSize);
        // A floating item leaves an empty, non-interactive cell. It clears text, icon, background
        // and badge, and untracks focus. It returns before the badge logic, so no animation
        // starts.
        if (newItem.isFloating()) {
            setText(null);
            setCompoundDrawables(null, null, null, null);
            iconBitmap = null;
            setContentDescription(null);
            setBackground(null);
            badgeCount = 0;
            setClickable(false);
            setLongClickable(false);
            setFocusable(false);
            FocusTracker.track(this, null, false);
            invalidate();
            return;
        }
        setClickable(true);
        setLongClickable(true);
        setFocusable(true);
        Context ctx = getContext();
        String label;
        // customTitle must be non-null here. A non-empty custom title always wins over the item's
        // title; one specific package with no custom title shows the go_pro string instead.
        if ("computer.remove_ads".equals(newItem.packageName) && newItem.customTitle.isEmpty()) {
            label = ctx.getString(R.string.go_pro);
        } else {
            label = newItem.customTitle.isEmpty() ? newItem.title : newItem.customTitle;
        }
        // With hideText the label is still used below for the content description.
        setText(spec.hideText ? null : label);
        String a11y;
        if (label == null) {
            a11y = null;
        } else {
            int itemType = newItem.type;
            // Item types 4 and 5 are announced as folders; other items add their badge count when
            // it is positive.
            boolean isFolder = itemType == 4 || itemType == 5;
            if (isFolder) {
                a11y = getContext().getString(R.string.a11y_folder) + ", " + label;
            } else if (newItem.badgeCount > 0) {
                a11y = label + ", " + newItem.badgeCount;
            } else {
                a11y = label;
            }
        }
        setContentDescription(a11y);
        // A recycled bitmap is treated like no icon, so a dead bitmap is never installed as a
        // drawable.
        if (newItem.icon != null && !newItem.icon.isRecycled()) {
            iconBitmap = newItem.icon;
            int iconPixels = computeIconSize(newItem, spec);
            Drawable iconDrawable;
            if (themedIcon && LauncherPrefs.isAuroraGlass(getContext())) {
                iconDrawable = new ScaledBitmapDrawable(newItem.icon, iconPixels);
            } else {
                iconDrawable = new BitmapDrawable(getResources(), newItem.icon);
            }
            // setCompoundDrawables uses each drawable's current bounds, so the square bounds must
            // be set first.
            iconDrawable.setBounds(0, 0, iconPixels, iconPixels);
            setCompoundDrawables(null, iconDrawable, null, null);
            setCompoundDrawablePadding(dp(4));
        } else {
            setCompoundDrawables(null, null, null, null);
            iconBitmap = null;
        }
        int rowCount;
        int pixelSize;
        // Icon-only single-cell tiles centre the icon vertically, using the tile width as the
        // span. With cellWidth 100, colSpan 1 and icon 48, the top padding is (100 - 48) / 2 = 26.
        if (spec.hideText && newItem.cell.rowSpan <= 1 && newItem.cell.colSpan <= 1) {
            rowCount = Math.max(1, newItem.cell.colSpan);
            pixelSize = spec.cellWidth * rowCount + (rowCount - 1) * spec.gap;
            int iconPx = computeIconSize(newItem, spec);
            setPadding(0, Math.max(0, (pixelSize - iconPx) / 2), 0, 0);
        } else {
            int lineHeight = getPaint().getFontMetricsInt(null);
            rowCount = Math.max(1, newItem.cell.rowSpan);
            // Tile height covers every spanned row plus the gaps between them; for rowSpan 2,
            // cellHeight 100 and gap 8 that is 208.
            int cellHeight = spec.cellHeight * rowCount + (rowCount - 1) * spec.gap;
            int cellWidth = Math.max(1, newItem.cell.colSpan);
            pixelSize = spec.cellWidth * cellWidth + (cellWidth - 1) * spec.gap;
            int iconSize = computeIconSize(newItem, spec);
            int lineCount;
            if (label == null || label.length() == 0) {
                lineCount = 1;
            } else {
                if (cellHeight > 0) {
                    // Lays out the label at a width equal to cellHeight and capped at
                    // getMaxLines() to count its lines. With the one-line limit set in the
                    // constructor the count stays at 1.
                    StaticLayout measureLayout = StaticLayout.Builder.obtain(label, 0,
                            label.length(), getPaint(), cellHeight)
                            .setMaxLines(getMaxLines())
                            .setEllipsize(TextUtils.TruncateAt.END)
                            .build();
                    lineCount = Math.max(1, measureLayout.getLineCount());
                } else {
                    lineCount = 1;
                }
            }
            int labelHeight = lineCount * lineHeight;
            boolean singleCellTile = newItem.cell.rowSpan <= 1 && newItem.cell.colSpan <= 1;
            // getCompoundDrawablePadding reflects the 4 dp set above only when an icon was
            // installed; otherwise it is whatever padding was set before.
            int totalContentHeight = iconSize + getCompoundDrawablePadding() + labelHeight + spec.bottomPadding;
            int availableHeight = cellHeight - totalContentHeight;
            // Single cells use the fixed top padding. Larger tiles centre the content, but never
            // above spec.topPadding.
            int topPadding = singleCellTile ? spec.topPadding : Math.max(spec.topPadding, (availableHeight / 2));
            // When the padding would exceed the free space it shrinks to that space, but never
            // below dp(2). For example, available height -5 gives dp(2).
            setPadding(0, topPadding > availableHeight ? Math.max(dp(2), availableHeight) : topPadding, 0, spec.bottomPadding);
        }
        // Unthemed tiles have no background and white text, whatever the item's colour.
        if (!themedIcon) {
            setBackground(null);
            setTextColor(Color.WHITE);
        } else {
            ThemeConfig theme = ThemeManager.loadTheme(getContext());
            if (theme.isThemed()) {
                String tileKey = theme.key();
                String normalized = TileDrawables.normalize(tileKey);
                // Both themed variants use a black base and an 8 dp radius, keyed by the
                // normalised theme key rather than the item's colour key.
                if (LauncherPrefs.isGlassTilesEnabled(getContext())) {
                    int baseColor = 0xFF000000;
                    float radius = dp(8);
                    setBackground(new TileBaseView(this, normalized, baseColor, radius));
                } else {
                    setBackground(TileDrawables.create(dp(8), 0xFF000000, normalized));
                }
                // The text colour follows the theme's useDarkText flag.
                setTextColor(theme.useDarkText ? DisplaySettings.primaryTextColor(theme)
                        : DisplaySettings.secondaryTextColor(theme));
            } else {
                setTextColor(Color.WHITE);
                // Without a theme, aurora glass uses an accent drawable with a 16 dp radius sized
                // from the item's cell. Otherwise the tile_color resource is used with the item's
                // own colorKey.
                if (LauncherPrefs.isAuroraGlass(getContext())) {
                    setBackground(new AccentTileDrawable(this, newItem.cell, dp(16)));
                } else {
                    int color = getContext().getColor(R.color.tile_color);
                    if (LauncherPrefs.isGlassTilesEnabled(getContext())) {
                        setBackground(new TileBaseView(this, newItem.colorKey, color, dp(8)));
                    } else {
                        setBackground(TileDrawables.create(dp(8), color, newItem.colorKey));
                    }
                }
            }
        }
        boolean newBadges = newItem.badgeCount > 0;
        // Badges are animated in only when an already bound item gets its first badge
        boolean animateBadges = sameItem && (badgeCount <= 0) && newBadges;
        badgeCount = newItem.badgeCount;
        badgeFlags = newItem.badgeColor;
        // isShown skips the animation for views not currently visible. Any running badge animator
        // is replaced, and labelAlpha restarts at 1.
        if (animateBadges && isShown()) {
            if (labelAnimator != null) {
                labelAnimator.cancel();
                labelAnimator = null;
            }
            labelAlpha = 1f;
            labelAnimator = ValueAnimator.ofFloat(0f, 1f);
            labelAnimator.setDuration(460L);
            labelAnimator.setInterpolator(Interpolators.decelerate);
            labelAnimator.addUpdateListener(new AnimUpdateListener(this, (byte) 0));
            labelAnimator.start();
        }
        // Focus tracking is registered with the item's package and the window's current focus.
        FocusTracker.track(this, newItem.packageName, hasWindowFocus());
        invalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancelling here stops the badge animator from running after the view leaves the window,
        // and labelAlpha returns to fully opaque.
        if (labelAnimator != null) {
            labelAnimator.cancel();
            labelAnimator = null;
        }
        labelAlpha = 1f;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // A bitmap recycled after bind is dropped before super.onDraw would draw it, since drawing
        // a recycled bitmap throws.
        if (iconBitmap != null && iconBitmap.isRecycled()) {
            iconBitmap = null;
            setCompoundDrawables(null, null, null, null);
        }
        // The plate is drawn only while plateProgress is positive.
        if (!(plateProgress <= 0f)) {
            if (platePaint == null || rimPaint == null) {
                platePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                platePaint.setColor(getContext().getColor(R.color.home_folder_plate_fill));
                rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                rimPaint.setStyle(Paint.Style.STROKE);
                float density = getResources().getDisplayMetrics().density;
                rimPaint.setStrokeWidth(Math.max(1f, density));
                rimPaint.setColor(getContext().getColor(R.color.home_folder_plate_rim));
            }
            float progress = Math.min(1f, plateProgress);
            // The plate grows from 90% to 100% of the inset view size. With width 200 px, density
            // 2 (inset 8) and progress 0.5, the scale is 0.95 and the plate width is 192 * 0.95 =
            // 182.4.
            float scale = 0.9f + 0.1f * progress;
            float density = getResources().getDisplayMetrics().density;
            float inset = 2f * density * 2f;
            float scaledWidth = (getWidth() - inset) * scale;
            float scaledHeight = (getHeight() - inset) * scale;
            float viewCenterX = getScrollX() + getWidth() / 2f;
            float viewCenterY = getScrollY() + getHeight() / 2f;
            float halfScaledWidth = scaledWidth / 2f;
            float halfScaledHeight = scaledHeight / 2f;
            plateBounds.set(
                    viewCenterX - halfScaledWidth,
                    viewCenterY - halfScaledHeight,
                    viewCenterX + halfScaledWidth,
                    viewCenterY + halfScaledHeight);
            float corner = getResources().getDimension(R.dimen.home_folder_plate_corner);
            // Each paint's alpha is its resource alpha times progress. For fill alpha 200 at
            // progress 0.5: progressAlpha = round(127.5) = 128, and 200 * 128 / 255 rounds to 100.
            int progressAlpha = Math.round(Math.max(0f, Math.min(1f, plateProgress)) * 255f);
            float fillAlpha = Color.alpha(getContext().getColor(R.color.home_folder_plate_fill)) * progressAlpha;
            float rimAlpha = Color.alpha(getContext().getColor(R.color.home_folder_plate_rim)) * progressAlpha;
            platePaint.setAlpha(Math.round(fillAlpha / 255f));
            rimPaint.setAlpha(Math.round(rimAlpha / 255f));
            canvas.drawRoundRect(plateBounds, corner, corner, platePaint);
            canvas.drawRoundRect(plateBounds, corner, corner, rimPaint);
        }
        super.onDraw(canvas);
        // Records the badge flags in effect at this draw for the focus-change check.
        lastDrawFlags = BadgeConfig.defaultFlags;
        if (badgeCount <= 0) {
            return;
        }
        Context context = getContext();
        // The badge centre sits 55 dp right and 20 dp down from the scrolled origin; the right
        // edge is passed so the renderer knows the view's limit.
        float centerX = getScrollX() + dp(55);
        float centerY = getScrollY() + dp(20);
        float rightEdge = getScrollX() + getWidth();
        int count = badgeCount;
        int flags = badgeFlags;
        float alpha = Math.max(0f, labelAlpha);
        badgeRenderer.drawBadge(canvas, context,
                centerX,
                centerY,
                rightEdge,
                count,
                flags, alpha);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Floating or unbound items are not tracked.
        if (item != null && !item.isFloating()) {
            FocusTracker.track(this, item.packageName, hasFocus);
        }
        // Redraws only when focus is gained, a badge is shown and the global flags changed since
        // the last draw.
        boolean shouldRedraw = hasFocus && badgeCount > 0 && lastDrawFlags != BadgeConfig.defaultFlags;
        if (shouldRedraw) {
            invalidate();
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel using the density read at construction.
     */
    public final int dp(int dp) {
        return Math.round(dp * density);
    }

    @Override
    public final boolean performLongClick() {
        if (item != null) {
            // Clears the tracker's global key only when it belongs to this item's package, then
            // releases this view from the tracker.
            if (item.packageName != null && item.packageName.equals(FocusTracker.trackedKey)) {
                FocusTracker.trackedKey = null;
            }
            FocusTracker.release(this);
        }
        return super.performLongClick();
    }

    /**
     * Starts from the current progress, so reversing midway does not jump. It fades in over 220 ms
     * and out over 160 ms.
     */
    public void setFolderPlate(boolean active) {
        if (platePlateAnimator != null) {
            platePlateAnimator.cancel();
        }
        float start = plateProgress;
        float end = active ? 1f : 0f;
        platePlateAnimator = ValueAnimator.ofFloat(start, end);
        platePlateAnimator.setDuration(active ? 220L : 160L);
        platePlateAnimator.setInterpolator(new DecelerateInterpolator(2f));
        platePlateAnimator.addUpdateListener(new AnimUpdateListener(this, (byte) 1));
        platePlateAnimator.start();
    }

    public void setLabelVisible(boolean visible) {
        // Changes the whole view's alpha, so the icon, plate and badge hide along with the text.
        setAlpha(visible ? 1f : 0f);
    }

    @Override
    public void setPressed(boolean pressed) {
        boolean wasPressed = isPressed();
        super.setPressed(pressed);
        // Scaling runs only on a real change of pressed state: down to 0.9 over 110 ms, then back
        // to 1 over 340 ms.
        if (wasPressed != pressed) {
            if (pressed) {
                float delay = 0;
                animate().setStartDelay((long) delay)
                        .scaleX(0.9f).scaleY(0.9f)
                        .setDuration(110)
                        .setInterpolator(Interpolators.standard)
                        .start();
            } else {
                float delay = 0;
                animate().setStartDelay((long) delay)
                        .scaleX(1f).scaleY(1f)
                        .setDuration(340)
                        .setInterpolator(Interpolators.decelerate)
                        .start();
            }
        }
    }
}
