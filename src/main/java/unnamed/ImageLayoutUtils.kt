/*
 * Places widget-type folder items on a cell grid and writes the resulting pixel offset, size and
 * spans back into each item. placeAll orders the items and hands them one by one to placeItem,
 * passing along the items already placed. placeItem derives a span (computeSpan) and a centre cell
 * (computeCenterPosition), then searches for a free spot (findFreePosition) while shrinking the
 * span as needed. applyPlacement then fits the item into the chosen cells (computeFitSize).
 * getDensityScale supplies an aspect ratio only for unlimited-size items, and that ratio drives
 * both letterboxing and the square spans in computeSampleSize.
 */
@file:JvmName("ImageLayoutUtils")

package unnamed

import android.graphics.Rect
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Returns 0 for items that are not unlimited-size, and computeFitSize reads 0 as "no aspect
 * ratio". Unlimited-size items look up a ratio by name, first in SizeTable.ratios and then in
 * SizeTable.specs. If any lookup step misses, or the ratio is not positive, the result is 1.0.
 */
fun getDensityScale(bs: FolderItem): Float {
    if (!isUnlimitedSize(bs)) return 0f
    val h = bs.url
    val af = WidgetInstanceFactory.find(h)
    val floatValue = if (af != null) {
        val d = af.name
        if (d != null) {
            var f: Float? = SizeTable.ratios[d]
            if (f == null) {
                val mg = SizeTable.specs.value.firstOrNull { it.name == d }
                val f2: Float? = if (mg != null) {
                    // heightUnits is raised to at least 1, so a zero height cannot cause a
                    // division by zero.
                    mg.widthUnits / maxOf(1, mg.heightUnits)
                } else {
                    null
                }
                f = f2
            }
            f ?: 1.0f
        } else {
            1.0f
        }
    } else {
        1.0f
    }
    return if (floatValue > 0.0f) floatValue else 1.0f
}

/**
 * placeAll skips items that match here and leaves them untouched.
 */
fun hasPlaceholderSize(bs: FolderItem): Boolean {
    return PrefsUtil.isWidgetType(bs.type) && !bs.fixedSize && !isUnlimitedSize(bs) && (bs.widthDp == 150 || bs.heightDp == 150)
}

fun getBoundsRect(yr: GridSpec, uq: GridPosition, span: Int, spanY: Int): Rect {
    val bounds = Rect()
    yr.toRect(uq.withSpan(span, spanY), bounds)
    return bounds
}

/**
 * Example: with no offset, widthDp 100, heightDp 40 and density 2.5, the result is Rect(0, 0, 250,
 * 100).
 */
fun getScaledRect(bs: FolderItem, density: Float): Rect {
    val sx: Int = if (bs.hasOffset()) bs.pixelX else 0
    val sy: Int = if (bs.hasOffset()) bs.pixelY else 0
    return Rect(sx, sy, sx + (bs.widthDp * density).roundToInt(), sy + (bs.heightDp * density).roundToInt())
}

/**
 * Returns [left, top, width, height]. Width and height are in units of density, and the rectangle
 * is centred in bounds. Example: bounds 300x200 px, ratio 1.0 and density 2. Since 1.5 > 1 the
 * target is 200x200, which gives 100x100 and a 200x200 px box at left + 50, top + 0.
 */
fun computeFitSize(bs: FolderItem, bounds: Rect, density: Float): IntArray {
    val ar = getDensityScale(bs)
    val boundsW = bounds.width()
    val boundsH = bounds.height()
    val targetW: Int
    val targetH: Int
    if (ar <= 0.0f) {
        val h = bs.heightDp
        // A fill-parent item with a real height (positive and not the 150 placeholder) keeps the
        // full width but is capped at its own height. Every other item without a ratio fills the
        // bounds.
        if (isFillParent(bs) && h > 0 && h != 150) {
            targetH = minOf(boundsH, (h * density).roundToInt())
            targetW = boundsW
        } else {
            targetW = boundsW
            targetH = boundsH
        }
    } else {
        // If the bounds are wider than the ratio, the height limits the size; otherwise the width
        // does.
        val f = boundsW.toFloat() / boundsH.toFloat()
        if (f > ar) {
            targetW = (boundsH * ar).roundToInt()
            targetH = boundsH
        } else {
            targetH = (boundsW / ar).roundToInt()
            targetW = boundsW
        }
    }
    // Flooring ensures that the size multiplied back by density never exceeds the target, and the
    // minimum of 1 avoids zero sizes.
    val spanX = maxOf(1, Math.floor((targetW / density).toDouble()).toInt())
    val spanY = maxOf(1, Math.floor((targetH / density).toDouble()).toInt())
    // 150 marks a placeholder size, so it is never produced here
    val bSpanX = if (spanX == 150) spanX - 1 else spanX
    val bSpanY = if (spanY == 150) spanY - 1 else spanY
    val fitW = (bSpanX * density).roundToInt()
    val fitH = (bSpanY * density).roundToInt()
    // Integer division puts any odd leftover pixel on the right or bottom.
    return intArrayOf(
        bounds.left + (boundsW - fitW) / 2,
        bounds.top + (boundsH - fitH) / 2,
        bSpanX,
        bSpanY
    )
}

