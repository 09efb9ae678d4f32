/*
 * Transformer that ignores its input and returns a new OwnerBoundItem for the owner on every call,
 * with flag 0 when kind is 0 and flag 1 for any other kind.
 */
package unnamed;

public final class PlacementFactory implements Transformer {

    public final byte kind;
    public final FactoryOwner owner;

    public PlacementFactory(FactoryOwner owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object input) {
        switch(this.kind) {
            case 0:
                return new OwnerBoundItem(this.owner, (byte) 0);
            default:
                return new OwnerBoundItem(this.owner, (byte) 1);
        }
    }
}
