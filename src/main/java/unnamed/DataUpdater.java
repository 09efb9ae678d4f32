/*
 * Declares one method that applies a DataTransform with a Continuation2 and returns an untyped
 * Object.
 */
package unnamed;

public interface DataUpdater {
    Object updateData(DataTransform transform, Continuation2 continuation);
}
