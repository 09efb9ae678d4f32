package unnamed;

import android.widget.TextView;

/**
 * Shows a question or hint (a string resource) for the test whose status line is given.
 */
public interface HintPresenter {
    void showHint(int textRes, TextView status);
}
