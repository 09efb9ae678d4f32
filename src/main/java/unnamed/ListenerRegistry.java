package unnamed;

import android.view.View;

import java.lang.ref.Reference;
import java.util.ArrayList;

/**
 * Objects that want MainActivity's lifecycle calls (resume listeners, search, weather and toggle
 * widgets). MainActivity asks for all entries of one class on each resume. Desktop widgets add
 * themselves with their view and leave when that view leaves the window.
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

    public final ArrayList getAllOf(Class type) {
        return getAll(type);
    }

    public final synchronized boolean hasAnyOf(Class... types) {
        for (Object entry : entries) {
            for (Class type : types) {
                if (type.isInstance(entry)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean matchesAnyType(Class... types) {
        return hasAnyOf(types);
    }

    public final synchronized void addWidget(View view, final Object widget) {
        entries.add(widget);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                synchronized (ListenerRegistry.this) {
                    entries.remove(widget);
                }
            }
        });
    }
}
