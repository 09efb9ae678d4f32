package unnamed;

import com.calroro.w10launcher.tools.ToolActivity;

/**
 * A tool screen with a horizontal row of tabs; selected is the index of the tab shown.
 */
public abstract class TabScroller extends BaseToolView {
    public int selected;

    public TabScroller(ToolActivity activity) {
        super(activity);
    }
}
