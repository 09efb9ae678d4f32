package unnamed;

import android.os.Bundle;

/**
 * Listener for the result of a fragment.
 */
public interface FragmentResultListener {
    /**
     * Called when the fragment result associated with {@code requestKey} has been set.
     * @param requestKey the request key of the result
     * @param result the result bundle.
     */
    void onFragmentResult(String requestKey, Bundle result);
}
