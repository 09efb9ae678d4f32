/*
 * Maps points between two view transforms and onto an axis layout. Each point is packed into a
 * long, with the bits of float x in the high 32 and float y in the low 32. clampPoint limits a
 * point to the bounds the secondary transform reports for the primary. transformPoint and
 * inverseTransform convert in opposite directions, and only when both transforms are attached.
 * toIndex and isWithinRange pass the converted point to the layout. The primary transform starts
 * null; until it is set and attached, points pass through unchanged.
 */
package unnamed;

public final class ViewportTransformer {
    public final AxisScale axis;
    public ViewTransform primaryTransform;
    public ViewTransform secondaryTransform;

    public ViewportTransformer(AxisScale axis, ViewTransform viewTransform) {
        this.axis = axis;
        this.primaryTransform = null;
        this.secondaryTransform = viewTransform;
    }

    public final long clampPoint(long point) {
        ViewTransform primary = this.primaryTransform;
        // Falls back to FloatRect.ZERO when no primary is set, it is detached, there is no
        // secondary, or no bounds come back.
        FloatRect bounds = FloatRect.ZERO;
        if (primary != null) {
            FloatRect viewportBounds = null;
            if (primary.isAttached() && this.secondaryTransform != null) {
                viewportBounds = this.secondaryTransform.boundsOf(primary, true);
            }
            if (viewportBounds != null) {
                bounds = viewportBounds;
            }
        }
        // The high 32 bits hold x as raw float bits.
        float x = Float.intBitsToFloat((int) (point >> 32));
        if (x < bounds.left) {
            x = bounds.left;
        } else if (x > bounds.right) {
            x = bounds.right;
        } else {
            x = Float.intBitsToFloat((int) (point >> 32));
        }
        float y = Float.intBitsToFloat((int) (point & 0xFFFFFFFFL));
        if (y < bounds.top) {
            y = bounds.top;
        } else if (y > bounds.bottom) {
            y = bounds.bottom;
        } else {
            y = Float.intBitsToFloat((int) (point & 0xFFFFFFFFL));
        }
        // Repacks the pair; y is masked so its sign-extended bits do not overwrite x.
        return (((long) Float.floatToRawIntBits(x)) << 32) | ((long) Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    public final int toIndex(boolean clamp, long offset) {
        // clamp chooses whether the offset is limited to the bounds before it is converted.
        return this.axis.layout.indexAt(this.transformPoint(clamp ? this.clampPoint(offset) : offset));
    }

    public final boolean isWithinRange(long startY) {
        startY = this.transformPoint(this.clampPoint(startY));
        float y = Float.intBitsToFloat((int) (startY & 0xFFFFFFFFL));
        // Finds the line from y, then checks that x lies between that line's start and end,
        // inclusive.
        int index = this.axis.layout.lineAt(y);
        return Float.intBitsToFloat((int) (startY >> 32)) >= this.axis.lineStart(index) &&
                Float.intBitsToFloat((int) (startY >> 32)) <= this.axis.lineEnd(index);
    }

    /**
     * Converts only when both transforms are attached; otherwise the point is returned unchanged.
     */
    public final long transformPoint(long point) {
        ViewTransform primary = this.primaryTransform;
        if (primary != null) {
            ViewTransform secondary = null;
            if (!primary.isAttached()) {
                primary = null;
            }
            if (primary != null && this.secondaryTransform != null) {
                if (this.secondaryTransform.isAttached()) {
                    secondary = this.secondaryTransform;
                }
                if (secondary != null) {
                    return primary.positionOf(secondary, point);
                }
            }
        }
        return point;
    }

    public final long inverseTransform(long point) {
        ViewTransform primary = this.primaryTransform;
        if (primary != null) {
            ViewTransform transform = null;
            if (!primary.isAttached()) {
                primary = null;
            }
            if (primary != null && this.secondaryTransform != null) {
                if (this.secondaryTransform.isAttached()) {
                    transform = this.secondaryTransform;
                }
                if (transform != null) {
                    // Same conditions as transformPoint, but calls positionOf with the two
                    // transforms' roles swapped.
                    return transform.positionOf(primary, point);
                }
            }
        }
        return point;
    }
}
