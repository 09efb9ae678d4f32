/*
 * Supplies a Bundle snapshot of state when asked to save it.
 */
package unnamed;

import android.os.Bundle;

public interface SavedStateProvider {



    Bundle saveState();
}