fun isSamePointerId(value: Long, other: Long): Boolean {
    return value == other
}

/**
 * Clamps the spans to the grid, keeping each at least 1. When the ratio is within 0.01 of 1, the
 * spans become square, using the larger span capped by the smaller grid side. Example: 2x4 on a
 * 5-column, 3-row grid gives 3x3.
 */
fun computeSampleSize(i: Int, i2: Int, f: Float, yr: GridSpec): IntArray {
    if (f > 0.0f && abs(f - 1.0f) < 0.01f) {
        val square = maxOf(1, minOf(maxOf(i, i2), minOf(yr.columns, yr.rows)))
        return intArrayOf(square, square)
    }
    return intArrayOf(maxOf(1, minOf(i, yr.columns)), maxOf(1, minOf(i2, yr.rows)))
}

fun isValidItem(bs: FolderItem?): Boolean {
    return bs != null && PrefsUtil.isWidgetType(bs.type)
}

/**
 * Recomputes the placement from scratch. It is true only if this reproduces the stored spans and
 * sizes exactly and both offsets are within 1 px. Items without an offset never count as already
 * at their target.
 */
fun isAtTargetPosition(bs: FolderItem, yr: GridSpec, density: Float): Boolean {
    if (!bs.hasOffset() || !hasValidGrid(yr)) return false
    val span = computeSpan(bs, yr, density)
    if (bs.spanX != span[0] || bs.spanY != span[1]) return false
    val fitRect = getBoundsRect(yr, computeCenterPosition(bs, yr, density), span[0], span[1])
    val fit = computeFitSize(bs, fitRect, density)
    return (abs(fit[0] - bs.pixelX) <= 1) && (abs(fit[1] - bs.pixelY) <= 1) && (fit[2] == bs.widthDp) && (fit[3] == bs.heightDp)
}

fun isFillParent(bs: FolderItem?): Boolean {
    return (bs != null && PrefsUtil.isWidgetType(bs.type) && !bs.fixedSize && bs.widgetId == 10006)
}

/**
 * Fixed and unsupported items are never unlimited-size, whatever their widgetId.
 */
fun isUnlimitedSize(bs: FolderItem?): Boolean {
    if (bs == null || !PrefsUtil.isWidgetType(bs.type) || bs.fixedSize) return false
    val y = bs.widgetId
    return y >= 1900000000
}

/**
 * Returns null when no free position exists, including when the span is larger than the grid,
 * because the scan loops are then skipped.
 */
fun findFreePosition(yr: GridSpec, uq: GridPosition, span: Int, spanY: Int, occupiedRects: ArrayList<Rect>): GridPosition? {
    val initialPos = GridPosition(Interpolation.clamp(yr.rows, spanY, uq.row, 0), Interpolation.clamp(yr.columns, span, uq.col, 0), span, spanY)
    if (!intersectsAny(getBoundsRect(yr, initialPos, span, spanY), occupiedRects)) {
        return initialPos
    }
    // otherwise take the free cell nearest to the requested one
    var bestCandidate: GridPosition? = null
    // The scan runs row by row, and the strict "<" below keeps the earliest candidate when two are
    // the same distance away.
    var bestDistSq = Long.MAX_VALUE
    val startCol = 0
    val endCol = yr.rows - spanY
    if (startCol <= endCol) {
        val startRow = 0
        var row = startCol
        while (true) {
            val endRow = yr.columns - span
            if (startRow <= endRow) {
                var col = startRow
                while (true) {
                    val candidate = GridPosition(row, col, span, spanY)
                    if (!intersectsAny(getBoundsRect(yr, candidate, span, spanY), occupiedRects)) {
                        val dx = (row - uq.row).toLong()
                        val dy = (col - uq.col).toLong()
                        // Squared distance, kept in Long to avoid overflow. Example: a request at
                        // (2,3) and a candidate at (0,4) give 4 + 1 = 5.
                        val distSq = (dy * dy) + (dx * dx)
                        if (distSq < bestDistSq) {
                            bestDistSq = distSq
                            bestCandidate = candidate
                        }
                    }
                    // Both bounds are inclusive, so the break comes before the increment.
                    if (col == endRow) break
                    col++
                }
            }
            if (row == endCol) break
            row++
        }
    }
    return bestCandidate
}

