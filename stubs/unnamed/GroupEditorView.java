package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

// Stand-in: a tool screen editing named groups of entries (EntryGroup, GroupEntry): saves them,
// reloads and refreshes its list. The tool screen itself is not in this tree; only branches that no
// code constructs name it.
public final class GroupEditorView extends FrameLayout {

    public GroupEditorView(Context context) {
        super(context);
    }

    public void save() {
    }

    public void reload(int mode) {
    }

    public void refresh() {
    }
}
