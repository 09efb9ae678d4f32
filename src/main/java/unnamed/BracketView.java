/*
 * Draws either one preview symbol (when variant is zero or more) or a whole tree of nested symbols
 * built from a BracketSpec. For the tree, buildTree copies and reshapes the spec, computeDepth
 * stores each node's height in minLength, and layoutNodes gives each node a vertical center
 * (scale) and a shape height (offset) and counts leaves. These steps must run before measuring and
 * drawing, since onMeasure and drawTree read the stored values. onDraw walks the tree through
 * drawTree, which draws a node's children and wires first and then its shape through
 * drawConnector. The paints and the linePath, arcPath and arcRect objects are reused and reset on
 * each use.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

public final class BracketView extends View {
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path arcPath = new Path();
    public final Path linePath = new Path();
    public final RectF arcRect = new RectF();
    /**
     * Tree drawn when variant is negative; drawTree needs minLength from computeDepth and scale
     * and offset from layoutNodes already set on every node.
     */
    public MutableSpec root;
    // Type of a single symbol to preview; a negative value draws the tree in root instead.
    public int variant = -1;
    /**
     * Fixed at construction by passing dp values through dpToPx; rowSpacing is the height per leaf
     * and columnSpacing the width per tree level.
     */
    public final float rowSpacing;
    public final float columnSpacing;
    public final float connectorWidth;
    public final float labelMargin;
    /**
     * layoutNodes adds one per leaf it places; onMeasure uses leafCount and levelCount, treating
     * values below one as one.
     */
    public int leafCount;
    public int levelCount;

    public BracketView(Context context) {
        super(context);
        rowSpacing = ViewFactory2.dpToPx(46f, context);
        columnSpacing = ViewFactory2.dpToPx(96f, context);
        connectorWidth = ViewFactory2.dpToPx(56f, context);
        labelMargin = ViewFactory2.dpToPx(36f, context);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ViewFactory2.dpToPx(2f, context));
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        textPaint.setTextSize(ViewFactory2.dpToPx(16f, context));
    }

    // Inward bulge of the curved input edge (types 4, 5, 7 and 8) at relative height t.
    public static float curve(float t, float radius, int variant) {
        // Other types get no offset, so their input lines stop at a straight back. Otherwise the
        // offset is 2t(1-t) times 0.2 of radius, a quadratic peaking mid-height: t=0.5 and radius
        // 100 give 0.5 times 1 times 100 times 0.2 = 10, while t=0 or 1 gives 0.
        if (variant != 4 && variant != 7 && variant != 5 && variant != 8) return 0f;
        return (1f - t) * (2f * t) * radius * 0.2f;
    }

    // Copies the spec tree, merging nested children of the same type 3, 4 or 5 into their parent.
    public static MutableSpec buildTree(BracketSpec spec) {
        MutableSpec parent = new MutableSpec();
        parent.count = spec.count;
        parent.separator = spec.separator;
        for (BracketSpec bracketSpec : spec.entries) {
            MutableSpec child = buildTree(bracketSpec);
            // A child stays one entry unless it has the parent's count and that count is 3, 4 or
            // 5; then its entries are spliced in directly. The child is built first, so its own
            // merges and splits are already applied, and its separator is dropped.
            if (bracketSpec.count != spec.count || (spec.count != 3 && spec.count != 4 && spec.count != 5)) {
                parent.entries.add(child);
            } else {
                parent.entries.addAll(child.entries);
            }
        }
        // Example: six entries become a nested node holding the first three, followed by the
        // original last three, four in total. The nested node is not checked again, so ten entries
        // leave seven inside it.
        if (parent.entries.size() > 4 && (parent.count == 3 || parent.count == 4 || parent.count == 5)) {
            // Too many inputs: all but the last three move into a nested node of the same type.
            MutableSpec mutableSpec = new MutableSpec();
            mutableSpec.count = parent.count;

            mutableSpec.entries.addAll(parent.entries.subList(0, parent.entries.size() - 3));
            // The tail is copied into a new list before clear() because subList is only a view of
            // the list being cleared.
            ArrayList<MutableSpec> linkedList = new ArrayList<>(parent.entries.subList(parent.entries.size() - 3, parent.entries.size()));
            parent.entries.clear();
            parent.entries.add(mutableSpec);
            parent.entries.addAll(linkedList);
        }
        return parent;
    }

    /**
     * Returns 0 for a leaf, otherwise one more than the tallest child, and stores it in minLength,
     * which drawTree uses to pick the node's column.
     */
    public static int computeDepth(MutableSpec spec) {
        int depth = 0;
        for (MutableSpec j : spec.entries) {
            depth = Math.max(depth, computeDepth(j) + 1);
        }
        spec.minLength = depth;
        return depth;
    }

    /**
     * Places leaves in depth-first order on consecutive rows; nextCenter is a one-element array
     * used as a row counter shared across the recursion. Leaf row n gets center n times rowSpacing
     * plus half a row, so row 2 at rowSpacing 46 gives 115.
     */
    public final void layoutNodes(MutableSpec spec, float[] nextCenter) {
        if (spec.entries.isEmpty()) {
            spec.scale = nextCenter[0] * rowSpacing + rowSpacing / 2f;
            spec.offset = rowSpacing * 0.6f;
            nextCenter[0]++;
            leafCount++;
            return;
        }
        for (MutableSpec i : spec.entries) {
            layoutNodes(i, nextCenter);
        }
        // Children are placed first, so a parent sits midway between its first and last child's
        // centers.
        float first = spec.entries.get(0).scale;
        float last = ((MutableSpec) ListHelper.fromEnd(1, spec.entries)).scale;
        spec.scale = (first + last) / 2f;
        // offset becomes the shape's height. Two leaves one row apart give max(0.8, 0.45 + 1)
        // times rowSpacing = 1.45 rows, so wider spans make taller shapes.
        spec.offset = spec.entries.size() == 1
                ? rowSpacing * 0.62f
                : Math.max(rowSpacing * 0.8f, rowSpacing * 0.45f + (last - first));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (variant >= 0) {
            setMeasuredDimension(ViewFactory2.dpToPx(150f, getContext()), ViewFactory2.dpToPx(84f, getContext()));
            return;
        }
        if (root == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        // One column per level plus the label margin and room for the output line and Q; one row
        // per leaf plus extra height, half of which onDraw spends on its top shift.
        int width = (int) (Math.max(1, levelCount) * columnSpacing + labelMargin + ViewFactory2.dpToPx(48f, getContext()));
        int height = (int) (Math.max(1, leafCount) * rowSpacing + ViewFactory2.dpToPx(8f, getContext()));
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int primary = getContext().getColor(R.color.tg_text_primary);
        linePaint.setColor(primary);
        dotPaint.setColor(primary);
        fillPaint.setColor(getContext().getColor(R.color.tg_sheet_cell));
        textPaint.setColor(getContext().getColor(R.color.tg_accent));
        if (variant >= 0) {
            float width = getWidth();
            float height = getHeight();
            float bracketWidth = width * 0.42f;
            float bracketHeight = height * 0.62f;
            float left = (width - bracketWidth) / 2f;
            float top = (height - bracketHeight) / 2f;
            // Type 2 has a single input at mid-height; every other type gets two inputs at one and
            // two thirds of the shape's height.
            float[] centers = variant == 2 ? new float[]{height / 2f}
                    : new float[]{top + bracketHeight / 3f, top + bracketHeight * 2f / 3f};
            char[] letters = new char[]{'A', 'B'};

            for (int i = 0; i < centers.length; ++i) {
                // Each input line ends where the curved back lies at that height; at t=1/3, curve
                // gives 2 times 1/3 times 2/3 times 0.2, about 0.089 of bracketWidth right of
                // left.
                float branchX = left + curve((centers[i] - top) / bracketHeight, bracketWidth, variant);
                canvas.drawLine(left - width * 0.18f, centers[i], branchX, centers[i], linePaint);
                canvas.drawText(String.valueOf(letters[i]), left - width * 0.25f, centers[i] + textPaint.getTextSize() / 3f, textPaint);
            }
            // drawConnector returns left plus bracketWidth, so the output line starts at the box's
            // right edge, past any circle.
            float outputX = drawConnector(left, top, bracketWidth, bracketHeight, variant, canvas);
            float y = height / 2f;
            canvas.drawLine(outputX, y, outputX + width * 0.12f, y, linePaint);
            canvas.drawText("Q", outputX + width * 0.18f, y + textPaint.getTextSize() / 3f, textPaint);
            return;
        }
        if (root == null) return;

        // Shifts down by half of the 8-unit extra height that onMeasure reserved.
        canvas.translate(0f, ViewFactory2.dpToPx(4f, getContext()));
        float endX = drawTree(canvas, root);
        float labelX = endX + ViewFactory2.dpToPx(22f, getContext());
        canvas.drawLine(endX, root.scale, labelX, root.scale, linePaint);
        // Q is drawn left-aligned past the output line; alignment goes back to center because leaf
        // labels and the preview draw centered text with this same paint.
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("Q", labelX + ViewFactory2.dpToPx(4f, getContext()), root.scale + textPaint.getTextSize() / 3f, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Draws the subtree and returns the x where this node's output leaves its shape, which the
     * parent uses as the start of its wire.
     */
    public final float drawTree(Canvas canvas, MutableSpec spec) {
        if (spec.entries.isEmpty()) {
            // A leaf draws its separator character inside the label margin and reports an output x
            // at 0.85 of that margin, just right of the label.
            canvas.drawText(String.valueOf(spec.separator), labelMargin / 2f, spec.scale + textPaint.getTextSize() / 3f, textPaint);
            return labelMargin * 0.85f;
        }
        // A node of height h sits in column h-1 after the label margin, shifted 0.55 of the space
        // left over between column width and shape width.
        float nodeX = labelMargin + (spec.minLength - 1) * columnSpacing + (columnSpacing - connectorWidth) * 0.55f;
        float startY = spec.scale - spec.offset / 2f;
        for (int i = 0; i < spec.entries.size(); ++i) {
            MutableSpec child = spec.entries.get(i);
            float childOutputX = drawTree(canvas, child);
            // n inputs meet the shape at (i+1)/(n+1) of offset below startY, so two inputs sit at
            // one and two thirds; a single input meets the center.
            float targetY = spec.entries.size() == 1
                    ? spec.scale
                    : startY + spec.offset * (i + 1) / (spec.entries.size() + 1f);
            float inputX = nodeX + curve((targetY - startY) / spec.offset, connectorWidth, spec.count);
            // Later inputs put their elbow further left, between 0.25 and 0.7 of the gap before
            // the shape, so vertical runs of different wires land at different x; the elbow is
            // never closer than 6 units past the child's output.
            float elbowX = Math.max(
                    nodeX - ((columnSpacing - connectorWidth) * (0.25f + 0.45f * (i + 1) / (spec.entries.size() + 1f))),
                    childOutputX + ViewFactory2.dpToPx(6f, getContext())
            );
            linePath.reset();
            linePath.moveTo(childOutputX, child.scale);
            linePath.lineTo(elbowX, child.scale);
            linePath.lineTo(elbowX, targetY);
            linePath.lineTo(inputX, targetY);
            canvas.drawPath(linePath, linePaint);
            // A dot marks where a leaf's label output becomes a wire, only when a horizontal run
            // follows.
            if (child.entries.isEmpty() && childOutputX < elbowX) {
                canvas.drawCircle(childOutputX, child.scale, ViewFactory2.dpToPx(2.5f, getContext()), dotPaint);
            }
        }
        // The shape is drawn after all wires, so its fill covers wire ends reaching past its back;
        // drawConnector may reset linePath since every wire has already been drawn.
        return drawConnector(nodeX, startY, connectorWidth, spec.offset, spec.count, canvas);
    }

    /**
     * Draws the shape for count into the given box and returns left + width whatever the type,
     * which is where the output wire starts.
     */
    public final float drawConnector(float left, float top, float width, float height, int count, Canvas canvas) {
        // Types 2, 6, 7 and 8 get a circle at the front; the body shrinks by its diameter so the
        // circle still ends at left + width. Height 40 gives a radius of 4.4 unless the dpToPx(5)
        // cap is smaller.
        boolean negated = count == 6 || count == 7 || count == 8 || count == 2;
        float bubble = Math.min(height * 0.11f, ViewFactory2.dpToPx(5f, getContext()));
        float bodyWidth = negated ? width - bubble * 2f : width;
        Path path = linePath;
        path.reset();
        if (count != 3 && count != 6) {
            if (count == 4 || count == 5 || count == 7 || count == 8) {
                // Types 5 and 8 push the main body right by 0.12 of bodyWidth and add a separate
                // back curve at left.
                float bulge = count == 5 || count == 8 ? bodyWidth * 0.12f : 0f;
                float back = left + bulge;
                float depth = bodyWidth - bulge;
                path.moveTo(back, top);
                // Two quads form the pointed front meeting at mid-height; the third returns along
                // a back edge bending inward to 0.11 of bodyWidth at mid-height, the midpoint of a
                // quad whose control point sits at 0.22.
                path.quadTo(back + depth * 0.62f, top, back + depth, top + height / 2f);
                path.quadTo(back + depth * 0.62f, top + height, back, top + height);
                path.quadTo(back + bodyWidth * 0.22f, top + height / 2f, back, top);
                path.close();
                // With a bulge the body is drawn here so the extra back curve goes on top, and the
                // path is then reset so the shared draw below skips it.
                if (bulge > 0f) {
                    canvas.drawPath(path, fillPaint);
                    canvas.drawPath(path, linePaint);
                    Path curve = arcPath;
                    curve.reset();
                    curve.moveTo(left, top);
                    curve.quadTo(left + bodyWidth * 0.22f, top + height / 2f, left, top + height);
                    canvas.drawPath(curve, linePaint);
                    path.reset();
                }
            } else {
                // Other counts, including 2, get a plain triangle pointing right.
                path.moveTo(left, top);
                path.lineTo(left + bodyWidth, top + height / 2f);
                path.lineTo(left, top + height);
                path.close();
            }
        } else {
            // Types 3 and 6 get a flat back and a rounded front whose radius is at most half the
            // height and at most 0.6 of bodyWidth.
            float radius = Math.min(height / 2f, bodyWidth * 0.6f);
            float frontX = left + bodyWidth;
            path.moveTo(left, top);
            path.lineTo(frontX - radius, top);
            RectF curve = arcRect;
            curve.set(frontX - radius * 2f, top, frontX, top + height);
            // When the radius reaches half the height the front is a true half circle, sweeping
            // 180 degrees from the top through the right to the bottom; otherwise a cubic with
            // controls at the front corners rounds the narrower body.
            if (radius >= height / 2f) {
                path.arcTo(curve, -90f, 180f);
            } else {
                path.cubicTo(frontX, top, frontX, top + height, frontX - radius, top + height);
            }
            path.lineTo(left, top + height);
            path.close();
        }
        // Empty only after the bulge branch has already drawn and reset its path.
        if (!path.isEmpty()) {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, linePaint);
        }
        if (negated) {
            float bubbleX = left + bodyWidth + bubble;
            float y = top + height / 2f;
            canvas.drawCircle(bubbleX, y, bubble, fillPaint);
            canvas.drawCircle(bubbleX, y, bubble, linePaint);
        }
        return left + width;
    }
}
