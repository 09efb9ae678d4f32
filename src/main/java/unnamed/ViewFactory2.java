/*
 * Builds small views in code from fixed dp and sp sizes and colour resources: text, headers,
 * notes, cards, rows and pill buttons, plus a pass-through to Room's blocking database runner.
 * Most methods are aliases that hand their arguments to one base builder (createText,
 * createHeader, createNote, createCard, container, addRow or createButton), so a change to a base
 * builder alters every alias and every caller. Sizes go through dpToPx, which the Utils and
 * ViewFactory helpers also use. Each call returns a new view, and only addRow attaches what it
 * builds to a parent.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.real.launcher.wp.ten.R;

public final class ViewFactory2 {
    /**
     * Hands the block to Room's DBUtil.performBlocking, which blocks the calling thread until the
     * block finishes; readOnly and inTransaction choose the kind of connection and whether a
     * transaction wraps the block.
     */
    public static Object runQuery(androidx.room.RoomDatabase db, boolean readOnly, boolean inTransaction, kotlin.jvm.functions.Function1 block) {
        return androidx.room.util.DBUtil.performBlocking(db, readOnly, inTransaction, block);
    }

    /**
     * applyDimension multiplies by the screen density, and the cast drops the fraction: at density
     * 2.625, 10dp is 26.25 and becomes 26.
     */
    public static int dpToPx(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dp(int dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int toPx(float dp, Context context) {
        return dpToPx(dp, context);
    }

    /**
     * The size is in sp, so it follows the user's font scale. The colour is a resource id resolved
     * through ContextCompat, and a non-bold call leaves the TextView's default typeface.
     */
    public static TextView createText(Context context, float sizeSp, int colorRes, boolean bold) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(ContextCompat.getColor(context, colorRes));
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }

    public static TextView createLabel(Context context, float sizeSp, int colorRes, boolean bold) {
        return createText(context, sizeSp, colorRes, bold);
    }

    public static TextView text(Context context, float sizeSp, int colorRes, boolean bold) {
        return createText(context, sizeSp, colorRes, bold);
    }

    public static TextView label(Context context, float sizeSp, int colorRes, boolean bold) {
        return createText(context, sizeSp, colorRes, bold);
    }

    public static TextView createTextView(Context context, float sizeSp, int colorRes, boolean bold) {
        return createText(context, sizeSp, colorRes, bold);
    }

    /**
     * Headers are 16sp bold in the primary text colour, padded 12dp above and 6dp below and not at
     * the sides.
     */
    public static TextView createHeader(Context context, CharSequence text) {
        TextView view = createText(context, 16f, R.color.tg_text_primary, true);
        view.setText(text);
        view.setPadding(0, dpToPx(12f, context), 0, dpToPx(6f, context));
        return view;
    }

    public static TextView header(Context context, CharSequence text) {
        return createHeader(context, text);
    }

    public static TextView sectionHeader(Context context, CharSequence text) {
        return createHeader(context, text);
    }

    public static TextView createSectionHeader(Context context, CharSequence text) {
        return createHeader(context, text);
    }

    /**
     * Notes are 13sp regular in the secondary colour, with 4dp above and below.
     */
    public static TextView createNote(Context context, CharSequence text) {
        TextView view = createText(context, 13f, R.color.tg_text_secondary, false);
        view.setText(text);
        view.setPadding(0, dpToPx(4f, context), 0, dpToPx(4f, context));
        return view;
    }

    public static TextView note(Context context, CharSequence text) {
        return createNote(context, text);
    }

    public static TextView caption(Context context, CharSequence text) {
        return createNote(context, text);
    }

    public static TextView footnote(Context context, CharSequence text) {
        return createNote(context, text);
    }

    public static TextView createHint(Context context, CharSequence text) {
        return createNote(context, text);
    }

    public static TextView createDescription(Context context, CharSequence text) {
        return createNote(context, text);
    }

    /**
     * A vertical column with 12dp padding on a rounded background (12dp radius) in the sheet-cell
     * colour.
     */
    public static LinearLayout createCard(Context context) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int pad = dpToPx(12f, context);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dpToPx(12f, context));
        background.setColor(ContextCompat.getColor(context, R.color.tg_sheet_cell));
        card.setBackground(background);
        // The params are LinearLayout ones with 6dp top and bottom margins, so the card stretches
        // to its parent's width when it is added to a LinearLayout without other params.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, dpToPx(6f, context), 0, dpToPx(6f, context));
        card.setLayoutParams(params);
        return card;
    }

    public static LinearLayout card(Context context) {
        return createCard(context);
    }

    public static LinearLayout createBox(Context context) {
        return createCard(context);
    }

    public static LinearLayout createPanel(Context context) {
        return createCard(context);
    }

    public static LinearLayout createGroup(Context context) {
        return createCard(context);
    }

    /**
     * A bare vertical LinearLayout with no padding or params; createCard is the padded, styled
     * form.
     */
    public static LinearLayout container(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    public static LinearLayout createLayout(Context context) {
        return container(context);
    }

    /**
     * Horizontal, with children centred on the vertical axis.
     */
    public static LinearLayout row(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        return layout;
    }

    /**
     * Adds a label-and-value line to parent and returns the empty value view for the caller to
     * fill. The line is attached at once, so rows appear in call order.
     */
    public static TextView addRow(LinearLayout parent, CharSequence label) {
        Context context = parent.getContext();
        LinearLayout line = row(context);
        int pad = dpToPx(4f, context);
        line.setPadding(0, pad, 0, pad);
        TextView name = createText(context, 14f, R.color.tg_text_secondary, false);
        name.setText(label);
        // Width 0 with weight 1 lets the label take all the space the value leaves, which pushes
        // the value to the end of the line.
        line.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView value = createText(context, 15f, R.color.tg_text_primary, true);
        value.setGravity(Gravity.END);
        line.addView(value);
        parent.addView(line);
        return value;
    }

    public static TextView addLabel(LinearLayout parent, CharSequence label) {
        return addRow(parent, label);
    }

    public static TextView addLabeledRow(LinearLayout parent, CharSequence label) {
        return addRow(parent, label);
    }

    public static TextView createRow(LinearLayout parent, CharSequence label) {
        return addRow(parent, label);
    }

    public static TextView createCountView(LinearLayout parent, CharSequence label) {
        return addRow(parent, label);
    }

    /**
     * A pill-shaped button: bold 15sp text in the on-accent colour, centred on an accent
     * background with 20dp corners and 16dp by 10dp padding.
     */
    public static TextView createButton(Context context, CharSequence text, View.OnClickListener listener) {
        TextView button = createText(context, 15f, R.color.tg_on_accent, true);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        int padH = dpToPx(16f, context);
        int padV = dpToPx(10f, context);
        button.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dpToPx(20f, context));
        background.setColor(ContextCompat.getColor(context, R.color.tg_accent));
        button.setBackground(background);
        button.setOnClickListener(listener);
        return button;
    }

    public static TextView button(Context context, CharSequence text, View.OnClickListener listener) {
        return createButton(context, text, listener);
    }

    public static TextView createPrimaryButton(Context context, CharSequence text, View.OnClickListener listener) {
        return createButton(context, text, listener);
    }

    public static TextView createActionButton(Context context, CharSequence text, View.OnClickListener listener) {
        return createButton(context, text, listener);
    }

    /** Runs the step on a database connection (read-only or writing, in a transaction or not). */
    public static Object runTransaction(androidx.room.RoomDatabase db, boolean readOnly, boolean inTransaction, kotlin.jvm.functions.Function1 step) {
        // Same call as runQuery; the two names are interchangeable.
        return androidx.room.util.DBUtil.performBlocking(db, readOnly, inTransaction, step);
    }
}
