/*
 * Value type compared by its int alone. Equal values give equal hash codes.
 */
package unnamed;

public final class InputSource {
    public final int value;

    public InputSource(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof InputSource) && this.value == ((InputSource) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // Only 1 and 2 have names. Example: 0 or 3 prints "Error".
        return this.value == 1 ? "Touch" : this.value == 2 ? "Keyboard" : "Error";
    }
}
