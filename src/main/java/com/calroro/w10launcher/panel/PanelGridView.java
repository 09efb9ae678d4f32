/*
 * Lays out tile views in a wrapping grid built from two shared collections: tiles maps each key to
 * its view, and items holds the TileItem order. Each change to items (setItems, addItem,
 * applyAction) calls rebuildLayout to re-add the views in that order and then requests a new
 * layout. onMeasure works out columnCount and the child sizes. onLayout reuses that columnCount,
 * so it relies on a measure pass with the same items. A view must be in tiles before the item
 * naming it is added, or rebuildLayout leaves it out.
 */
package com.calroro.w10launcher.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.GridActionListener;
import unnamed.PlaylistDialogState;
import unnamed.TileItem;
import unnamed.TileStyle;

/**
 * Grid of the action centre's quick tiles (and, as the bottom grid, of its sliders). MainActivity
 * registers one view per tile key in {@link #tiles}; the grid shows the views of its items in
 * their order, each item spanning item.span cells across and item.slot rows down, wrapping to a
 * new row when a row is full. In edit mode clicks on the tiles are blocked and a tap on a tile
 * selects it and offers the action labels (remove, resize, turn, move earlier, move later).
 */
public class PanelGridView extends ViewGroup {
    /**
     * Raw map from tile key to view, so readers cast what they get back. Nothing in this class
     * adds to it; views registered after the items are set appear only at the next rebuildLayout.
     */
    public final LinkedHashMap tiles = new LinkedHashMap();
    /**
     * TileItem list in display order; indexOfTile and the move actions work on these indices.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Supplies cell size and gap; null gives a 55 dp cell and no gap.
     */
    public TileStyle style;
    public PlaylistDialogState sizes;
    /**
     * Action labels. Each menu item id is its index here, and applyAction reads that id as the
     * action code, so the array order must match codes 0 to 4.
     */
    public CharSequence[] labels;
    public GridActionListener listener;
    public boolean editMode;
    public boolean blockClicks;
    /**
     * Tile drawn with the thicker outline. It is cleared by setItems, by each applied action, when
     * edit mode changes and when the menu closes.
     */
    public TileItem activeTile;
    /**
     * Written by onMeasure and read by onLayout and the resize action; it is 1 before the first
     * measure.
     */
    public int columnCount = 1;
    public final Paint editPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF editRect = new RectF();

    public PanelGridView(Context context) {
        this(context, null);
    }

