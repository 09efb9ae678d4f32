/*
 * Immutable value holding a widget id, a version, a provider class name, a set of known ids and a
 * user handle, with equality over all five. Only userHandle is null-checked in the constructor; a
 * null in any other reference field makes equals and hashCode throw NullPointerException.
 */
package unnamed;

import java.util.Set;

public final class PendingPin {
    public final Set knownAppWidgetIds;
    public final String providerClassName;
    public final int version;
    public final UserHandleInfo userHandle;
    public final String widgetId;

    public PendingPin(String widgetId, int version, String providerClassName, Set knownAppWidgetIds, UserHandleInfo userHandle) {
        userHandle.getClass();
        this.widgetId = widgetId;
        this.version = version;
        this.providerClassName = providerClassName;
        this.knownAppWidgetIds = knownAppWidgetIds;
        this.userHandle = userHandle;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            return true;
        }
        if (obj instanceof PendingPin) {
            PendingPin pendingPin = (PendingPin) obj;
            // userHandle is compared by identity, so pins with distinct but equal handles are
            // unequal; hashCode stays consistent, because identical handles hash alike.
            if (this.widgetId.equals(pendingPin.widgetId) && this.version == pendingPin.version && this.providerClassName.equals(pendingPin.providerClassName) && this.knownAppWidgetIds.equals(pendingPin.knownAppWidgetIds) && this.userHandle == pendingPin.userHandle) {
                z = true;
            } else {
                z = false;
            }
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain: each field hash is added and the sum multiplied by 31, with
        // userHandle's hash added last without a multiply.
        int i = this.widgetId.hashCode() * 31;
        int h = (i + this.version) * 31;
        int m = (h + this.providerClassName.hashCode()) * 31;
        int i1 = (this.knownAppWidgetIds.hashCode() + m) * 31;
        return this.userHandle.hashCode() + i1;
    }

    @Override
    public final String toString() {
        return "PendingPin(widgetId=" + this.widgetId + ", version=" + this.version + ", providerClassName=" + this.providerClassName + ", knownAppWidgetIds=" + this.knownAppWidgetIds + "" + this.userHandle + ")";
    }
}
