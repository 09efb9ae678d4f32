/*
 * An Executor that is also notified of view creation and activity destruction.
 */
package unnamed;

import android.view.View;

import java.util.concurrent.Executor;

public interface ViewExecutor extends Executor {
    void activityDestroyed();

    void viewCreated(View view);
}