    public PanelGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; without this call the edit outlines would never be
        // drawn.
        setWillNotDraw(false);
        editPaint.setStyle(Paint.Style.STROKE);
        // A 2 dp stroke; onDraw doubles it for the selected tile.
        editPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // White with alpha 0xB3, which is 179 of 255, or about 70% opacity.
        editPaint.setColor(0xB3FFFFFF);
    }

    public final TileStyle getStyle() {
        return style;
    }

    /**
     * Cell size and gap both shape the grid, so a new measure and a redraw are needed.
     */
    public final void setStyle(TileStyle newStyle) {
        style = newStyle;
        requestLayout();
        invalidate();
    }

    public final void setSizes(PlaylistDialogState newSizes) {
        sizes = newSizes;
    }

    public final void setLabels(CharSequence[] newLabels) {
        labels = newLabels;
    }

    public final void setListener(GridActionListener newListener) {
        listener = newListener;
    }

    public final void setEditing(boolean editing) {
        // A repeated call with the same value returns early, so the current selection survives it.
        if (editMode == editing) return;
        editMode = editing;
        blockClicks = editing;
        activeTile = null;
        invalidate();
    }

    /** Replaces the items and shows their views in the new order. */
    public final void setItems(List newItems) {
        // Copies the element references into the grid's own list, so later changes to newItems do
        // not reach the grid.
        items.clear();
        items.addAll(newItems);
        activeTile = null;
        // rebuildLayout only reorders the children; requestLayout makes onMeasure recompute
        // columns and sizes.
        rebuildLayout();
        requestLayout();
        invalidate();
    }

    public final void addItem(TileItem item) {
        // Keeps the current selection. With a key already present, its shared view is detached and
        // re-added, so the view appears once, at the later position, while items holds both
        // entries.
        items.add(item);
        rebuildLayout();
        requestLayout();
        invalidate();
    }

    /** Position of the item with this key, or -1 when the grid does not hold it. */
    public final int indexOfTile(String key) {
        for (int i = 0; i < items.size(); i++) {
            // Calls equals on the item's key, so a null argument matches nothing and gives -1.
            if (((TileItem) items.get(i)).key.equals(key)) return i;
        }
        return -1;
    }

    public final void clearActiveTile() {
        // Also used as the menu's dismiss handler, so closing the menu by any path removes the
        // highlight.
        activeTile = null;
        invalidate();
    }

    /** Re-adds the registered view of every item, in item order; keys without a view are skipped. */
    public final void rebuildLayout() {
        // Starting from no children makes the child order equal the item order, which the measure,
        // layout and touch passes walk.
        removeAllViews();
        for (Object o : items) {
            View view = (View) tiles.get(((TileItem) o).key);
            if (view == null) continue;
            // A view can have only one parent, and addView throws IllegalStateException otherwise.
            // Detaching first also moves a view held by another parent into this grid.
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            addView(view);
        }
    }

    /**
     * Finds an item by view identity: the first item whose key maps to this view, or null for an
     * unregistered child. Measure, layout and draw each call it once per child, so each pass costs
     * items times children.
     */
    public final TileItem itemOf(View child) {
        for (Object o : items) {
            if (tiles.get(((TileItem) o).key) == child) return (TileItem) o;
        }
        return null;
    }

    public final int cellSize() {
        // Cell height and target column width. style.size is clamped to at least 1; with no style
        // it is 55 dp rounded, for example 144 px at density 2.625.
        return style != null ? Math.max(1, style.size) : Math.round(55 * getResources().getDisplayMetrics().density);
    }

    public final int cellGap() {
        return style != null ? style.cellGap : 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec's size is taken as the width whatever its mode. A size of 0 yields one fitted
        // column, raised only by the widest span.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int gap = cellGap();
        int size = cellSize();
        // The widest item (a full-width slider) sets the least column count.
        int columns = Math.max(1, (inner + gap) / (size + gap));
        // A span wider than the fitted count raises the count, which narrows every cell instead of
        // overflowing the row.
        for (Object o : items) columns = Math.max(columns, ((TileItem) o).span);
        columnCount = columns;
        // The cells share the width left after the gaps, and integer division can leave a few
        // pixels unused at the right. Example: inner 1000, gap 10, size 150 gives (1000+10)/160 =
        // 6 columns and (1000−50)/6 = 158 px cells, with 2 px unused.
        int cellWidth = Math.max(1, (inner - (columns - 1) * gap) / columns);
        int column = 0;
        int rowHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            TileItem item = itemOf(child);
            // Children with no item or marked GONE take no cell and do not advance the column.
            if (item == null || child.getVisibility() == GONE) continue;
            // Span is clamped to 1..columns and rows to at least 1, so zero or negative values
            // still fill one cell.
            int span = Math.min(columns, Math.max(1, item.span));
            int rows = Math.max(1, item.slot);
            // Wraps before placing when the item would pass the last column; the row just ended
            // adds its tallest child plus one gap.
            if (column + span > columns) {
                height += rowHeight + gap;
                column = 0;
                rowHeight = 0;
            }
            // A tile covers its cells and the gaps between them. A span of 2 in the example is
            // 2·158 + 10 = 326 px.
            int childWidth = span * cellWidth + (span - 1) * gap;
            int childHeight = rows * size + (rows - 1) * gap;
            // The width is exact; the height is offered as a ceiling so the child can report a
            // smaller natural height.
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST));
            rowHeight = Math.max(rowHeight, Math.max(childHeight, child.getMeasuredHeight()));
            // A child that reported any other height is measured again with an exact height equal
            // to the larger of the two. Its tile then fills at least the cells it covers.
            if (child.getMeasuredHeight() != childHeight) {
                child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(childHeight, child.getMeasuredHeight()), MeasureSpec.EXACTLY));
            }
            column += span;
        }
        // Adds the last row, which no wrap closed; an empty grid measures as padding only.
        height += rowHeight;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int gap = cellGap();
        // Reuses the count from the last onMeasure rather than recomputing it, so positions match
        // the widths measured there.
        int columns = columnCount;
        int inner = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
        int cellWidth = Math.max(1, (inner - (columns - 1) * gap) / columns);
        int column = 0;
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            TileItem item = itemOf(child);
            if (item == null || child.getVisibility() == GONE) continue;
            int span = Math.min(columns, Math.max(1, item.span));
            // The same wrap rule as onMeasure, so each child lands in the row it was measured for.
            if (column + span > columns) {
                top += rowHeight + gap;
                column = 0;
                rowHeight = 0;
            }
            // The left edge comes from the column index; column 2 in the example starts at padding
            // + 2·(158+10) = 336.
            int left = getPaddingLeft() + column * (cellWidth + gap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // A tile taller than one cell pushes the whole next row down. Later tiles are not
            // packed beside it.
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            column += span;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!editMode) return;
        // In edit mode every tile gets an outline; the selected one a thicker one.
        float radius = 14 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            TileItem item = itemOf(child);
            // Uses each child's laid-out bounds, so every child is outlined, including ones with
            // no matching item.
            editRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            float width = editPaint.getStrokeWidth();
            // Doubles the stroke for the selected tile and restores it right after, so the shared
            // paint keeps its base width for the next child.
            if (item != null && item == activeTile) editPaint.setStrokeWidth(width * 2);
            canvas.drawRoundRect(editRect, radius, radius, editPaint);
            editPaint.setStrokeWidth(width);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // In edit mode every gesture is taken from the children, so tiles never see clicks and
        // onTouchEvent handles the gesture instead.
        return editMode || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editMode) return super.onTouchEvent(event);
        // Acts only on the lift, at the up position, so a drag that ends over another tile selects
        // that tile.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Scans from the last child down, so the child drawn on top wins where bounds overlap.
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (event.getX() >= child.getLeft() && event.getX() < child.getRight()
                        && event.getY() >= child.getTop() && event.getY() < child.getBottom()) {
                    TileItem item = itemOf(child);
                    if (item != null) showActions(child, item);
                    break;
                }
            }
        }
        // Returning true for the down event is what makes the later up event arrive here, even
        // when no tile is hit.
        return true;
    }

    /** Selects the tile and offers the actions; the chosen one is applied to the items. */
    public final void showActions(View anchor, TileItem item) {
        activeTile = item;
        invalidate();
        // Without labels the tile is still highlighted, but no menu opens.
        if (labels == null) return;
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        // Group 0, with id and order both i, keeps the menu in label order.
        for (int i = 0; i < labels.length; i++) menu.getMenu().add(0, i, i, labels[i]);
        menu.setOnMenuItemClickListener(menuItem -> {
            applyAction(item, menuItem.getItemId());
            return true;
        });
        // Dismissal also follows a pick, by which time applyAction has already cleared the
        // selection.
        menu.setOnDismissListener(popup -> clearActiveTile());
        menu.show();
    }

    /**
     * 0 remove, 1 resize (one cell wider, back to one after the full row), 2 turn (span and
     * rows swapped), 3 move earlier, 4 move later. The listener hears of every change.
     */
    public final void applyAction(TileItem item, int action) {
        int index = items.indexOf(item);
        // An item that is no longer in the list returns without any change or callback.
        if (index < 0) return;
        // Removal and moves report the original item; resize and turn report the replacement.
        TileItem changed = item;
        switch (action) {
            case 0:
                items.remove(index);
                break;
            case 1:
                // With 4 columns a tile's span grows 1→2→3→4 and then returns to 1. Any span at or
                // above columnCount from the last measure drops to 1.
                changed = new TileItem(item.key, item.span >= columnCount ? 1 : item.span + 1, item.slot);
                items.set(index, changed);
                break;
            case 2:
                // Span and slot trade places: a tile 2 wide and 1 tall becomes 1 wide and 2 tall.
                // Span is clamped to the column count at measure time, so a tall tile turned wide
                // may be narrowed.
                changed = new TileItem(item.key, item.slot, item.span);
                items.set(index, changed);
                break;
            case 3:
                // remove returns the element, which is reinserted one place earlier. At index 0
                // nothing moves, but the grid still rebuilds and the listener is still told.
                if (index > 0) items.add(index - 1, items.remove(index));
                break;
            case 4:
                // At the last index nothing moves, but the rebuild and the callback still happen.
                if (index < items.size() - 1) items.add(index + 1, items.remove(index));
                break;
            default:
                // An unknown code returns before the selection is cleared or the listener is told.
                return;
        }
        // Each handled action, including a move that changed nothing, clears the selection,
        // rebuilds the child order and re-measures.
        activeTile = null;
        rebuildLayout();
        requestLayout();
        invalidate();
        if (listener != null) listener.onGridChanged(this, changed, action);
    }
}
