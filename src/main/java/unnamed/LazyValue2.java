/*
 * A Registry with two ways of producing a value, chosen by mode. Mode 0 asks the owner's source to
 * compute it. Any other mode combines the owner with its type-parameter array. Nothing is stored
 * here, so each get repeats the call.
 */
package unnamed;

public final class LazyValue2 implements Registry {
    public final DescriptorBuilder owner;
    public final byte mode;

    public LazyValue2(DescriptorBuilder descriptorBuilder, byte mode) {
        this.mode = mode;
        this.owner = descriptorBuilder;
    }

    @Override // unnamed.Registry
    public final Object get() {
        switch (this.mode) {
            case 0:
                return this.owner.source.compute();
            default:
                return DescriptorUtils.combine(this.owner, (TypeDescriptor[]) this.owner.typeParameters.getValue());
        }
    }
}
