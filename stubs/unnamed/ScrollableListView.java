package unnamed;

import android.content.Context;
import android.widget.ListView;

// Stand-in: a drop-down list with auto-scroll and hover (ActionRunnable kinds 5 and 26,
// PopupRefreshTask). The tool screen itself is not in this tree; only branches that no code
// constructs name it.
public class ScrollableListView extends ListView {
    public Runnable hoverRunnable;

    public ScrollableListView(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
