package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.calroro.w10launcher.tools.ToolActivity;

/**
 * A tool fed by one sensor: it listens while the tool is resumed and stops on pause. A device
 * without the sensor gets no readings.
 */
public abstract class SensorToolView extends BaseToolView implements SensorEventListener {
    public final SensorManager sensorManager;
    public Sensor sensor;

    public SensorToolView(ToolActivity activity) {
        super(activity);
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
    }

    public final void registerSensor(int type) {
        sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(type);
    }

    @Override
    public void onResume() {
        if (sensor != null) sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        if (sensor != null) sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
