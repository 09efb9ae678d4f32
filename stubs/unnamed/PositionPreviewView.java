// Stand-in: the watermark tool's position picker (3x3 grid preview). The watermark/ABC tool screen (ToolPanelView) is never constructed; only it names this.
package unnamed;

import android.content.Context;
import android.view.View;

public final class PositionPreviewView extends View {
    public PositionPreviewView(ToolPanelView panel, Context context) {
        super(context);
    }
}
