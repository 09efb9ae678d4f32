/*
 * Builds a static ring of seven shape outlines, each joined to the next by a ShapeSegment. Each
 * instance pairs an owner with its own reusable Path and Matrix. The static tables are shared by
 * all instances and never change after class loading.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ShapePathCache {

    /**
     * All seven outlines get the same bounds: a square of side 2 centred on the origin. Each one
     * gets its own new RectF.
     */
    public static final ShapePath[] SHAPE_BOUNDS = new ShapePath[]{
            ShapeEdges.create(ShapeEdges.EDGE_0, new RectF(-1f, -1f, 1f, 1f)),
            ShapeEdges.create(ShapeEdges.EDGE_1, new RectF(-1f, -1f, 1f, 1f)),
            ShapeEdges.create(ShapeEdges.EDGE_2, new RectF(-1f, -1f, 1f, 1f)),
            ShapeEdges.create(ShapeEdges.EDGE_3, new RectF(-1f, -1f, 1f, 1f)),
            ShapeEdges.create(ShapeEdges.EDGE_4, new RectF(-1f, -1f, 1f, 1f)),
            ShapeEdges.create(ShapeEdges.EDGE_5, new RectF(-1f, -1f, 1f, 1f)),
            ShapeEdges.create(ShapeEdges.EDGE_6, new RectF(-1f, -1f, 1f, 1f))
    };

    /**
     * Filled by the static block below; its length of 7 matches SHAPE_BOUNDS, so each outline
     * starts exactly one segment.
     */
    public static final ShapeSegment[] SHAPE_SEGMENTS = new ShapeSegment[7];

    static {
        // Each segment joins a shape with the next one, wrapping around to the first
        for (int i = 0; i < SHAPE_SEGMENTS.length; i++) {
            // For i = 6, (6 + 1) % 7 = 0, so the last segment pairs outline 6 with outline 0.
            SHAPE_SEGMENTS[i] = new ShapeSegment(SHAPE_BOUNDS[i], SHAPE_BOUNDS[(i + 1) % SHAPE_BOUNDS.length]);
        }
    }
    public final ShapeOwner owner;
    public final Path path;
    public final Matrix matrix;

    /**
     * Path and Matrix are made fresh per instance, so instances never share them.
     */
    public ShapePathCache(ShapeOwner owner) {
        path = new Path();
        matrix = new Matrix();
        this.owner = owner;
    }


}
