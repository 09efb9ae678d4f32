/*
 * Immutable holder for a single name string, fixed at construction.
 */
package unnamed;

public final class NamedValue {
    public final String name;

    public NamedValue(String str) {
        this.name = str;
    }
}
