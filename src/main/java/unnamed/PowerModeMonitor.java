/*
 * Watches one system condition and reports it to a MenuPresenter as a mode: 2 for the active state
 * and 1 otherwise. Kind 0 follows battery-saver mode through PowerManager. Kind 1 works out
 * whether it is night from the last known location. It caches the answer in a TwilightState until
 * the next sunrise or sunset. createIntentFilter supplies the broadcasts that should trigger a
 * recheck. onStateChanged pushes an update to the presenter, and currentMode computes the value.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;
import android.util.Log;

import java.util.Calendar;

public final class PowerModeMonitor extends RingAnimator {
    public final byte kind;
    public final MenuPresenter owner;
    public final Object source;

    /**
     * The twilight variant. The SyncedPreference must hold a Context as first, a LocationManager
     * as second and a TwilightState as third, because currentMode casts to those types.
     */
    public PowerModeMonitor(MenuPresenter menuPresenter, SyncedPreference preference) {
        super(menuPresenter);
        this.kind = 1;
        this.owner = menuPresenter;
        this.source = preference;
    }

    /**
     * The battery-saver variant. It stores the PowerManager from the application context, so the
     * given context is not kept.
     */
    public PowerModeMonitor(MenuPresenter menuPresenter, Context context) {
        super(menuPresenter);
        this.kind = 0;
        this.owner = menuPresenter;
        this.source = (PowerManager) context.getApplicationContext().getSystemService("power");
    }

    @Override
    public final IntentFilter createIntentFilter() {
        // Kind 0 listens for battery-saver changes. Any other kind listens for clock and time-zone
        // changes and the per-minute TIME_TICK, so the night check runs again as time passes.
        switch (this.kind) {
            case 0:
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
                return intentFilter;
            default:
                IntentFilter intentFilter2 = new IntentFilter();
                intentFilter2.addAction("android.intent.action.TIME_SET");
                intentFilter2.addAction("android.intent.action.TIMEZONE_CHANGED");
                intentFilter2.addAction("android.intent.action.TIME_TICK");
                return intentFilter2;
        }
    }

    @Override
    public final int currentMode() {
        byte b = this.kind;
        // The result defaults to 2 (power save on, or night) and drops to 1 only when that
        // condition is false.
        int i = 2;
        Object obj = this.source;
        switch (b) {
            case 0:
                if (!((PowerManager) obj).isPowerSaveMode()) {
                    i = 1;
                }
                return i;
            default:
                LocationManager locationManager = (LocationManager) ((SyncedPreference) obj).second;
                TwilightState state = (TwilightState) ((SyncedPreference) obj).third;
                boolean isNight = false;
                // A cached answer is reused while its nextUpdate time is still in the future.
                // Otherwise it is recomputed below.
                if (state.nextUpdate > System.currentTimeMillis()) {
                    isNight = state.isNight;
                } else {
                    Context context = (Context) ((SyncedPreference) obj).first;
                    Location location = null;
                    Location lastKnownLocation = null;
                    // A result of 0 means the permission is granted (PERMISSION_GRANTED). Without
                    // coarse or fine permission, that provider is skipped, and failures from a
                    // disabled or missing provider are only logged.
                    if (WidgetInstanceFactory.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                        try {
                            if (locationManager.isProviderEnabled("network")) {
                                lastKnownLocation = locationManager.getLastKnownLocation("network");
                            }
                        } catch (Exception e) {
                            Log.d("TwilightManager", "Failed to get last known location", e);
                        }
                    }
                    if (WidgetInstanceFactory.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                        try {
                            if (locationManager.isProviderEnabled("gps")) {
                                location = locationManager.getLastKnownLocation("gps");
                            }
                        } catch (Exception e) {
                            Log.d("TwilightManager", "Failed to get last known location", e);
                        }
                    }
                    // Prefer the GPS fix when it is the newer one or the only one
                    if (location != null && lastKnownLocation != null ? location.getTime() > lastKnownLocation.getTime() : location != null) {
                        lastKnownLocation = location;
                    }
                    if (lastKnownLocation != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // One TwilightCalculator is created lazily and kept in a static field.
                        // Each calculate call overwrites its sunrise, sunset and isNight values,
                        // so each value must be read before the next call.
                        TwilightCalculator calculator = TwilightCalculator.instance;
                        if (calculator == null) {
                            calculator = new TwilightCalculator();
                            TwilightCalculator.instance = calculator;
                        }
                        // The calculation runs for 24 hours earlier (86400000 ms), then for now
                        // and then for 24 hours later. The night flag and today's sunrise and
                        // sunset are read after the middle call, and only the sunrise after the
                        // last.
                        calculator.calculate(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(), currentTimeMillis - 86400000);
                        calculator.calculate(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(), currentTimeMillis);
                        boolean night = calculator.isNight;
                        long nextChange = calculator.sunrise;
                        long sunset = calculator.sunset;
                        calculator.calculate(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(), currentTimeMillis + 86400000);
                        long nextSunrise = calculator.sunrise;
                        // A value of -1 for today's sunrise or sunset means no usable time, and
                        // the cache is then kept for 12 hours (43200000 ms). Otherwise the next
                        // change is picked: after sunset it is tomorrow's sunrise, after sunrise
                        // it is sunset, and before sunrise it is today's sunrise.
                        if (nextChange != -1 && sunset != -1) {
                            if (currentTimeMillis > sunset) {
                                nextChange = nextSunrise;
                            } else if (currentTimeMillis > nextChange) {
                                nextChange = sunset;
                            }
                            // The cache expires one minute (60000 ms) after the chosen sunrise or
                            // sunset, so the next check falls just past the change.
                            currentTimeMillis = 60000 + nextChange;
                        } else {
                            currentTimeMillis += 43200000;
                        }
                        state.isNight = night;
                        state.nextUpdate = currentTimeMillis;
                        isNight = night;
                    } else {
                        Log.i("TwilightManager", "Could not get last known location. This is probably because the app does not have any location permissions. Falling back to hardcoded sunrise/sunset values.");
                        // Field 11 is Calendar.HOUR_OF_DAY, so with no location it counts as night
                        // from 22:00 to 05:59. This fallback is not written to the cache and runs
                        // again on every call.
                        int hour = Calendar.getInstance().get(11);
                        if (hour < 6 || hour >= 22) {
                            isNight = true;
                        }
                    }
                }
                if (!isNight) {
                    i = 1;
                }
                return i;
        }
    }

    @Override
    public final void onStateChanged() {
        // Both kinds react the same way, asking the presenter to update with both flags true.
        byte b = this.kind;
        MenuPresenter menuPresenter = this.owner;
        switch (b) {
            case 0:
                menuPresenter.update(true, true);
                return;
            default:
                menuPresenter.update(true, true);
                return;
        }
    }
}
