/*
 * Corner size that ignores the rectangle and reports one fixed pixel radius, with value equality
 * on that radius.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class FixedPixelSize implements CornerMeasure {
    public final float cornerRadius;

    public FixedPixelSize(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final float getSize(RectF rectF) {
        float f = cornerRadius;
        return f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof FixedPixelSize) && cornerRadius == ((FixedPixelSize) obj).cornerRadius;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.cornerRadius)});
    }

    @Override
    public final String toString() {
        // Prints, for example, 8.0px for a radius of 8.
        return cornerRadius + "px";
    }
}
