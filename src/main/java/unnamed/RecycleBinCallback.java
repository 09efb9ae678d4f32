package unnamed;

/**
 * The home screen's "empty recycle bin" confirmation: its Yes button (PositiveClickListener kind 2)
 * empties the bin and then refreshes the activity's home screen through this owner.
 */
public final class RecycleBinCallback extends DeferredOwner {
    public final byte kind;

    public RecycleBinCallback(Object activity, Object homeScreenView, byte kind) {
        super(activity, homeScreenView);
        this.kind = kind;
    }
}