/**
 * Skips bs itself (checked by identity), non-widgets and items without an offset. Each rectangle
 * is rebuilt from the item's span and centre cell rather than taken from its stored pixels.
 */
fun collectOccupiedRects(list: List<FolderItem>, bs: FolderItem, yr: GridSpec, density: Float): ArrayList<Rect> {
    val rects = ArrayList<Rect>()
    for (item in list) {
        if ((item !== bs) && PrefsUtil.isWidgetType(item.type) && item.hasOffset()) {
            val span = computeSpan(item, yr, density)
            rects.add(getBoundsRect(yr, computeCenterPosition(item, yr, density), span[0], span[1]))
        }
    }
    return rects
}

fun computeCenterPosition(bs: FolderItem, yr: GridSpec, density: Float): GridPosition {
    val span = computeSpan(bs, yr, density)
    val rect = getScaledRect(bs, density)
    // The grid maps the centre of the item's current pixel rectangle to the nearest cell that fits
    // its span.
    return yr.nearestCell(rect.exactCenterX(), rect.exactCenterY(), span[0], span[1])
}

fun intersectsAny(candidate: Rect, occupiedRects: ArrayList<Rect>): Boolean {
    for (rect in occupiedRects) {
        // Android's Rect.intersects needs a real overlap, so rectangles that only share an edge
        // count as free.
        if (Rect.intersects(candidate, rect)) return true
    }
    return false
}

/**
 * Returns whether anything visible changed. The before-state is captured first, because the writes
 * below overwrite it.
 */
fun applyPlacement(bs: FolderItem, yr: GridSpec, uq: GridPosition, span: Int, spanY: Int, density: Float): Boolean {
    val sizeBefore = getScaledRect(bs, density)
    val colBefore = bs.spanX
    val rowBefore = bs.spanY
    val fit = computeFitSize(bs, getBoundsRect(yr, uq, span, spanY), density)
    bs.pixelX = fit[0]
    bs.pixelY = fit[1]
    bs.widthDp = fit[2]
    bs.heightDp = fit[3]
    // spanX/spanY store the spans, which computeSpan later reads back as stored spans.
    bs.spanX = span
    bs.spanY = spanY
    return (sizeBefore != getScaledRect(bs, density)) || (colBefore != span) || (rowBefore != spanY)
}

fun hasValidGrid(yr: GridSpec): Boolean {
    return yr.columns > 0 && yr.rows > 0 && yr.cellWidth > 0 && yr.cellHeight > 0
}

/**
 * Returns false and leaves the item unchanged when the item is not a widget or the grid is
 * invalid. Otherwise it returns the change flag from applyPlacement.
 */
