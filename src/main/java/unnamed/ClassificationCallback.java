/*
 * Receives diagnostics and results, each as an int paired with an object.
 */
package unnamed;

public interface ClassificationCallback {
    void onDiagnosticReceived(int i, Object obj);

    void onResultReceived(int i, Object obj);
}
