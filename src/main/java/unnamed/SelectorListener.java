package unnamed;

import java.util.function.IntConsumer;

/** Tab selection by kind: 0 the magnifier's colour filter (MagnifierTool.setFilter). */
public final class SelectorListener implements IntConsumer {
    public final MagnifierTool tool;
    public final byte kind;

    public SelectorListener(MagnifierTool tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public void accept(int value) {
        tool.setFilter(value);
    }
}
