package unnamed;

import android.content.Context;

/**
 * Widget provider step by kind: 21 after onEnabled, 22 after onDeleted. Both draw the placed widgets again.
 */
public final class ByteHolder implements Transformer {
    public final byte kind;

    public ByteHolder(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object to) {
        WidgetUpdater.updateAll((Context) to);
        return null;
    }
}
