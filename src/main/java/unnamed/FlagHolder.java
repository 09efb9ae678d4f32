/*
 * Immutable holder for one boolean, fixed when it is constructed.
 */
package unnamed;

public final class FlagHolder {
    public final boolean value;

    public FlagHolder(boolean z) {
        this.value = z;
    }
}
