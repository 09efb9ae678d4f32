package unnamed;

import java.lang.ref.Reference;
import java.util.ArrayList;

/**
 * Objects that want MainActivity's lifecycle calls (resume listeners, search, weather and toggle
 * widgets). MainActivity asks for all entries of one class on each resume.
 */
public final class ListenerRegistry {
    /** The activity currently registered as item-touch listener; onDestroy releases it. */
    public static Reference listenerRef;

    public final byte kind;
    public final ArrayList entries = new ArrayList();

    public ListenerRegistry(byte kind) {
        this.kind = kind;
    }

    public final synchronized ArrayList getAll(Class type) {
        ArrayList result = new ArrayList();
        for (Object entry : entries) {
            if (type.isInstance(entry)) {
                result.add(entry);
            }
        }
        return result;
    }
}
