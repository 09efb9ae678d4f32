/*
 * Maps a segment index onto the numbers tool. For the width and the operator, the segment index is
 * saved rather than the width or operator itself.
 */
package unnamed;

import java.util.function.IntConsumer;

/**
 * The numbers tool's segment choices: 0 the panel tab, 1 the two's-complement width
 * (8/16/32 bits, kept as "num_bits"), 2 the fraction operator (+ − × ÷, kept as "num_op").
 */
public final class TabListener implements IntConsumer {
    public final NumbersTool tool;
    public final byte kind;

    public TabListener(NumbersTool tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public final void accept(int index) {
        NumbersTool tool = this.tool;
        switch (kind) {
            case 0:
                tool.selectTab(index);
                return;
            case 1:
                // Index 1 selects BIT_WIDTHS[1]; both the two's-complement and the bitwise views
                // are refreshed for the new width.
                tool.bits = NumbersTool.BIT_WIDTHS[index];
                UiHelper.prefs(tool.getContext()).edit().putInt("num_bits", index).apply();
                tool.updateTwos();
                tool.updateBitwise();
                return;
            default:
                // op keeps the raw segment index, with no mapping.
                tool.op = index;
                UiHelper.prefs(tool.getContext()).edit().putInt("num_op", index).apply();
                tool.updateFraction();
                return;
        }
    }
}
