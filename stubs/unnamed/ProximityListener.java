// Stand-in: the hardware test tool's proximity sensor check. The tool screen itself is not in this tree; only branches that no
// code constructs name it.
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.TextView;

public class ProximityListener implements SensorEventListener {
    public ProximityListener(HardwareTestView view, Sensor sensor, SensorManager manager, TextView result) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
