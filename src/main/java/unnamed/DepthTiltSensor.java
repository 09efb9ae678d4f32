/*
 * Turns sensor readings into a smoothed tilt that drives the parallax of a depth wallpaper view.
 * Each event is converted to g, remapped to the display rotation and compared with a slowly moving
 * resting point. That difference is scaled, clamped to −1..1 and smoothed again, and a redraw is
 * posted once it moves past a small threshold. stop() posts work to one shared background handler
 * thread and zeroes the tilt. Events that arrive while not running are ignored, and events that
 * arrive while the screen is non-interactive stop the sensor.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;

import com.calroro.w10launcher.depth.DepthWallpaperView;

public final class DepthTiltSensor implements SensorEventListener {
    public final Handler mainHandler;
    public int status;
    public SensorManager sensorManager;
    public Sensor sensor;
    public boolean running;

    // Depth effect tuning constants
    public static final float TILT_SENSITIVITY = 0.3f;  // tilt (in g) that gives full deflection; lower = twitchier
    public static final float EMA_RELAX        = 2.5f;  // time constant (s) of the resting-point filter
    public static final float EMA_FOLLOW       = 0.07f; // time constant (s) of the displayed tilt filter
    private static final float INVALIDATE_MIN  = 0.004f;  // minimum delta before triggering invalidate

    public int rotation;    // display rotation
    public float smoothedX; // low-pass filtered gravity, X component (in g)
    public float smoothedY; // low-pass filtered gravity, Y component (in g)
    public float tiltX;     // smoothed tilt X, clamped to −1..1
    public float tiltY;     // smoothed tilt Y, clamped to −1..1
    public float lastTiltX; // reference tilt X for the redraw threshold
    public float lastTiltY; // reference tilt Y for the redraw threshold
    public float rawX;
    public float rawY = 1.0f;

    public boolean initialized;
    public long lastTimestamp;
    public PowerManager powerManager;

    public final DepthWallpaperView view;

    public static Handler sharedHandler;
    /**
     * Lazily creates one daemon handler thread that all instances share. The method is
     * synchronized so that concurrent first calls still build only one thread.
     */
    public static synchronized Handler obtainHandler() {
        if (sharedHandler == null) {
            HandlerThread t = new HandlerThread("DepthTilt");
            t.setDaemon(true);
            t.start();
            sharedHandler = new Handler(t.getLooper());
        }
        return sharedHandler;
    }


    public DepthTiltSensor(DepthWallpaperView view_) {
        this.view = view_;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public final void stop() {
        if (!running) {
            return;
        }
        SensorManager sm = sensorManager;
        // The sensor manager work goes to the shared background thread. running is cleared at
        // once, so events that arrive before that task runs are dropped.
        obtainHandler().post(new MultiTaskRunnable(this, sm, (byte) 6));
        running = false;
        tiltY = 0f;
        tiltX = 0f;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor_, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (!running) return;
        PowerManager pm = powerManager;
        if (pm != null && !pm.isInteractive()) {
            stop();
            return;
        }
        float[] values = event.values;
        // Dividing by standard gravity turns m/s² into g, so 4.903 becomes about 0.5.
        float p = values[0] / 9.80665f;
        float s = values[1] / 9.80665f;
        int rot = rotation;
        // Remaps the axes to the display rotation: 1 swaps and negates both, 2 negates Y, 3 swaps
        // them, and any other value negates X only.
        if (rot == 1) {
            float swap = -p;
            p = -s;
            s = swap;
        } else if (rot == 2) {
            s = -s;
        } else if (rot != 3) {
            p = -p;
        } else {
            float swap = p;
            p = s;
            s = swap;
        }
        rawX = p;
        rawY = s;
        long prev = lastTimestamp;
        // Seconds since the previous event, capped at 0.2 so a long gap cannot make the filters
        // jump. The first event gives 0.
        float dt = prev == 0L ? 0f : Math.min(0.2f, (event.timestamp - prev) / 1E09F);
        lastTimestamp = event.timestamp;
        // The first reading seeds the resting point with itself, so the tilt starts at zero.
        if (!initialized) {
            smoothedX = p;
            smoothedY = s;
            initialized = true;
        } else {
            // Blend factor for the resting point. At 50 Hz, dt is 0.02, so k = 0.02 / 2.52 ≈ 0.008
            // and the resting point drifts slowly.
            float k = dt / (EMA_RELAX + dt);
            smoothedX = ColumnFactory.interpolate(p, smoothedX, k, smoothedX);
            smoothedY = ColumnFactory.interpolate(s, smoothedY, k, smoothedY);
        }
        // Offset from rest divided by the sensitivity: 0.15 g gives 0.5, and 0.3 g or more clamps
        // to 1.
        float deltaX = (p - smoothedX) / TILT_SENSITIVITY;
        float deltaY = (s - smoothedY) / TILT_SENSITIVITY;
        deltaX = Math.max(-1f, Math.min(1f, deltaX));
        deltaY = Math.max(-1f, Math.min(1f, deltaY));
        // When dt is 0 the factor is 1, so the tilt takes the new value at once. When dt is 0.02
        // the factor is 0.02 / 0.09 ≈ 0.22.
        float j = dt <= 0f ? 1f : dt / (EMA_FOLLOW + dt);
        tiltX = ColumnFactory.interpolate(deltaX, tiltX, j, tiltX);
        tiltY = ColumnFactory.interpolate(deltaY, tiltY, j, tiltY);
        // A redraw is only requested when either axis differs from its reference tilt by more than
        // INVALIDATE_MIN.
        if (Math.abs(tiltX - lastTiltX) > INVALIDATE_MIN || Math.abs(tiltY - lastTiltY) > INVALIDATE_MIN) {
            SystemClock.uptimeMillis();
            view.postInvalidateOnAnimation();
        }
    }
}
