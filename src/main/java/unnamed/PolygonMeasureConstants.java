/*
 * Package-private log tag constant held in an abstract class, which cannot be instantiated
 * directly.
 */
package unnamed;

public abstract class PolygonMeasureConstants {
    static final String LOG_TAG = "PolygonMeasure";
}