fun placeItem(bs: FolderItem, placed: ArrayList<FolderItem>, yr: GridSpec, density: Float): Boolean {
    if (!isValidItem(bs) || !hasValidGrid(yr)) return false
    val span = computeSpan(bs, yr, density)
    val center = computeCenterPosition(bs, yr, density)
    val occupied = collectOccupiedRects(placed, bs, yr, density)
    var currentSpanX = span[0]
    var currentSpanY = span[1]
    var position = findFreePosition(yr, center, currentSpanX, currentSpanY, occupied)
    // shrink the larger side, keeping the aspect, until a free spot is found
    while (position == null && (currentSpanX > 1 || currentSpanY > 1)) {
        // Example shrink from a 4x2 span: 3x2 (2·3/4 = 1.5 rounds to 2), then 2x1, then 1x1, at
        // which point the loop stops.
        if (currentSpanY >= currentSpanX) {
            currentSpanY--
            currentSpanX = maxOf(1, minOf(span[0], ((span[0] * currentSpanY) / span[1].toFloat()).roundToInt()))
        } else {
            currentSpanX--
            currentSpanY = maxOf(1, minOf(span[1], ((span[1] * currentSpanX) / span[0].toFloat()).roundToInt()))
        }
        position = findFreePosition(yr, center, currentSpanX, currentSpanY, occupied)
    }
    if (position == null) {
        // no free spot at all: keep the full span at the clamped center
        currentSpanX = span[0]
        currentSpanY = span[1]
        // This fallback position may overlap items that are already placed.
        position = GridPosition(Interpolation.clamp(yr.rows, currentSpanY, center.row, 0), Interpolation.clamp(yr.columns, currentSpanX, center.col, 0), currentSpanX, currentSpanY)
    }
    return applyPlacement(bs, yr, position, currentSpanX, currentSpanY, density)
}

/**
 * Items already at their target go first, so they claim their cells before other items are moved.
 * Each item only avoids the items before it in this order.
 */
fun placeAll(list: ArrayList<FolderItem>, yr: GridSpec, density: Float) {
    if (!hasValidGrid(yr)) return
    val atTarget = ArrayList<FolderItem>()
    val needsPlace = ArrayList<FolderItem>()
    for (item in list) {
        if (!PrefsUtil.isWidgetType(item.type) || hasPlaceholderSize(item)) continue
        if (isAtTargetPosition(item, yr, density)) {
            atTarget.add(item)
        } else {
            needsPlace.add(item)
        }
    }
    if (atTarget.isEmpty() && needsPlace.isEmpty()) return
    val ordered = ArrayList<FolderItem>(atTarget)
    ordered.addAll(needsPlace)
    val placed = ArrayList<FolderItem>(ordered.size)
    for (item in ordered) {
        if (!item.hasOffset()) {
            item.pixelX = 0
            item.pixelY = 0
        }
        placeItem(item, placed, yr, density)
        placed.add(item)
    }
}

/**
 * A span is derived as the ceiling of (pixels + gap) / (cell + gap). Unlimited-size items, and
 * fill-parent items for width, subtract 0.05 first, so a size just past a cell boundary does not
 * add a cell. Example: cell 100, gap 10, 215 px gives 225/110 = 2.045, minus 0.05 is 1.995, so the
 * span is 2.
 */
fun computeSpan(bs: FolderItem, yr: GridSpec, density: Float): IntArray {
    val col = bs.spanX
    val row = bs.spanY
    val isUnlimited = isUnlimitedSize(bs)
    val iw = (bs.widthDp * density).roundToInt()
    val ih = (bs.heightDp * density).roundToInt()
    val spanX = if (isUnlimited || isFillParent(bs)) {
        if (iw > 0) maxOf(1, Math.ceil(((iw + yr.gap).toFloat() / (yr.cellWidth + yr.gap) - 0.05f).toDouble()).toInt()) else 1
    } else {
        if (iw > 0) Interpolation.divideCeil(iw + yr.gap, yr.cellWidth + yr.gap, 1) else 1
    }
    val spanY = if (isUnlimited) {
        if (ih > 0) maxOf(1, Math.ceil(((ih + yr.gap).toFloat() / (yr.cellHeight + yr.gap) - 0.05f).toDouble()).toInt()) else 1
    } else {
        if (ih > 0) Interpolation.divideCeil(ih + yr.gap, yr.cellHeight + yr.gap, 1) else 1
    }
    // stored spans win unless unset, or a 1x1 default for an item that needs more
    val finalX = if (col >= 1 && row >= 1 && !(col == 1 && row == 1 && (spanX > 1 || spanY > 1))) col else spanX
    val finalY = if (col >= 1 && row >= 1 && !(col == 1 && row == 1 && (spanX > 1 || spanY > 1))) row else spanY
    // Fill-parent items always get one row, and a ratio near 1 from getDensityScale makes the
    // spans square.
    return computeSampleSize(finalX, if (!isFillParent(bs)) finalY else 1, getDensityScale(bs), yr)
}

fun pointerIdToString(value: Long): String {
    return "PointerId(value=$value)"
}
