/*
 * Wraps the minIntrinsicWidth method as a two-argument function object, with one shared instance,
 * MinIntrinsicWidth.
 */
package unnamed;

public final class IntrinsicWidthReference extends FunctionReferenceBase implements ComposeFunction {
	public static final IntrinsicWidthReference MinIntrinsicWidth = new IntrinsicWidthReference(2, IntrinsicMeasurable2.class, "minIntrinsicWidth", "minIntrinsicWidth(I)I", 0);

	@Override
	public final Object invoke(Object receiver, Object argument) {
		// Casts the receiver and unboxes the Number argument to int; a receiver of another type
		// throws ClassCastException.
		return ((IntrinsicMeasurable2) receiver).minIntrinsicWidth(((Number) argument).intValue());
	}

	public IntrinsicWidthReference(int arity, Class owner, String name, String signature, int flags) {
		super(arity, owner, name, signature, flags);
	}
}
