package unnamed;

/** What a confirmation dialog runs on "yes". Kind 1 deletes the open warranty entry. */
public final class ConfirmAction implements Runnable {
    public final Object owner;
    public final byte kind;
    public final Runnable action = this;

    public ConfirmAction(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((WarrantyUtils) owner).deleteEntry();
    }
}
