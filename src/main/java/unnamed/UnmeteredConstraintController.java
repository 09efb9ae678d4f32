/*
 * Work constraint check fed by the shared network state tracker from TrackerHolder. hasConstraint
 * selects work that needs an unmetered network. isConstrained holds that work back while the
 * network is unsuitable.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class UnmeteredConstraintController extends ConstraintController<NetworkState> {
    public UnmeteredConstraintController(Context context, TaskExecutor taskExecutor) {
        super(TrackerHolder.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        // TEMPORARILY_UNMETERED only counts on API 30 and above; on older versions only UNMETERED
        // selects the spec.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && workSpec.constraints.getRequiredNetworkType() == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override // unnamed.ConstraintController
    public boolean isConstrained(NetworkState networkState) {
        // For example, connected but metered gives true, and disconnected gives true whatever the
        // metered flag says.
        return !networkState.isConnected() || networkState.isMetered();
    }
}
