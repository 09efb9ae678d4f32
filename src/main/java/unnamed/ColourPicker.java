/*
 * Builds one 36 dp square view per colour, with 4 dp margins, in a horizontal row and paints each
 * as an oval through setColour. A tap repaints every swatch so the tapped colour is ringed, then
 * passes the colour to the IntConsumer. select sets the mark without calling the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.function.IntConsumer;

/** A scrolling row of round colour swatches; a tap marks the swatch and hands its colour to the listener. */
public final class ColourPicker extends HorizontalScrollView {
    public final int[] colours;
    public final IntConsumer listener;
    public final LinearLayout row;

    public ColourPicker(Context context, int[] colours, IntConsumer listener) {
        super(context);
        this.colours = colours;
        this.listener = listener;
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        int size = ViewFactory2.dpToPx(36, context), gap = ViewFactory2.dpToPx(4, context);
        for (int colour : colours) {
            View swatch = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(gap, gap, gap, gap);
            // The lambda captures this swatch's colour value, not its index.
            swatch.setOnClickListener(v -> {
                setColour(colour);
                listener.accept(colour);
            });
            row.addView(swatch, lp);
        }
        addView(row);
        // Paints the starting backgrounds. With colour 0 nothing is ringed unless the array
        // contains 0.
        setColour(0);
    }

    public void select(int colour) {
        setColour(colour);
    }

    /** Marks the swatch of this colour (a ring round it); other colours mark none. */
    public void setColour(int colour) {
        // Every swatch gets a new drawable, so the previously marked one loses its ring.
        int ring = ViewFactory2.dpToPx(3, getContext());
        for (int i = 0; i < colours.length; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(colours[i]);
            // A match gets a 3 dp ring in ButtonFactory's contrast colour, and the others get a 1
            // px translucent grey edge. Equal colours are all marked.
            dot.setStroke(colours[i] == colour ? ring : 1, colours[i] == colour ? ButtonFactory.contrastColour(colours[i]) : 0x44888888);
            row.getChildAt(i).setBackground(dot);
        }
    }
}
