/*
 * Builds the styled widgets of the tool screens through static helpers that take a Context and
 * return a new view. Buttons and chips share one pill style, applied and switched by
 * setButtonSelected; labels, sliders and bars add fixed dp paddings; buildPanel assembles a photo
 * tool's page and hands back its options column for the caller to fill. Several methods are plain
 * aliases that forward their arguments unchanged to another builder.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import java.util.function.IntConsumer;

/**
 * Buttons, choice rows, sliders, bars and the photo tools' page layouts shared by the tool
 * screens. A selected (active) button is filled with the accent colour, the others are outlined.
 * The photo tools put their top bar above the picture and the options beside it on a wide
 * screen, below it otherwise.
 */
public final class ButtonFactory {
    public static final boolean PRIMARY_STYLE = true;

    public static boolean isLandscape(Context context) {
        // Reads the configuration at the time of the call, so it reflects the orientation at that
        // moment only.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isWideLayout(Context context) {
        // Wide means landscape or a smallest width of at least 600 dp, so a large tablet in
        // portrait also counts as wide.
        return isLandscape(context) || context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static TextView createButton(Context context, CharSequence text, boolean selected) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        button.setGravity(Gravity.CENTER);
        // A 40 dp minimum each way keeps short labels a usable touch size.
        button.setMinHeight(ViewFactory2.dpToPx(40f, context));
        button.setMinWidth(ViewFactory2.dpToPx(40f, context));
        // Padding of 14 dp at the sides and 8 dp top and bottom, converted to pixels.
        int padH = ViewFactory2.dpToPx(14f, context);
        int padV = ViewFactory2.dpToPx(8f, context);
        button.setPadding(padH, padV, padH, padV);
        setButtonSelected(button, selected);
        return button;
    }

    /**
     * create and button forward to createButton unchanged.
     */
    public static TextView create(Context context, CharSequence text, boolean selected) {
        return createButton(context, text, selected);
    }

    public static TextView button(Context context, CharSequence text, boolean selected) {
        return createButton(context, text, selected);
    }

    public static void setButtonSelected(TextView button, boolean selected) {
        Context context = button.getContext();
        // A new drawable on each call, so restyling one button never changes another's background.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(ViewFactory2.dpToPx(20f, context));
        // Selected: accent fill with on-accent text; otherwise a cell-coloured fill with a 1 dp
        // accent outline and primary text.
        if (selected) {
            background.setColor(context.getColor(R.color.tg_accent));
            button.setTextColor(context.getColor(R.color.tg_on_accent));
        } else {
            background.setColor(context.getColor(R.color.tg_sheet_cell));
            background.setStroke(ViewFactory2.dpToPx(1f, context), context.getColor(R.color.tg_accent));
            button.setTextColor(context.getColor(R.color.tg_text_primary));
        }
        button.setBackground(background);
        // The view's selected state follows the style, so isSelected reports it.
        button.setSelected(selected);
    }

    /**
     * setSelectedStyle and setActive are aliases of setButtonSelected.
     */
    public static void setSelectedStyle(TextView button, boolean selected) {
        setButtonSelected(button, selected);
    }

    public static void setActive(TextView button, boolean active) {
        setButtonSelected(button, active);
    }

    /**
     * White text on a dark scrim, for messages over the camera picture.
     */
    public static TextView statusLabel(Context context) {
        TextView label = ViewFactory2.createText(context, 14f, R.color.tg_text_primary, false);
        label.setGravity(Gravity.CENTER);
        int pad = ViewFactory2.dpToPx(8f, context);
        label.setPadding(pad, pad, pad, pad);
        // 0x99000000 is black with alpha 0x99 of 0xFF, about 60% opaque.
        label.setBackgroundColor(0x99000000);
        return label;
    }

