/*
 * Yes-or-no check on an index together with a float array.
 */
package unnamed;

public interface SegmentFilter {

    public boolean isAllowed(int index, float[] mag);

}
