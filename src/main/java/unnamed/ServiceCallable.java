/*
 * Reports, when called, whether location is on, as a Boolean. A missing location manager counts as
 * off, and kind is not read.
 */
package unnamed;

import android.location.LocationManager;

import java.util.concurrent.Callable;

/**
 * Reads in the background whether location is on (kind 6).
 */
public final class ServiceCallable implements Callable {
    public final LocationManager locationManager;
    public final byte kind;

    public ServiceCallable(LocationManager locationManager, byte kind) {
        this.locationManager = locationManager;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        return locationManager != null && locationManager.isLocationEnabled();
    }
}
