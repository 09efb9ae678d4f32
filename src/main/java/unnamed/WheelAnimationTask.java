/*
 * A PrefTextWatcher set up with "wheel" and an EditText; its onSaved hook reloads the wheel's
 * items from the option lines.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.EditText;

import java.util.ArrayList;

public final class WheelAnimationTask extends PrefTextWatcher {
    public final RandomToolView owner;

    public WheelAnimationTask(RandomToolView randomToolView, EditText editText) {
        super(randomToolView, "wheel", editText, (byte) 2);
        this.owner = randomToolView;
    }

    @Override // unnamed.PrefTextWatcher
    public final void onSaved() {
        RandomToolView randomToolView = this.owner;
        BatteryGaugeView batteryGaugeView = randomToolView.wheelView;
        ValueAnimator valueAnimator = (ValueAnimator) batteryGaugeView.spinAnimator;
        // Items change only while no spin animation is running, so a spinning wheel keeps its
        // current items; otherwise a new copy of the list is stored and the view is redrawn.
        if (valueAnimator == null || !valueAnimator.isRunning()) {
            ArrayList splitLines = RandomToolView.splitLines(randomToolView.wheelOptions);
            batteryGaugeView.items = new ArrayList(splitLines);
            batteryGaugeView.invalidate();
        }
    }
}
