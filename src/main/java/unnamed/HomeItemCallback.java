package unnamed;

/**
 * Result of an add to the desktop started by MainActivityTask2. Kind 0 follows the remove-ads
 * icon of kind 9: once it is placed, "isAdRemoveIconPlaced" is stored so it is not placed again.
 */
public final class HomeItemCallback implements BooleanCallback {
    public final byte kind;
    public final MainActivityTask2 task;

    public HomeItemCallback(MainActivityTask2 task, byte kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void onResult(boolean success) {
        if (success) {
            BitFormatter.putBoolean(PreferenceStore.get(this.task.activity.getApplicationContext()), "isAdRemoveIconPlaced", true);
        }
    }
}
