// Stand-in: the hardware test tool's screen-test cancel listener. The tool screen itself is not in this tree; only branches that no
// code constructs name it.
package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

public class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    public DismissOnCancelListener(HardwareTestView view, TextView result) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
