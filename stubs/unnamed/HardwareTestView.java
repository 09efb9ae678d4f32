// Stand-in: the hardware test tool (screen, vibration, speaker and proximity checks). The tool screen itself is not in this tree; only branches that no
// code constructs name it.
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class HardwareTestView extends FrameLayout {
    public HardwareTestView(Context context) {
        super(context);
    }

    public Dialog createDialog() {
        return null;
    }

    public void runVibrationTest(TextView result) {
    }

    public void showFailure(TextView result, boolean passed) {
    }

    public void finishTest(TextView result, boolean passed) {
    }

    public void askResult(int question, TextView result) {
    }
}
