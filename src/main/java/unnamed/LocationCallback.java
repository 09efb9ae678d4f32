package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * One provider's location request of the weather location lookup (LocationHelper keeps them in
 * its listeners list; WeatherSettings.onDestroy removes their updates). The first fix stops this
 * request and goes to the lookup.
 */
public final class LocationCallback implements LocationListener {
    public final LocationManager locationManager;
    public final LocationListener target;

    public LocationCallback(LocationManager locationManager, LocationListener target) {
        this.locationManager = locationManager;
        this.target = target;
    }

    @Override
    public final void onLocationChanged(Location location) {
        locationManager.removeUpdates(this);
        target.onLocationChanged(location);
    }
}
