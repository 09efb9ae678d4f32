/*
 * Lays out its children left to right and starts a new line when the next child would pass the
 * content width, leaving gap pixels between chips and between lines. onMeasure and onLayout walk
 * the children with the same wrap test and skip GONE views. onMeasure adds up the line heights and
 * finds the widest line; onLayout places each child at its measured size inside the padding. The
 * static factories build rounded TextView chips, and button, createButton and createChip all
 * return createOption's chip unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

/**
 * A row of chip buttons that wraps onto further lines when they do not fit, with 8dp between
 * chips and lines. The static factories make the chips: a selected chip is filled with the
 * accent colour, the others are outlined.
 */
public final class ButtonRow extends ViewGroup {
    /**
     * Gap in pixels, 8dp converted once at construction, used both between chips on a line and
     * between lines.
     */
    public final int gap;

    public ButtonRow(Context context) {
        super(context);
        gap = ViewFactory2.dpToPx(8f, context);
    }

    /**
     * The 18dp corner radius is half the 36dp minimum height, so a one-line chip gets fully
     * rounded ends. setSelected also records the state on the view, where isSelected can read it.
     */
    public static TextView createOption(Context context, String label, boolean selected, View.OnClickListener listener) {
        TextView chip = new TextView(context);
        chip.setText(label);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        chip.setGravity(Gravity.CENTER);
        chip.setMinHeight(ViewFactory2.dpToPx(36f, context));
        int padH = ViewFactory2.dpToPx(14f, context);
        int padV = ViewFactory2.dpToPx(6f, context);
        chip.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(ViewFactory2.dpToPx(18f, context));
        if (selected) {
            background.setColor(context.getColor(R.color.tg_accent));
            chip.setTextColor(context.getColor(R.color.tg_on_accent));
        } else {
            background.setColor(context.getColor(R.color.tg_sheet_cell));
            background.setStroke(ViewFactory2.dpToPx(1f, context), context.getColor(R.color.tg_accent));
            chip.setTextColor(context.getColor(R.color.tg_text_primary));
        }
        chip.setBackground(background);
        chip.setSelected(selected);
        chip.setOnClickListener(listener);
        return chip;
    }

    public static TextView button(Context context, String label, boolean selected, View.OnClickListener listener) {
        return createOption(context, label, selected, listener);
    }

    public static TextView createButton(Context context, String label, boolean selected, View.OnClickListener listener) {
        return createOption(context, label, selected, listener);
    }

    public static TextView createChip(Context context, String label, boolean selected, View.OnClickListener listener) {
        return createOption(context, label, selected, listener);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // With an unspecified width the limit becomes Integer.MAX_VALUE, the wrap test never
        // fires, and every chip stays on one line. Otherwise the limit is the spec size minus the
        // horizontal padding.
        int maxWidth = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED
            ? Integer.MAX_VALUE : MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // A child may be at most as wide as the content width (AT_MOST), so a long label
            // cannot push past the row. Its height is left unconstrained.
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth == Integer.MAX_VALUE ? 0 : maxWidth,
                maxWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > 0 check stops a wrap before the first chip of a line, so a chip wider than
            // the limit still gets its own line. Example: limit 200, gap 8, widths 100 and 100:
            // the second chip sees 108 + 100 > 200 and moves to a new line.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            // x now ends one gap past the chip, so the gap is taken off to get this line's true
            // width. In the example widest ends at 100, not 108.
            widest = Math.max(widest, x - gap);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // y is the top of the last line, so that line's height is added. With no visible children
        // the height is the padding alone.
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size under AT_MOST unless it is larger than the spec, and
        // uses the spec size under EXACTLY.
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthSpec),
            resolveSize(height, heightSpec));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Uses the width actually given. When that equals the measured width, the lines measured
        // to fit still fit, because widest is the longest line.
        int maxWidth = right - left - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Must match the wrap test in onMeasure, or chips would land on different lines than
            // the height was measured for.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
