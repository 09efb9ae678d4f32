package unnamed;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.WindowInsetsControllerCompat;

import java.util.LinkedHashMap;

// Builds and styles the tiles, icon buttons and backgrounds of a translucent panel.
public final class TaskbarStyler {

    // ── Fields ────────────────────────────────────────────────────────────────

    public final Activity                    activity;
    public final View                        rootView;
    public final float                       density;
    public final boolean                     hideRail;
    public final StylerCallbacks             callbacks;

    /** Tiles registered by name. */
    public final LinkedHashMap<String, View> viewsByName = new LinkedHashMap<>();

    /** Whether the window-focus listener has been attached (fires once). */
    public boolean focusListenerAttached = false;

    public LinearLayout  contentLayout;
    public ImageView     primaryIcon;
    public ImageView     secondaryIcon;

    /** Window-focus change listener attached by {@link #applyWindowStyle()}. */
    public final WindowFocusHandler focusListener = new WindowFocusHandler(this);

    public static final int[] EMPTY_INT_ARRAY = {};

    /** Palette slot of each quick-access tile, by tile position modulo 6. */
    public static final int[] tileColorOrder = {0, 1, 2, 3, 4, 5};

    // ── Constructor ───────────────────────────────────────────────────────────

    /**
     * @param activity   host Activity
     * @param rootView   view whose tree observer receives the focus listener
     * @param compact    compact mode flag
     * @param callbacks  callbacks implementation
     */
    public TaskbarStyler(Activity activity, View rootView,
                         boolean compact, StylerCallbacks callbacks) {
        this.activity  = activity;
        this.rootView  = rootView;
        this.density   = activity.getResources().getDisplayMetrics().density;
        this.hideRail  = compact;
        this.callbacks = callbacks;
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    /** Convert dp float to pixels. */
    public final int dpToPx(float dp) {
        return Math.round(dp * density);
    }

    /**
     * Creates the standard compound {@link StateListDrawable} used for
     * tiles and icon buttons.
     *
     * States:
     *   activated → shape of kind 4
     *   pressed   → ripple, over a shape of kind 3 only when {@code clickOverlay} is given
     *   default   → {@code clickOverlay} (optional)
     */
    public final StateListDrawable createBackground(float radius,
                                                    Drawable clickOverlay) {
        StateListDrawable sld = new StateListDrawable();

        // Activated state
        sld.addState(new int[]{ android.R.attr.state_activated },
                     DrawableFactory.createGlassDrawable(activity, 4, radius, Float.NaN));

        // Pressed state
        Drawable pressedShape = clickOverlay != null
                ? DrawableFactory.createGlassDrawable(activity, 3, radius, Float.NaN)
                : null;
        sld.addState(new int[]{ android.R.attr.state_pressed },
                     DrawableFactory.wrap(pressedShape, activity, 3, radius));

        // Default state
        if (clickOverlay != null) {
            sld.addState(new int[]{}, clickOverlay);
        }

        return sld;
    }

    /**
     * Creates a pressed/default compound drawable.
     *
     * States:
     *   pressed   → ripple over a translucent rounded rect
     *   default   → plain translucent rounded rect
     */
    public final StateListDrawable createPressableDrawable(float radius) {
        StateListDrawable sld = new StateListDrawable();

        // Default state: plain translucent rect (no ripple)
        Drawable normalShape = DrawableFactory.createGlassDrawable(activity, 3, radius, Float.NaN);

        // Pressed state: ripple over a translucent rect
        Drawable pressedShape = DrawableFactory.wrap(
                DrawableFactory.createGlassDrawable(activity, 3, radius, Float.NaN), activity, 3, radius);
        sld.addState(new int[]{ android.R.attr.state_pressed }, pressedShape);
        sld.addState(new int[]{},                             normalShape);

        return sld;
    }

    /** A glass plate (kind 3) that turns to the accent (kind 4) when activated. */
    public final StateListDrawable createActivatedDrawable(float radius) {
        return createBackground(radius, DrawableFactory.createGlassDrawable(activity, 3, radius, Float.NaN));
    }

    /** An accent plate (kind 4) under the glass of a control (kind 3): the primary command. */
    public final Drawable createAccentDrawable(float radius) {
        return DrawableFactory.wrap(DrawableFactory.createGlassDrawable(activity, 4, radius, Float.NaN), activity, 3, radius);
    }

    public final StateListDrawable createPressedDrawableNoOverlay(float radius) {
        StateListDrawable sld = new StateListDrawable();

        // Pressed state: shape of kind 4
        sld.addState(new int[]{ android.R.attr.state_pressed },
                     DrawableFactory.createGlassDrawable(activity, 4, radius, Float.NaN));

        // Default state: translucent rounded rect
        sld.addState(new int[]{},
                     DrawableFactory.createGlassDrawable(activity, 3, radius, Float.NaN));

        return sld;
    }

    /**
     * Creates a diagonal gradient background with a ripple.
     *
     * The gradient colours are derived from a single RGB value plus explicit
     * start and end alpha values.
     */
    public final Drawable createTileDrawable(int bgColorRgb,
                                                   int topAlpha,
                                                   int botAlpha) {
        int top = (bgColorRgb & 0xFFFFFF) | (topAlpha << 24);
        int bot = (bgColorRgb & 0xFFFFFF) | (botAlpha << 24);

        GradientDrawable grad = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR, new int[]{ top, bot });
        grad.setCornerRadius(dpToPx(14f));

        return DrawableFactory.wrap(grad, activity, 3, 14f);
    }

