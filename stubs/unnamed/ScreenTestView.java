// Stand-in: the full-screen touch test of the hardware test tool. The tool screen itself is not in this tree; only branches that no
// code constructs name it.
package unnamed;

import android.content.Context;
import android.view.View;

public class ScreenTestView extends View {
    public ScreenTestView(Context context, Runnable onDone) {
        super(context);
    }
}
