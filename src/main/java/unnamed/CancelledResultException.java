/*
 * Cancellation exception that carries the listener scope it was raised for; the field is
 * transient, so serialization skips it.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelledResultException extends CancellationException {
	public final transient Listener2 scope;

	public CancelledResultException(String message, ScopedListener scope) {
		super(message);
		this.scope = scope;
	}
}
