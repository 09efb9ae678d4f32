/*
 * Base type for a color space identified by a name, an id and a packed model value, all checked on
 * construction. Two conversions run in opposite directions through pairs of 3x3 matrices. The
 * inverse direction clamps the input, applies the first matrix, cubes each channel and applies the
 * second matrix; the forward direction applies a transfer function between its matrices instead.
 * Equality and hashing use the id, the name and the model.
 */
package unnamed;

public abstract class ColorSpace2 {
    public final long model;
    public final String name;
    public final int id;

    /**
     * Fields are assigned before validation. The id range is -1 to 63 inclusive, so 64 or -2 is
     * rejected, and an empty name is rejected.
     */
    public ColorSpace2(int id, long model, String name) {
        this.name = name;
        this.model = model;
        this.id = id;
        if (name.length() == 0) {
            ContinuationChecker.illegalArgument("The name of a color space cannot be null and must contain at least 1 character");
            // This throw runs only if the helper returns without throwing, and then raises a
            // NullPointerException.
            throw null;
        }
        if (id < -1 || id > 63) {
            ContinuationChecker.illegalArgument("The id must be between -1 and 63");
            throw null;
        }
    }

    public float alphaFor(int component) {
        // Returns the same upper bounds that packRgb clamps to: 1.0 for component 0 and 0.5 for
        // the other two.
        return component == 0 ? 1.0f : 0.5f;
    }

    public float offsetFor(int component) {
        // Returns the lower clamp bounds from packRgb: 0.0 for component 0 and -0.5 for the
        // others.
        return component == 0 ? 0.0f : -0.5f;
    }

    public boolean isWide() {
        return false;
    }

    /**
     * Input is clamped to x in [0,1] and y, z in [-0.5,0.5]; for example, y = 0.8 becomes 0.5.
     */
    public long packRgb(float x, float y, float z) {
        if (x < 0.0f) {
            x = 0.0f;
        }
        if (x > 1.0f) {
            x = 1.0f;
        }
        if (y < -0.5f) {
            y = -0.5f;
        }
        if (y > 0.5f) {
            y = 0.5f;
        }
        if (z < -0.5f) {
            z = -0.5f;
        }
        if (z > 0.5f) {
            z = 0.5f;
        }
        float[] fArr = ColorMatrices.inverseFirst;
        // The matrices are read column by column: the element at index col*3+row multiplies the
        // input at col, so indexes 0, 3 and 6 form output row 0.
        float row0 = (fArr[0] * x) + (fArr[3] * y) + (fArr[6] * z);
        float row1 = (fArr[1] * x) + (fArr[4] * y) + (fArr[7] * z);
        float row2 = (fArr[2] * x) + (fArr[5] * y) + (fArr[8] * z);
        float cube0 = row0 * row0 * row0;
        float cube1 = row1 * row1 * row1;
        float cube2 = row2 * row2 * row2;
        float[] fArr2 = ColorMatrices.inverseSecond;
        float outX = (fArr2[0] * cube0) + (fArr2[3] * cube1) + (fArr2[6] * cube2);
        float outY = (fArr2[1] * cube0) + (fArr2[4] * cube1) + (fArr2[7] * cube2);
        // Two floats packed into one long: first in the high bits, second in the low bits
        return (Float.floatToRawIntBits(outY) & 4294967295L) | ((Float.floatToRawIntBits(outX) & 4294967295L) << 32);
    }

    /**
     * Repeats the packRgb pipeline but returns the third output row, which packRgb drops; a change
     * to the clamps or the cube step must be made in both methods.
     */
    public float computeLuminance(float x, float y, float z) {
        if (x < 0.0f) {
            x = 0.0f;
        }
        if (x > 1.0f) {
            x = 1.0f;
        }
        if (y < -0.5f) {
            y = -0.5f;
        }
        if (y > 0.5f) {
            y = 0.5f;
        }
        if (z < -0.5f) {
            z = -0.5f;
        }
        if (z > 0.5f) {
            z = 0.5f;
        }
        float[] fArr = ColorMatrices.inverseFirst;
        float row0 = (fArr[0] * x) + (fArr[3] * y) + (fArr[6] * z);
        float row1 = (fArr[1] * x) + (fArr[4] * y) + (fArr[7] * z);
        float row2 = (fArr[2] * x) + (fArr[5] * y) + (fArr[8] * z);
        float cube0 = row0 * row0 * row0;
        float cube1 = row1 * row1 * row1;
        float cube2 = row2 * row2 * row2;
        float[] fArr2 = ColorMatrices.inverseSecond;
        return (fArr2[2] * cube0) + (fArr2[5] * cube1) + (fArr2[8] * cube2);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Requiring the exact same class means two different subclasses are never equal, even with
        // the same id, name and model.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ColorSpace2 colorSpace = (ColorSpace2) object;
        return this.id == colorSpace.id && this.name.equals(colorSpace.name) && ColorModelUtil.modelEquals(this.model, colorSpace.model);
    }

    /**
     * No clamping is done in this direction; each intermediate row goes through ColorMath.transfer
     * before the second matrix, and the result is packed with alpha for the target space.
     */
    public long transformTo(float x, float y, float z, float alpha, ColorSpace2 colorSpace2) {
        float[] ds1 = ColorMatrices.forwardFirst;
        float row0 = (ds1[0] * x) + (ds1[3] * y) + (ds1[6] * z);
        float row1 = (ds1[1] * x) + (ds1[4] * y) + (ds1[7] * z);
        float row2 = (ds1[2] * x) + (ds1[5] * y) + (ds1[8] * z);
        x = ColorMath.transfer(row0);
        y = ColorMath.transfer(row1);
        z = ColorMath.transfer(row2);
        float[] ds2 = ColorMatrices.forwardSecond;
        return ColorPacking.pack((ds2[0] * x) + (ds2[3] * y) + (ds2[6] * z), (ds2[1] * x) + (ds2[4] * y) + (ds2[7] * z), (ds2[2] * x) + (ds2[5] * y) + (ds2[8] * z), alpha, colorSpace2);
    }

    @Override
    public int hashCode() {
        return ColumnFactory.hashWithLong(this.name.hashCode() * 31, 31, this.model) + this.id;
    }

    @Override
    public final String toString() {
        // With name "A" and id 3 the result starts with "A (id=3, model=", followed by the model
        // text.
        String modelText = ColorModelUtil.modelToString(this.model);
        StringBuilder sb = new StringBuilder(this.name);
        sb.append(" (id=");
        sb.append(this.id);
        sb.append(", model=");
        sb.append(modelText);
        sb.append(")");
        return sb.toString();
    }
}
