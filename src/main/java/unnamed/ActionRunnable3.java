/*
 * Runs one of two actions against a ChooseActionViews, picked by the kind byte given at
 * construction. Kind 0 dispatches a new ActionRequest(3). Any other kind reaches a Refreshable
 * through the views' binding and refreshes it.
 */
package unnamed;

public final class ActionRunnable3 implements Runnable {
    public final byte kind;
    public final ChooseActionViews views;

    public ActionRunnable3(ChooseActionViews chooseActionViews, byte b) {
        this.kind = b;
        this.views = chooseActionViews;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        ChooseActionViews chooseActionViews = this.views;
        // Only kind 0 is special. Every other value takes the refresh path, which casts binding to
        // PreferenceBinding, its holder to SyncedPreference and that preference's second value to
        // Refreshable.
        switch (b) {
            case 0:
                ActionRequest request = new ActionRequest(3);
                chooseActionViews.dispatch(request);
                return;
            default:
                ((Refreshable) ((SyncedPreference) ((PreferenceBinding) chooseActionViews.binding)
                        .holder).second).refresh();
                return;
        }
    }
}
