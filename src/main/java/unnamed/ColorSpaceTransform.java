/*
 * Builds one matrix at construction that maps linear source RGB to linear target RGB through XYZ,
 * adapting each side whose white point is not D50. transform then unpacks a packed long color,
 * linearizes its three channels with the source's toLinear function, multiplies them by that
 * matrix, encodes them with the target's fromLinear function and packs them for the target space.
 * Construction does the matrix work once, so each transform call costs only the two transfer
 * functions and nine multiplies.
 */
package unnamed;

/**
 * Converts colors from one RGB color space to another, adapting the white
 * point when the two spaces use different ones.
 */
public final class ColorSpaceTransform extends ColorTransform {
    public final ColorSpace mSourceSpace;
    public final ColorSpace mTargetSpace;
    public final float[] mAdaptationMatrix;

    public ColorSpaceTransform(ColorSpace source, ColorSpace target) {
        super(target, source, target, null);
        mSourceSpace = source;
        mTargetSpace = target;
        float[] srcToXyz = source.toXyz;
        float[] xyzToDst = target.fromXyz;
        // This reference white is passed first to adaptWhite for both sides.
        float[] D50 = (float[]) HolderWrapper.referenceWhite.values;
        WhitePoint srcWhite = source.whitePoint;
        WhitePoint dstWhite = target.whitePoint;
        if (ColorMath.equalWhitePoints(srcWhite, dstWhite)) {
            // Matching white points need no adaptation, so the matrix is just the target's fromXyz
            // composed with the source's toXyz.
            mAdaptationMatrix = ColorMath.multiply(xyzToDst, srcToXyz);
        } else {
            float[] srcXyzw = srcWhite.toXyz();
            float[] dstXyzw = dstWhite.toXyz();
            float[] bradford = new float[]{0.964212f, 1.0f, 0.825188f};
            WhitePoint d50White = AppearanceUtils.WHITE_POINT_D50;
            // A side is adapted only when its white point differs from WHITE_POINT_D50.
            if (!ColorMath.equalWhitePoints(srcWhite, d50White)) {
                float[] srcAdapted = ColorMath.adaptWhite(D50, srcXyzw, bradford);
                srcToXyz = ColorMath.multiply(srcAdapted, srcToXyz);
            }
            if (!ColorMath.equalWhitePoints(dstWhite, d50White)) {
                float[] dstAdapted = ColorMath.adaptWhite(D50, dstXyzw, bradford);
                // The destination adapts its toXyz and inverts the product, replacing
                // target.fromXyz, so the result maps adapted XYZ back to target RGB.
                xyzToDst = ColorMath.invert(ColorMath.multiply(dstAdapted, target.toXyz));
            }
            mAdaptationMatrix = ColorMath.multiply(xyzToDst, srcToXyz);
        }
    }

    @Override
    public long transform(long color) {
        float red = ColorValue.red(color);
        float green = ColorValue.green(color);
        float blue = ColorValue.blue(color);
        float alpha = ColorValue.alpha(color);

        TransferFunction srcOetf = mSourceSpace.toLinear;
        red = (float) srcOetf.apply(red);
        green = (float) srcOetf.apply(green);
        blue = (float) srcOetf.apply(blue);

        float[] m = mAdaptationMatrix;
        // The matrix is read column-major: output red uses elements 0, 3 and 6, green 1, 4 and 7,
        // blue 2, 5 and 8.
        float r = m[0] * red + m[3] * green + m[6] * blue;
        float g = m[1] * red + m[4] * green + m[7] * blue;
        float b = m[2] * red + m[5] * green + m[8] * blue;

        TransferFunction dstEotf = mTargetSpace.fromLinear;
        r = (float) dstEotf.apply(r);
        g = (float) dstEotf.apply(g);
        b = (float) dstEotf.apply(b);

        // Alpha is carried over as read; only the color channels are converted.
        return ColorPacker.pack(r, g, b, alpha, mTargetSpace);
    }
}
