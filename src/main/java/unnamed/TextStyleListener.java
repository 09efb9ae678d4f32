package unnamed;

import java.util.ArrayList;
import java.util.function.IntConsumer;

/**
 * The photo-text tool's style pickers for the selected layer (ToolPageView): kind 0 the font
 * chip picked (onIndexSelected), 1 the fill colour and 2 the outline colour picked (accept).
 */
public final class TextStyleListener implements IndexSelectedListener, IntConsumer {
    public final ToolPageView page;
    public final byte kind;

    public TextStyleListener(ToolPageView page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onIndexSelected(int index) {
        accept(index);
    }

    @Override
    public void accept(int value) {
        ArrayList<TextLayer> layers = (ArrayList<TextLayer>) page.slotOne;
        if (page.selectedIndex < 0 || page.selectedIndex >= layers.size()) return;
        TextLayer layer = layers.get(page.selectedIndex);
        page.pushUndo();
        if (kind == 0) layer.fontIndex = value;
        else if (kind == 1) layer.colour = value;
        else layer.outlineColour = value;
        page.saveState();
    }
}
