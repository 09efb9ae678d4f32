/*
 * Single-method callback through which an OperationResult is delivered.
 */
package unnamed;

public interface OperationResultListener {
    void onResult(OperationResult result);
}
