package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

/**
 * The weather settings screen's location lookup: asks for the location permission (request code
 * 28), then takes the last known location of an enabled provider, else one update from each
 * enabled provider, waiting at most TIMEOUT ms (ButtonAction kind 27 ends the wait without a
 * location). A progress dialog shows while it runs; the weather for the place found is fetched
 * with LauncherUtils.syncData and the callback is told whether it worked.
 */
public final class LocationHelper implements LocationListener, OkCallback {
    public static final long TIMEOUT = 5000;
    public final Activity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<LocationCallback> listeners = new ArrayList<>();
    public boolean destroyed;
    /** The request waiting for the permission result. */
    public CompletionCallback pendingCallback;
    /** The running request's callback. */
    public CompletionCallback callback;
    /** The pending timeout; null once it ran. */
    public Runnable listener;
    public MaterialProgressDialog progressDialog;

    public LocationHelper(Activity activity) {
        this.activity = activity;
    }

    public final void requestLocation(CompletionCallback callback) {
        String[] perms = MainActivity.LOCATION_PERMISSIONS;
        if (!PermissionUtils2.hasPermissions(activity, perms)) {
            pendingCallback = callback;
            PermissionUtils2.requestPermissions(activity, activity.getString(R.string.rationale_location), 28, perms);
            return;
        }
        pendingCallback = null;
        this.callback = callback;
        progressDialog = new MaterialProgressDialog(activity);
        progressDialog.setTitle(activity.getString(R.string.location));
        progressDialog.setMessage(activity.getString(R.string.please_wait));
        progressDialog.show();
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : lm.getProviders(true)) {
            Location last = lm.getLastKnownLocation(provider);
            if (last != null) {
                onLocationChanged(last);
                return;
            }
        }
        for (String provider : lm.getProviders(true)) {
            LocationCallback l = new LocationCallback(lm, this);
            listeners.add(l);
            lm.requestSingleUpdate(provider, l, Looper.getMainLooper());
        }
        listener = new ButtonAction(this, (byte) 27);
        handler.postDelayed(listener, TIMEOUT);
    }

    /** A location, or null when none came in time. */
    @Override
    public final void onLocationChanged(Location location) {
        if (listener != null) {
            handler.removeCallbacks(listener);
            listener = null;
        }
        for (LocationCallback l : listeners) {
            l.locationManager.removeUpdates(l);
        }
        listeners.clear();
        if (callback == null || destroyed) {
            return;
        }
        if (location == null) {
            LauncherUtils.dismissDialog(progressDialog);
            callback.onComplete(false);
            callback = null;
            return;
        }
        LauncherUtils.syncData(location.getLatitude(), location.getLongitude(), activity, progressDialog,
                (ArrayList<String>) activity.getIntent().getSerializableExtra("weather_keys"), this);
    }

    /** The weather was fetched and saved. */
    @Override
    public final void onOk() {
        LauncherUtils.dismissDialog(progressDialog);
        if (callback != null && !destroyed) {
            callback.onComplete(true);
        }
        callback = null;
    }
}
