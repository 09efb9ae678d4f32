package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

// Stand-in: the hardware test tool's sensor check listener.
// The tool screen itself is not in this tree; only branches that no code constructs name it.
public class SensorTestListener implements SensorEventListener {
    public HardwareTestView tool;

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
