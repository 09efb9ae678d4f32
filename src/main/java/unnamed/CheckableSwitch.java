package unnamed;

import android.content.Context;
import android.widget.Switch;

/** The on/off switch of the reminder panel. */
public class CheckableSwitch extends Switch {
    public CheckableSwitch(Context context) {
        super(context);
    }
}
