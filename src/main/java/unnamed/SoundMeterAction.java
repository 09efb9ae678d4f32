package unnamed;

import android.view.View;

/**
 * The sound meter's buttons: 0 reset the readings, 1 calibration one dB lower, 2 one dB higher,
 * 3 back to the default 115.
 */
public final class SoundMeterAction implements View.OnClickListener {
    public final SoundMeterTool meter;
    public final byte kind;

    public SoundMeterAction(SoundMeterTool meter, byte kind) {
        this.meter = meter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                meter.reset();
                return;
            case 1:
                meter.setCalibrationLevel(meter.calibrationLevel - 1);
                return;
            case 2:
                meter.setCalibrationLevel(meter.calibrationLevel + 1);
                return;
            default:
                meter.setCalibrationLevel(115);
                return;
        }
    }
}
