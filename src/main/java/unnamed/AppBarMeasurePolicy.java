/*
 * Measures and sizes an app bar from three children found by layout id: "navigationIcon",
 * "actionIcons" and "title". The two icon groups are measured first so that their widths can be
 * taken off the title's allowed width. The bar's height comes from the title height, the minimum
 * gap and the current font scale. Placing the children is handed to an AppBarPlacement built from
 * every measured result. The intrinsic-size methods ignore these roles: they either sum every
 * child's size or take the largest one, floored at the minimum gap.
 */
package unnamed;

import java.util.List;

/** Lays out an app bar's navigation icon, title and action icons. */
public final class AppBarMeasurePolicy implements ContentScope {
    /**
     * Read on each measure pass, so a font-scale change takes effect on the next layout.
     */
    public final FontScaleProvider fontScaleSource;

    /**
     * Converted with roundToPx; it sets the minimum bar height and the floor for both max
     * intrinsic sizes.
     */
    public final float minTitleGap;

    public AppBarMeasurePolicy(FontScaleProvider f, float gap) {
        fontScaleSource = f;
        minTitleGap = gap;
    }

    @Override
    public LayoutResult measure(final LayoutMeasureScope $this$Layout, List measurables, long constraints) {
        IntrinsicMeasurable2 navIconMeasurable = null;
        IntrinsicMeasurable2 actionsMeasurable = null;
        IntrinsicMeasurable2 titleMeasurable = null;
        
        for (Object item : measurables) {
            IntrinsicMeasurable2 it = (IntrinsicMeasurable2) item;
            if (Equality.areEqual(LayoutIdUtil.layoutIdOf(it), "navigationIcon")) {
                navIconMeasurable = it;
                break;
            }
        }
        // A missing child for a role goes to the failure helper, and the null return is reached
        // only if that helper returns; the two later searches follow the same pattern.
        if (navIconMeasurable == null) {
            Failures.noSuchElement("Collection contains no element matching the predicate.");
            Unreachable.raise();
            return null;
        }
        ItemSize navIconPlaceable = navIconMeasurable.measure(ConstraintsUtil.copy(constraints, 0, 0, 0, 0, 14));

        for (Object item : measurables) {
            IntrinsicMeasurable2 it = (IntrinsicMeasurable2) item;
            if (Equality.areEqual(LayoutIdUtil.layoutIdOf(it), "actionIcons")) {
                actionsMeasurable = it;
                break;
            }
        }
        if (actionsMeasurable == null) {
            Failures.noSuchElement("Collection contains no element matching the predicate.");
            Unreachable.raise();
            return null;
        }
        ItemSize actionsPlaceable = actionsMeasurable.measure(ConstraintsUtil.copy(constraints, 0, 0, 0, 0, 14));

        // An unbounded width passes through unchanged; otherwise the icon widths are subtracted.
        // For example, a max width of 400 with a 48 px navigation icon and 96 px of actions leaves
        // 256 for the title, and a result below zero is clamped to 0.
        int titleMaxWidth = ConstraintsUtil.maxWidth(constraints) == Integer.MAX_VALUE ? ConstraintsUtil.maxWidth(constraints) : ConstraintsUtil.maxWidth(constraints) - navIconPlaceable.width - actionsPlaceable.width;
        if (titleMaxWidth < 0) titleMaxWidth = 0;

        for (Object item : measurables) {
            IntrinsicMeasurable2 it = (IntrinsicMeasurable2) item;
            if (Equality.areEqual(LayoutIdUtil.layoutIdOf(it), "title")) {
                titleMeasurable = it;
                break;
            }
        }
        if (titleMeasurable == null) {
            Failures.noSuchElement("Collection contains no element matching the predicate.");
            Unreachable.raise();
            return null;
        }
        ItemSize titlePlaceable = titleMeasurable.measure(ConstraintsUtil.copy(constraints, 0, titleMaxWidth, 0, 0, 12));

        // Integer.MIN_VALUE means the title reports no baseline; 0 is used instead, so
        // AppBarPlacement always gets a number.
        int topTitleBaseline = titlePlaceable.alignmentPosition(AlignmentLines.baseline) != Integer.MIN_VALUE ? titlePlaceable.alignmentPosition(AlignmentLines.baseline) : 0;
        float currentFontScale = fontScaleSource.current();
        // A NaN font scale adds nothing to the height instead of spreading NaN into it.
        int currentFontScaleDp = Float.isNaN(currentFontScale) ? 0 : Rounding.roundToInt(currentFontScale);

        // The bar is at least as tall as the gap and never shorter than the title: a 56 px gap
        // with a 20 px title gives 56, and a 70 px title gives 70. With a bounded max height the
        // rounded font scale is added on top; an unbounded height uses the gap alone.
        int gapPx = Math.max($this$Layout.roundToPx(minTitleGap), titlePlaceable.height);
        int bottomTitleBaseline = ConstraintsUtil.maxHeight(constraints) == Integer.MAX_VALUE ? gapPx : gapPx + currentFontScaleDp;
        if (bottomTitleBaseline < 0) bottomTitleBaseline = 0;

        AppBarPlacement measureLambda = new AppBarPlacement(navIconPlaceable, bottomTitleBaseline, titlePlaceable, actionsPlaceable, constraints, $this$Layout, this, topTitleBaseline, gapPx);
        // The bar takes the full incoming max width and the height derived above, and positioning
        // the three children is left to AppBarPlacement.
        return $this$Layout.layout(ConstraintsUtil.maxWidth(constraints), bottomTitleBaseline, EmptyLines.instance, measureLambda);
    }

