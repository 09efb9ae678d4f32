/*
 * Holds one mutable, serializable int whose string form is just its decimal value.
 */
package unnamed;

import java.io.Serializable;

public final class ElementHolder implements Serializable {
    public int element;

    @Override // java.lang.Object
    public String toString() {
        return String.valueOf(this.element);
    }
}