    /**
     * Adds a labelled tile with an icon above the text to {@code parent}
     * and registers it under {@code tileName}.
     */
    public final void addRailButton(LinearLayout parent,
                              String tileName,
                              int    tag,
                              int    drawableRes,
                              String label) {
        // Text view
        TextView tv = new TextView(activity);
        tv.setText(label);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.5f);
        tv.setGravity(Gravity.CENTER);
        tv.setMaxLines(2);
        tv.setEllipsize(TextUtils.TruncateAt.END);

        // Drawable at top of text label
        Drawable icon = activity.getDrawable(drawableRes);
        if (icon != null) {
            icon.setBounds(0, 0, dpToPx(26f), dpToPx(26f));
        }
        tv.setCompoundDrawablesRelative(null, icon, null, null);
        tv.setCompoundDrawablePadding(dpToPx(4f));
        tv.setPadding(dpToPx(2f), dpToPx(10f), dpToPx(2f), dpToPx(9f));

        tv.setBackground(createBackground(16f, null));

        tv.setContentDescription(label);
        tv.setOnClickListener(
                new IndexedClickListener(this, tag, (byte) 3));

        // Add to layout
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = dpToPx(6f);
        parent.addView(tv, lp);

        // Register by name
        viewsByName.put(tileName, tv);
    }


    public final ImageView createToggleButton(int      drawableRes,
                                            int      contentDescRes,
                                            boolean  tag) {
        ImageView iv = new ImageView(activity);
        iv.setImageResource(drawableRes);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setPadding(dpToPx(10f), dpToPx(6f), dpToPx(10f), dpToPx(6f));

        // Always white
        tintImage(iv, Color.WHITE);

        // Content description
        String desc = activity.getString(contentDescRes);
        iv.setContentDescription(desc);

        // Ripple background
        iv.setBackground(createBackground(14f, null));

        iv.setOnClickListener(new FlagClickListener((byte) 4, this, tag));

        return iv;
    }

    /** Tints an ImageView's source drawable. */
    public static void tintImage(View view, int color) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageTintList(ColorStateList.valueOf(color));
        }
    }

    /** Makes text and icons of a view tree white; buttons are left as they are. */
    public static void styleFtpPanel(View view) {
        if (view instanceof Button) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.WHITE);
            return;
        }
        if (view instanceof ImageView) {
            tintImage(view, Color.WHITE);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                styleFtpPanel(group.getChildAt(i));
            }
        }
    }


    public final void styleNavPanel(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);

            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setTextColor(Color.WHITE);

                // Only give background to tappable labels, not plain text
                if (tv.isClickable() || tv.getId() != View.NO_ID) {
                    tv.setBackground(createBackground(12f, null));
                }

            } else if (v instanceof ViewGroup) {
                styleNavPanel((ViewGroup) v);

            } else if (v.getClass() == View.class) {
                // Plain views act as separators and get a translucent divider colour
                v.setBackgroundColor(0x33FFFFFF);
            }

        }
    }

    /** Applies white text to all TextView children of a container. */
    public static void styleDrivePanel(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof TextView) {
                TextView tv = (TextView) child;
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                tv.setCompoundDrawableTintList(
                        ColorStateList.valueOf(Color.WHITE));
            } else if (child instanceof LinearLayout) {
                // Recurse into nested layouts
                styleDrivePanel((ViewGroup) child);
            }
        }
    }

    public final void styleIconButton(View v,
                                 int sizeDp,
                                 int iconPadDp) {
        if (v == null) return;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width  = dpToPx(sizeDp);
        lp.height = dpToPx(sizeDp);
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(
                    dpToPx(2f), 0, dpToPx(2f), 0);
        }
        v.setPadding(dpToPx(iconPadDp), dpToPx(iconPadDp),
                     dpToPx(iconPadDp), dpToPx(iconPadDp));
        v.setBackground(createPressedDrawableNoOverlay(sizeDp / 2f));
        tintImage(v, Color.WHITE);
    }

    public final void applyWindowStyle() {
        if (activity.getWindow() == null) return;

        Window window = activity.getWindow();
        View   decor  = activity.getWindow().getDecorView();
        // The system-bar controller for the running API level.
        new WindowInsetsControllerCompat(window, decor).setAppearanceLightStatusBars(false);

        // Attach the window-focus listener once
        if (!focusListenerAttached) {
            focusListenerAttached = true;
            rootView.getViewTreeObserver()
                    .addOnWindowFocusChangeListener(focusListener);
        }

    }

    public final StateListDrawable createRoundedDrawable(float radius) {
        StateListDrawable sld = new StateListDrawable();

        // Pressed state only: translucent rounded rect
        sld.addState(new int[]{ android.R.attr.state_pressed },
                     DrawableFactory.createGlassDrawable(activity, 3, radius, Float.NaN));

        return sld;
    }


}
