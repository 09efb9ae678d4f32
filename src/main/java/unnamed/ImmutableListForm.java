/*
 * Serialization proxy for an immutable list: only the element array is written, and readResolve
 * rebuilds a list whose kind depends on the array's length.
 */
package unnamed;

import java.io.Serializable;

public final class ImmutableListForm implements Serializable {
    private static final long serialVersionUID = 0;
    public final Object[] elements;
    
    public ImmutableListForm(Object[] elements) {
        this.elements = elements;
    }
    
    public Object readResolve() {
        Object[] elements = this.elements;
        int length = elements.length;
        if (length == 0) {
            return EmptyList.INSTANCE;
        }
        // With two or more elements the list is built over a clone, so it does not share the
        // deserialized array.
        if (length != 1) {
            int length2 = elements.length;
            return ImmutableCollections.listFromArray((Object[]) elements.clone(), length2);
        }
        Object obj = elements[0];
        return new SingletonList(obj);
    }
}
