// Stand-in: import of the photos picked for the watermark tool. The watermark/ABC tool screen (ToolPanelView) is never constructed; only it names this.
package unnamed;

import android.content.Context;

import java.util.List;

public final class MultiPickTask implements Runnable {
    public MultiPickTask(ToolPanelView panel, List uris, Context context, byte kind) {
    }

    @Override
    public void run() {
    }
}
