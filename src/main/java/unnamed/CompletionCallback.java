/*
 * Callback that receives one success flag when an operation finishes.
 */
package unnamed;

public interface CompletionCallback {
    void onComplete(boolean success);
}
