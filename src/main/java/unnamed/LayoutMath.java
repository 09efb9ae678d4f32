package unnamed;

/**
 * Holds helper functions for layouts.
 */
public abstract class LayoutMath {

    public static final LayoutParamsHolder ZERO_HOLDER = new LayoutParamsHolder((byte) 0);

    public static final LayoutSpec DEFAULT_LAYOUT = new LayoutSpec(0, 0, 0, 0, 0, 0,
            LayoutState.DEFAULT, new Measurer((byte) 3), LayoutFactory.create(LayoutConstants.DEFAULT),
            ZERO_HOLDER, DimensionUtil.pack(0, 0, 0, 0, 15));

    public static long computeOffset(LayoutSpec spec, int index) {
        long offset = (long) (spec.pageSpacing + spec.pageSize) * index;
        offset = offset + -spec.beforeContentPadding + spec.afterContentPadding - spec.pageSpacing;

        // viewport size is packed: width in the upper 32 bits, height in the lower 32 bits
        int avail = (int) (spec.orientation == Orientation.Horizontal ? spec.viewportSize() >> 32 : spec.viewportSize() & 0xFFFFFFFFL);
        offset = offset - (avail - CalendarIconUtils.alignOffset(0, 0, avail));

        return offset < 0 ? 0 : offset;
    }
}