    public static TextView createLabel(Context context, int textRes) {
        TextView label = ViewFactory2.createText(context, 14f, R.color.tg_text_secondary, false);
        label.setText(textRes);
        // 10 dp above and 4 dp below separate the label from the control before it and tie it to
        // the one after.
        label.setPadding(0, ViewFactory2.dpToPx(10f, context), 0, ViewFactory2.dpToPx(4f, context));
        return label;
    }

    public static TextView sectionLabel(Context context, int textRes) {
        return createLabel(context, textRes);
    }

    public static TextView createHeader(Context context, int textRes) {
        // The resource is resolved to text first, then the header is built from that text.
        return ViewFactory2.createHeader(context, context.getString(textRes));
    }

    public static CharSequence[] getStrings(Context context, int... ids) {
        // The result matches ids in length and order; no ids gives an empty array.
        CharSequence[] strings = new CharSequence[ids.length];
        for (int i = 0; i < ids.length; i++) strings[i] = context.getString(ids[i]);
        return strings;
    }

    public static CharSequence[] createSegments(Context context, int... ids) {
        return getStrings(context, ids);
    }

    /**
     * One chip per label, the selected index filled (-1 selects none). A tap selects that chip
     * and reports its index.
     */
    public static ButtonRow createChoiceRow(Context context, CharSequence[] labels, int selected, IndexSelectedListener listener) {
        ButtonRow row = new ButtonRow(context);
        row.setPadding(0, ViewFactory2.dpToPx(4f, context), 0, ViewFactory2.dpToPx(4f, context));
        // index is a per-iteration copy of i, so each chip's lambda reports its own position.
        for (int i = 0; i < labels.length; i++) {
            int index = i;
            row.addView(ButtonRow.createOption(context, labels[i].toString(), i == selected, view -> {
                // Every child is restyled on a tap, so the tapped chip ends as the only filled one
                // before the listener hears its index.
                for (int j = 0; j < row.getChildCount(); j++) {
                    setButtonSelected((TextView) row.getChildAt(j), j == index);
                }
                listener.onIndexSelected(index);
            }));
        }
        return row;
    }

    /**
     * createSegmentedRow and createChips are aliases of createChoiceRow.
     */
    public static ButtonRow createSegmentedRow(Context context, CharSequence[] labels, int selected, IndexSelectedListener listener) {
        return createChoiceRow(context, labels, selected, listener);
    }

    public static ButtonRow createChips(Context context, CharSequence[] labels, int selected, IndexSelectedListener listener) {
        return createChoiceRow(context, labels, selected, listener);
    }

    /**
     * A label with the value, and a slider from min to max; every move reports the new value.
     */
    public static SeekBar addSlider(LinearLayout parent, int labelRes, int min, int max, int value, IntConsumer listener) {
        Context context = parent.getContext();
        TextView label = createLabel(context, labelRes);
        String name = context.getString(labelRes);
        label.setText(name + ": " + value);
        parent.addView(label);
        SeekBar slider = new SeekBar(context);
        // The slider runs 0..max−min and every reading is shifted by min; e.g. min 10, max 50,
        // value 30 gives a 0..40 slider set at 20.
        slider.setMax(max - min);
        // A starting value outside min..max is clamped to the nearest end of the slider.
        slider.setProgress(Math.max(0, Math.min(max - min, value - min)));
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only moves made by the user update the label and notify the listener;
                // programmatic progress changes do neither.
                if (!fromUser) return;
                label.setText(name + ": " + (progress + min));
                listener.accept(progress + min);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        parent.addView(slider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return slider;
    }

    public static LinearLayout createBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = ViewFactory2.dpToPx(8f, context);
        // Horizontal padding of 8 dp, vertical padding half of it, 4 dp.
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        return bar;
    }

    public static LinearLayout createToolbar(Context context) {
        // createToolbar is an alias of createBar.
        return createBar(context);
    }

