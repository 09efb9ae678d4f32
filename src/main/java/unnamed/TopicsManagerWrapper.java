/*
 * Hands the base class the TopicsManager service obtained from a context.
 */
package unnamed;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import java.util.Objects;

public final class TopicsManagerWrapper extends TopicsApiBase {
    public TopicsManagerWrapper(Context context) {
        super(requireTopicsManager(context));
    }

    private static TopicsManager requireTopicsManager(Context context) {
        // A null context, or a null service from getSystemService, throws NullPointerException
        // before the super constructor runs.
        return (TopicsManager) Objects.requireNonNull((TopicsManager) Objects.requireNonNull(context).getSystemService(TopicsManager.class));
    }
}
