/*
 * Immutable holder for one possibly-null value, read through get(). A single shared EMPTY instance
 * stands for null.
 */
package unnamed;

public final class OptionalValue implements ValueSupplier, ValueProvider {
	public static final OptionalValue EMPTY = new OptionalValue((Object) null);
	public final Object value;

	public OptionalValue(Object obj) {
		this.value = obj;
	}

	public static OptionalValue of(Object obj) {
		if (obj != null) {
			return new OptionalValue(obj);
		}
		// Unlike ofNullable, a null argument is reported and null is returned, not EMPTY.
		Logger3.reportNull("instance cannot be null");
		return null;
	}

	public static OptionalValue ofNullable(Object obj) {
		if (obj == null) {
			// Every null maps to the same EMPTY instance.
			return EMPTY;
		}
		return new OptionalValue(obj);
	}

	@Override
	public final Object get() {
		return this.value;
	}
}