    /**
     * icon names the action (0 undo, 1 redo, 2 save, 3 share, 6 choose photos); the button shows
     * its label.
     */
    public static ActionButton addBarButton(LinearLayout bar, int icon, int labelRes, View.OnClickListener listener) {
        // ActionButton takes the icon code; the visible text comes from labelRes.
        ActionButton button = new ActionButton(bar.getContext(), icon);
        button.setText(labelRes);
        button.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 4 dp end margin spaces consecutive buttons along the bar.
        params.setMarginEnd(ViewFactory2.dpToPx(4f, bar.getContext()));
        bar.addView(button, params);
        return button;
    }

    /**
     * addButton and addToolbarButton forward to addBarButton unchanged.
     */
    public static ActionButton addButton(LinearLayout bar, int icon, int labelRes, View.OnClickListener listener) {
        return addBarButton(bar, icon, labelRes, listener);
    }

    public static ActionButton addToolbarButton(LinearLayout bar, int icon, int labelRes, View.OnClickListener listener) {
        return addBarButton(bar, icon, labelRes, listener);
    }

    public static void addSpacer(LinearLayout bar) {
        // Zero width with weight 1 takes all free width, pushing later buttons to the bar's end.
        bar.addView(new View(bar.getContext()), new LinearLayout.LayoutParams(0, 1, 1f));
    }

    /**
     * The centred empty page of a photo tool: title, hint and the button that picks photos.
     */
    public static LinearLayout createEmptyState(Context context, int icon, int titleRes, int hintRes, int buttonRes,
                                                View.OnClickListener listener) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        // 24 dp padding on every side; the button gets a further 16 dp gap above it.
        int pad = ViewFactory2.dpToPx(24f, context);
        page.setPadding(pad, pad, pad, pad);
        TextView title = ViewFactory2.createText(context, 20f, R.color.tg_text_primary, true);
        title.setText(titleRes);
        title.setGravity(Gravity.CENTER);
        page.addView(title);
        TextView hint = ViewFactory2.createNote(context, context.getString(hintRes));
        hint.setGravity(Gravity.CENTER);
        page.addView(hint);
        TextView button = ViewFactory2.createButton(context, context.getString(buttonRes), listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = ViewFactory2.dpToPx(16f, context);
        page.addView(button, params);
        return page;
    }

    /**
     * Lays out a photo tool in the view: the bar on top, then the content and a scrolling
     * options column (side by side on a wide screen). Returns the options column.
     */
    public static LinearLayout buildPanel(ViewGroup tool, View bar, View content) {
        Context context = tool.getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(bar);
        boolean wide = isWideLayout(context);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(wide ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // Zero height with weight 1 lets the body take all the height left under the bar.
        page.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Content and options each get weight 1, so they split the body in halves, side by side
        // when wide and stacked otherwise.
        body.addView(content, wide ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout options = new LinearLayout(context);
        options.setOrientation(LinearLayout.VERTICAL);
        int pad = ViewFactory2.dpToPx(12f, context);
        options.setPadding(pad, 0, pad, pad);
        // The options column scrolls within its half, so a long list of options does not push the
        // picture off screen.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(options);
        body.addView(scroll, wide ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // The page is added with FrameLayout parameters that fill the tool view in both
        // directions.
        tool.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return options;
    }

    /**
     * attachContent and attachEditor are aliases of buildPanel.
     */
    public static LinearLayout attachContent(ViewGroup tool, View bar, View content) {
        return buildPanel(tool, bar, content);
    }

    public static LinearLayout attachEditor(ViewGroup tool, View bar, View content) {
        return buildPanel(tool, bar, content);
    }

    /**
     * Black or white, whichever reads better on the colour.
     */
    public static int contrastColour(int colour) {
        // The weighted sum of the channels over 255 lies in 0..1; pure yellow scores about 0.89
        // and gets black, pure red about 0.30 and gets white, mid grey 128 about 0.50 and gets
        // white.
        double luminance = (0.299 * Color.red(colour) + 0.587 * Color.green(colour) + 0.114 * Color.blue(colour)) / 255;
        return luminance > 0.6 ? Color.BLACK : Color.WHITE;
    }
}