    @Override
    public int minIntrinsicHeight(IntrinsicScope scope, List measurables, int width) {
        // Treats the children as stacked: the minimum height is the sum of each child's own
        // minimum at the given width.
        int totalHeight = 0;
        for (Object it : measurables) {
            totalHeight += ((IntrinsicMeasurable2) it).minIntrinsicHeight(width);
        }
        return totalHeight;
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicScope $this$Layout, List measurables, int startOffset) {
        // The result is the tallest child's max height but never below the gap. For example,
        // children of 40, 56 and 24 with a 48 px gap give 56, and an empty list gives 48.
        int minButtonSpacing = $this$Layout.roundToPx(minTitleGap);

        Integer maxEndActionsHeight = null;
        if (!measurables.isEmpty()) {
            maxEndActionsHeight = ((IntrinsicMeasurable2) measurables.get(0)).maxIntrinsicHeight(startOffset);
            int lastIndex = measurables.size() - 1;
            if (1 <= lastIndex) {
                int i = 1;
                while (true) {
                    int it = ((IntrinsicMeasurable2) measurables.get(i)).maxIntrinsicHeight(startOffset);
                    if (maxEndActionsHeight.compareTo(it) < 0) {
                        maxEndActionsHeight = Integer.valueOf(it);
                    }
                    if (i == lastIndex) break;
                    i++;
                }
            }
        }
        int actualMaxHeight = maxEndActionsHeight != null ? maxEndActionsHeight : 0;

        return Math.max(minButtonSpacing, actualMaxHeight);
    }

    @Override
    public int minIntrinsicWidth(IntrinsicScope $this$Layout, List measurables, int endOffset) {
        int totalWidth = 0;
        for (Object it : measurables) {
            totalWidth += ((IntrinsicMeasurable2) it).minIntrinsicWidth(endOffset);
        }
        return totalWidth;
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicScope $this$Layout, List measurables, int height) {
        // Applies the same rule as maxIntrinsicHeight to widths measured at the given height.
        int minButtonSpacing = $this$Layout.roundToPx(minTitleGap);

        Integer maxButtonsWidth = null;
        if (!measurables.isEmpty()) {
            maxButtonsWidth = ((IntrinsicMeasurable2) measurables.get(0)).maxIntrinsicWidth(height);
            int lastIndex = measurables.size() - 1;
            if (1 <= lastIndex) {
                int i = 1;
                while (true) {
                    int it = ((IntrinsicMeasurable2) measurables.get(i)).maxIntrinsicWidth(height);
                    if (maxButtonsWidth.compareTo(it) < 0) {
                        maxButtonsWidth = Integer.valueOf(it);
                    }
                    if (i == lastIndex) break;
                    i++;
                }
            }
        }
        int actualMaxButtons = maxButtonsWidth != null ? maxButtonsWidth : 0;

        return Math.max(minButtonSpacing, actualMaxButtons);
    }
}
