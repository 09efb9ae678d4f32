/*
 * Static builders that give the tool screens a shared look: vertical and centred horizontal
 * LinearLayouts, LinearLayout params with margins in dp, rounded or outlined GradientDrawable
 * backgrounds, buttons and a centred title block. Most builders return an unattached view.
 * addHorizontalScrollRow and chipGroup add their container to the parent themselves and hand back
 * the part that takes children. Many methods are aliases that forward unchanged, such as column,
 * row, params, weighted, rounded, chipRow and the three aliases of createSheetButton. Colours come
 * from the app's resources through the view's context.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.real.launcher.wp.ten.R;

/**
 * Layouts, layout params, backgrounds and buttons of the learning and music tools (and a few
 * game screens). Sizes given to the *Params helpers are in dp; radii passed to the backgrounds
 * are already pixels.
 */
public final class UiHelper2 {

    public static boolean isLandscape(Context context) {
        // Reads the current configuration, so the result flips when the device rotates.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Based on the smallest width, so the answer stays the same across rotation.
     */
    public static boolean isWideScreen(Context context) {
        // Example: a phone 411dp wide gives false in either orientation, because its smallest
        // width stays 411.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static LinearLayout createLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    public static LinearLayout column(Context context) {
        return createLayout(context);
    }

    public static LinearLayout createHorizontalLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Children of different heights line up on their vertical centre.
        layout.setGravity(Gravity.CENTER_VERTICAL);
        return layout;
    }

    public static LinearLayout row(Context context) {
        return createHorizontalLayout(context);
    }

