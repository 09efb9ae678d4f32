/*
 * Measures a cubic segment and locates the cut point at a given distance.
 */
package unnamed;

public interface CubicPathMeasure {

    public float findCubicCutPoint(CubicSegment point, float distance);

    public float measureCubic(CubicSegment cubic);
}
