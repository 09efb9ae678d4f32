/*
 * Lays out a panel tile in one of three modes. In tile mode (auroraGlass, compact and a tileId all
 * set), every visible child is hidden and remembered, the content description is saved, and a
 * weighted QuickTileView fills the row; leaving tile mode undoes all of that. Compact mode uses a
 * horizontal row with density-scaled padding, and otherwise the orientation, gravity and
 * horizontal padding recorded at construction come back. setBackground keeps the caller's drawable
 * in backgroundDrawable; with auroraGlass on it shows a glass ripple instead, then refreshes the
 * tile and runs each Runnable in backgroundListeners. Clicks are refused while a parent
 * PanelGridView has blockClicks set.
 */
package com.calroro.w10launcher.panel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.DrawableFactory;
import unnamed.DrawableUtils;
import unnamed.LogoTextWatcher;
import unnamed.QuickTileView;

public class PanelTileView extends LinearLayout {
    /**
     * Only children that were visible on entering tile mode are recorded, so children already GONE
     * stay hidden when the mode is left.
     */
    public final ArrayList hiddenChildren = new ArrayList();
    public final float randomAngle = (float) (Math.random() * 360.0); // Random glow angle for this tile's glass background
    public final int baseOrientation;
    public final int baseGravity;
    public final int basePaddingStart;
    public final int basePaddingEnd;
    public String tileId;

    public Drawable backgroundDrawable;
    /**
     * Entries are run as Runnables after each setBackground call.
     */
    public ArrayList backgroundListeners;

    public TextView labelView;
    public QuickTileView tileContent;

    /**
     * Content description from before tile mode, put back when tile mode ends.
     */
    public CharSequence savedDescription;
    public boolean compact;
    public boolean auroraGlass;

    public PanelTileView(Context context) {
        this(context, null);
    }

    public PanelTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read after super so XML attributes are included; refreshLayoutMode restores these
        // outside compact and tile modes.
        this.baseOrientation = this.getOrientation();
        this.baseGravity = this.getGravity();
        this.basePaddingStart = this.getPaddingStart();
        this.basePaddingEnd = this.getPaddingEnd();
    }

    /**
     * Built in code with no XML, so the base layout is fixed as vertical and centered.
     */
    public PanelTileView(Context context, int defStyleAttr) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);
        this.baseOrientation = LinearLayout.VERTICAL;
        this.baseGravity = Gravity.CENTER;
        this.basePaddingStart = this.getPaddingStart();
        this.basePaddingEnd = this.getPaddingEnd();
    }

    @Override
    public final boolean performClick() {
        ViewParent curParent = getParent();
        if (curParent instanceof PanelGridView) {
            PanelGridView parent = (PanelGridView) curParent;
            // A blocked click returns false without calling super, so click listeners do not run.
            if (parent.blockClicks) {
                return false;
            }
        }
        return super.performClick();
    }

    public final void refreshLayoutMode() {
        final boolean shouldBeTile = auroraGlass && compact && tileId != null;
        // A non-null tileContent marks tile mode, so the switch runs only when the wanted mode
        // differs; repeated calls are harmless.
        if (shouldBeTile != (tileContent != null)) {
            ArrayList hiddenChildren = this.hiddenChildren;
            if (shouldBeTile) {
                savedDescription = getContentDescription();
                for (int i = 0; i < getChildCount(); i++) {
                    View view = getChildAt(i);
                    if (view.getVisibility() != GONE) {
                        view.setVisibility(GONE);
                        hiddenChildren.add(view);
                    }
                }
                tileContent = new QuickTileView(this, tileId);
                // Zero width with weight 1 makes the tile view take the whole horizontal row.
                addView(tileContent, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                tileContent.refreshStatus();
            } else {
                removeView(tileContent);
                tileContent = null;

                for (Object element : hiddenChildren) {
                    ((View) element).setVisibility(VISIBLE);
                }
                hiddenChildren.clear();
                setContentDescription(savedDescription);
            }
            // The glass drawable differs between tile mode and the other modes, so it is rebuilt
            // after a switch.
            applyGlassBackground();
        }
        // Orientation, gravity and padding are set on every call, not only when the mode changes,
        // so compact changes apply too.
        if (tileContent != null) {
            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.FILL);
            setPaddingRelative(0, getPaddingTop(), 0, getPaddingBottom());
        } else if (compact) {
            setOrientation(HORIZONTAL);
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // 10dp in pixels; at density 2.75 this is round(27.5) = 28 start padding and 14 end
            // padding, since integer division halves it.
            int padding = Math.round(10 * getResources().getDisplayMetrics().density);
            setPaddingRelative(padding, getPaddingTop(), padding / 2, getPaddingBottom());
        } else {
            setOrientation(baseOrientation);
            setGravity(baseGravity);
            setPaddingRelative(basePaddingStart, getPaddingTop(), basePaddingEnd, getPaddingBottom());
        }
    }

    public final void applyGlassBackground() {
        if (auroraGlass) {
            float angle = randomAngle;
            final RippleDrawable background;
            if (tileContent != null) {
                Context context = getContext();
                background = DrawableUtils.createRippleDrawable(context,
                        DrawableFactory.createGlassDrawable(context, 3, 18, angle), 18);
            } else {
                Context context = getContext();
                // The flags value depends on whether the stashed caller drawable has a visible
                // color.
                final int flags = DrawableUtils.hasVisibleColor(backgroundDrawable) ? 4 : 3;
                background = DrawableUtils.createRippleDrawable(context,
                        DrawableFactory.createGlassDrawable(context, flags, 14, angle), 14);
            }
            // super.setBackground skips the override here, so backgroundDrawable keeps the
            // caller's drawable and no recursion happens.
            super.setBackground(background);
        }
    }

    public void setAuroraGlass(boolean enabled) {
        if (enabled != auroraGlass) {
            auroraGlass = enabled;
            // Layout is refreshed first so that the setBackground call below builds the glass
            // variant for the current mode, or restores the stashed drawable when glass is off.
            refreshLayoutMode();
            setBackground(backgroundDrawable);
            // Without glass, text is black on a light background and white otherwise; with glass,
            // setBackground always makes it white.
            if (!enabled) {
                DrawableUtils.setChildrenTextColor(this,
                        DrawableUtils.isLightDrawable(backgroundDrawable) ? Color.BLACK : Color.WHITE);
            }
        }
    }

    // Glass backgrounds overwrite all user-defined backgrounds, but must be
    // able to return them, so they are stashed here.
    @Override
    public void setBackground(Drawable background) {
        backgroundDrawable = background;
        if (auroraGlass) {
            applyGlassBackground();
            DrawableUtils.setChildrenTextColor(this, Color.WHITE);
        } else {
            super.setBackground(background);
        }
        if (tileContent != null) tileContent.refreshStatus();
        if (backgroundListeners != null) {
            // The list is copied first, so a listener can add or remove listeners without
            // disturbing this loop.
            for (Object c : new ArrayList(backgroundListeners)) ((Runnable) c).run();
        }
    }

    public void setTileId(String newTileId) {
        // An unchanged id returns early, so no further text watcher is attached.
        if (newTileId.equals(tileId)) {
            return;
        }
        tileId = newTileId;
        // Watch the first text child as the tile's label.
        for (int i = 0; i < this.getChildCount(); i++) {
            if (this.getChildAt(i) instanceof TextView) {
                labelView = (TextView) this.getChildAt(i);
                labelView.addTextChangedListener(new LogoTextWatcher(this, (byte) 11));
                break;
            }
        }
        // tileId is part of the tile-mode condition, so the mode is re-evaluated.
        refreshLayoutMode();
    }

}
