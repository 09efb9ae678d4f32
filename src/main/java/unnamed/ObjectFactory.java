/*
 * Creates bindings for an object: id 0 adds default values and sets the last flag, while other ids
 * leave both unset.
 */
package unnamed;

public final class ObjectFactory extends AbstractFactory {

	public final byte id;

	public ObjectFactory(Registry registry, byte b) {
		super(registry);
		this.id = b;
	}

	@Override
	public final Binding create(Object obj) {
		switch (this.id) {
			case 0:
				Binding binding;
				// The third argument is true only when obj is null.
				return binding = new Binding(this, obj, obj == null, DefaultValues.DEFAULT, null, true);
			default:
				return new Binding(this, obj, obj == null, null, null, false);
		}
	}
}
