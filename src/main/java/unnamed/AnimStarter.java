package unnamed;

import android.os.Bundle;

/** Starts an activity with the given launch options (a scale-up animation, or null). */
public interface AnimStarter {
    void start(Bundle options);
}
