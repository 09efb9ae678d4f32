package unnamed;

import android.animation.ValueAnimator;
import android.widget.EditText;

import java.util.ArrayList;

public final class WheelAnimationTask extends ToolTextWatcher {
    public final RandomToolView owner;

    public WheelAnimationTask(RandomToolView randomToolView, EditText editText) {
        super(randomToolView, "wheel", editText, (byte) 2);
        this.owner = randomToolView;
    }

    @Override // unnamed.ToolTextWatcher
    public final void refreshWheel() {
        RandomToolView randomToolView = this.owner;
        BatteryGaugeView batteryGaugeView = randomToolView.wheelView;
        ValueAnimator valueAnimator = (ValueAnimator) batteryGaugeView.animator;
        if (valueAnimator == null || !valueAnimator.isRunning()) {
            ArrayList splitLines = RandomToolView.splitLines(randomToolView.wheelOptions);
            batteryGaugeView.entries = new ArrayList(splitLines);
            batteryGaugeView.invalidate();
        }
    }
}
