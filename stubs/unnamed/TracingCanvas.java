// Stand-in: the ABC tool's letter tracing canvas. The watermark/ABC tool screen (ToolPanelView) is never constructed; only it names this.
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.List;

public final class TracingCanvas extends View {
    public List strokes;
    public boolean lowercase;
    public int strokeColour;

    public TracingCanvas(ToolPanelView panel, Context context) {
        super(context);
    }

    public void refresh() {
    }
}
