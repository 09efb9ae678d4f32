/*
 * Wraps one packed color value as a text foreground style that has no brush. Alpha is read from
 * the packed value, and equality and hashing depend only on that long.
 */
package unnamed;

public final class ColorStyle implements ForegroundStyle {
    public final long value;

    public ColorStyle(long value) {
        this.value = value;
        // The constructor rejects the value 16, which its message treats as unspecified, by
        // calling StyleChecks.illegalArgument.
        if (!(value != 16)) {
            StyleChecks.illegalArgument("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
        }
    }

    @Override
    public final float getAlpha() {
        return ColorValue.alpha(this.value);
    }

    @Override
    public final TextBrush getBrush() {
        return null;
    }

    @Override
    public final long getColor() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        // Values are compared through ColorUtils.valuesEqual rather than with ==.
        return this == obj || (obj instanceof ColorStyle && ColorUtils.valuesEqual(this.value, ((ColorStyle) obj).value));
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return BitFormatter.join("ColorStyle(value=", ColorValue.format(this.value), ")");
    }
}
