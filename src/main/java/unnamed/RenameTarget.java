package unnamed;

/**
 * Tag of the rename dialog's OK handler (kind 24); DialogClickHandler takes it but keeps nothing
 * of it.
 */
public final class RenameTarget {
    public final byte kind;

    public RenameTarget(byte kind) {
        this.kind = kind;
    }
}
