/*
 * Abstract property reference that also implements MutableProperty. Its constructors only forward
 * to PropertyReference, and each subclass must supply both the getter and the setter accessors.
 */
package unnamed;

public abstract class MutablePropertyReference extends PropertyReference implements MutableProperty {
    public MutablePropertyReference() {
    }

    public MutablePropertyReference(Object receiver) {
        super(receiver);
    }

    public MutablePropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public abstract ExtendedClassifier getGetter_2();

    @Override
    public abstract ThemeMarkerView getSetter_2();
}