    public static LinearLayout.LayoutParams createLayoutParams(Context context, int width, int height, int left, int top,
                                                               int right, int bottom) {
        // Width and height are used as given, so pass MATCH_PARENT, WRAP_CONTENT or pixels; only
        // the four margins go through ViewFactory2.dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(ViewFactory2.dp(left, context), ViewFactory2.dp(top, context),
            ViewFactory2.dp(right, context), ViewFactory2.dp(bottom, context));
        return params;
    }

    public static LinearLayout.LayoutParams params(Context context, int width, int height, int left, int top,
                                                   int right, int bottom) {
        return createLayoutParams(context, width, height, left, top, right, bottom);
    }

    /**
     * Wrap-sized with 8dp after it, for buttons in a row.
     */
    public static LinearLayout.LayoutParams createMarginParams(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        // An end margin, so in a right-to-left layout the gap falls on the left; the last button
        // in a row gets it too.
        params.setMarginEnd(ViewFactory2.dp(8, context));
        return params;
    }

    public static LinearLayout.LayoutParams chipParams(Context context) {
        return createMarginParams(context);
    }

    public static LinearLayout.LayoutParams createWeightParams(float weight) {
        // Width 0 lets the weight alone split a horizontal parent's width, so two views of weight
        // 1 get half each. In a vertical parent the weight goes to height and the view stays zero
        // wide.
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
    }

    public static LinearLayout.LayoutParams weighted(float weight) {
        return createWeightParams(weight);
    }

    public static GradientDrawable createRoundedBackground(int radius, int color) {
        GradientDrawable background = new GradientDrawable();
        // The radius is taken as pixels, so callers convert dp first, as cardBackground does.
        background.setCornerRadius(radius);
        background.setColor(color);
        return background;
    }

    public static GradientDrawable rounded(int radius, int color) {
        return createRoundedBackground(radius, color);
    }

    public static Drawable cardBackground(Context context) {
        // 12dp corners filled with the sheet-cell colour.
        return createRoundedBackground(ViewFactory2.dp(12, context), context.getColor(R.color.tg_sheet_cell));
    }

    public static void applyCellBackground(View view) {
        Context context = view.getContext();
        // A fresh drawable on each call, with 14dp corners, so views never share one mutable
        // background.
        view.setBackground(createRoundedBackground(ViewFactory2.dp(14, context), context.getColor(R.color.tg_sheet_cell)));
    }

    /**
     * Replaces the view's fill with an accent outline.
     */
    public static void outline(TextView view) {
        Context context = view.getContext();
        // Colour 0 is fully transparent, so only the stroke shows and whatever lies behind the
        // view stays visible.
        GradientDrawable background = createRoundedBackground(ViewFactory2.dp(14, context), 0);
        background.setStroke(ViewFactory2.dp(1, context), context.getColor(R.color.tg_accent));
        view.setBackground(background);
        // The text turns accent too, matching the 1dp accent stroke.
        view.setTextColor(context.getColor(R.color.tg_accent));
    }

    /**
     * A scrolling row added to the parent; the returned row takes the buttons.
     */
    public static LinearLayout addHorizontalScrollRow(ViewGroup parent) {
        Context context = parent.getContext();
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        // The bar is hidden; the row still scrolls under the finger.
        scroll.setHorizontalScrollBarEnabled(false);
        LinearLayout row = createHorizontalLayout(context);
        // 6dp above and below the buttons.
        row.setPadding(0, ViewFactory2.dp(6, context), 0, ViewFactory2.dp(6, context));
        // A HorizontalScrollView holds a single child, so buttons go into this inner row rather
        // than into the scroll view.
        scroll.addView(row);
        parent.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        // Returns the row, not the scroll view: callers add buttons here, and the scroll view is
        // already attached to the parent.
        return row;
    }

    /**
     * A wrapping group of chips added to the parent.
     */
    public static ButtonRow chipGroup(ViewGroup parent) {
        ButtonRow group = new ButtonRow(parent.getContext());
        // Full width and wrapped height inside the parent.
        parent.addView(group, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        return group;
    }

    public static LinearLayout chipRow(ViewGroup parent) {
        // Unlike chipGroup, this row scrolls sideways.
        return addHorizontalScrollRow(parent);
    }

    /**
     * A toggle-style button: selected ones are filled with the accent colour.
     */
    public static TextView createButton(Context context, CharSequence text, boolean selected, View.OnClickListener listener) {
        TextView button = ButtonFactory.createButton(context, text, selected);
        // The click listener is attached after ButtonFactory builds the styled view.
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * The main action of a page: an accent-filled button 50dp high.
     */
    public static TextView createSheetButton(Context context, CharSequence text, View.OnClickListener listener) {
        TextView button = ViewFactory2.createButton(context, text, listener);
        // Only a minimum: a long label can make the button taller than 50dp.
        button.setMinHeight(ViewFactory2.dp(50, context));
        return button;
    }

    public static TextView createLinkButton(Context context, CharSequence text, View.OnClickListener listener) {
        // Gives the same accent-filled button as createSheetButton, with no separate link styling.
        return createSheetButton(context, text, listener);
    }

    public static TextView button(Context context, CharSequence text, View.OnClickListener listener) {
        return createSheetButton(context, text, listener);
    }

    public static TextView flatButton(Context context, CharSequence text, View.OnClickListener listener) {
        return createSheetButton(context, text, listener);
    }

    /**
     * A borderless accent-coloured text button.
     */
    public static TextView textButton(Context context, CharSequence text, View.OnClickListener listener) {
        TextView button = ViewFactory2.createText(context, 18f, R.color.tg_accent, true);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        // 10dp on all sides enlarges the touch area around the text.
        int pad = ViewFactory2.dp(10, context);
        button.setPadding(pad, pad, pad, pad);
        TypedValue value = new TypedValue();
        // Resolving the theme attribute with resolveRefs true yields the resource id of the
        // theme's touch-feedback drawable, so presses show the platform highlight.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        button.setBackgroundResource(value.resourceId);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * A centred title and hint, e.g. an empty list.
     */
    public static LinearLayout createTitledLayout(Context context, CharSequence title, CharSequence hint) {
        LinearLayout layout = createLayout(context);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // 24dp on every side keeps the title and hint off the edges.
        int pad = ViewFactory2.dp(24, context);
        layout.setPadding(pad, pad, pad, pad);
        TextView titleView = ViewFactory2.createText(context, 18f, R.color.tg_text_primary, true);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        layout.addView(titleView);
        TextView hintView = ViewFactory2.createNote(context, hint);
        hintView.setGravity(Gravity.CENTER);
        layout.addView(hintView);
        return layout;
    }

    public static void showToast(Context context, CharSequence text) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
