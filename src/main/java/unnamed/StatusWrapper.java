/*
 * Wraps a failed Status as a checked exception whose message reads code, colon, status message.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

/** An error carrying a failed Status. */
public final class StatusWrapper extends Exception {
    public final Status status;

    public StatusWrapper(Status status) {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        this.status = status;
    }
}
