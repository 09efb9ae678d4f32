// Stand-in: photo share tool screen. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.widget.TextView;

public final class ShareTool {
    public boolean picking;
    public TextView titleLabel;
}
