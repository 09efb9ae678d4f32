/*
 * Holds the fixed inputs of one pager measure pass and builds a MeasuredPage for each index on
 * request. The constructor derives childConstraints once. createPage combines the item provider's
 * key and content type, the placeables measured through the inherited measure(), the per-pass
 * settings, and the layout direction and pager drawables, which are read at the moment each page
 * is created.
 */
package unnamed;

import java.util.List;

public final class PagerMeasureState extends MeasureBase {
    public final HorizontalAlign arrangement;
    public final VerticalAlign alignment;
    public final int beforeContentPadding;
    public final long childConstraints;
    public final int afterContentPadding;
    public final boolean isVertical;
    public final ItemProviderSource itemProvider;
    public final MeasureContext measureScope;
    public final MeasureContext measurables;
    public final long constraintsValue;
    public final int pageCount;
    public final PagerStateHolder pagerState;
    public final int spacing;

    public PagerMeasureState(long constraints, boolean isVertical, ItemProviderSource itemProvider, MeasureContext measureScope, int pageCount, int spacing, HorizontalAlign arrangement, VerticalAlign alignment, int beforeContentPadding, int afterContentPadding, long constraintsValue, PagerStateHolder pagerState) {
        super((byte) 7);
        this.isVertical = isVertical;
        this.measureScope = measureScope;
        this.pageCount = pageCount;
        this.spacing = spacing;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.beforeContentPadding = beforeContentPadding;
        this.afterContentPadding = afterContentPadding;
        this.constraintsValue = constraintsValue;
        this.pagerState = pagerState;
        this.itemProvider = itemProvider;
        // The same MeasureContext serves as both the measure scope and the measurables.
        this.measurables = measureScope;
        // the cross axis keeps the incoming maximum, the main axis is unbounded
        int maxWidth = isVertical ? ConstraintValues.maxWidth(constraints) : Integer.MAX_VALUE;
        // Example: a vertical pager with an incoming maximum width of 1080 gives children widths
        // 0..1080 and heights 0..Integer.MAX_VALUE; a horizontal pager swaps the two axes.
        this.childConstraints = DimensionUtil.create(0, maxWidth, 0, !isVertical ? ConstraintValues.maxHeight(constraints) : Integer.MAX_VALUE, 5);
    }

    public final MeasuredPage createPage(int index, long constraints) {
        ItemProviderSource itemProvider = this.itemProvider;
        Object key = itemProvider.keyAt(index);
        Object contentType = itemProvider.intervals.contentTypeAt(index);
        List placeables = measure(this.measurables, index, constraints);
        // Only the last page gets no trailing gap. With pageCount 5, index 4 gets 0 and indices 0
        // to 3 get spacing.
        int gap = index == this.pageCount - 1 ? 0 : this.spacing;
        // The direction is read on each call, so pages measured after a direction change take the
        // new value.
        LayoutDir layoutDirection = this.measureScope.scope.getLayoutDirection();
        ThemeDrawables themeDrawables = this.pagerState.drawables;
        return new MeasuredPage(index, placeables, this.isVertical, this.arrangement, this.alignment, layoutDirection, this.beforeContentPadding, this.afterContentPadding, gap, this.constraintsValue, key, contentType, themeDrawables, constraints);
    }
}
