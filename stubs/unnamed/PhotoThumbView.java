// Stand-in: thumbnail card of one photo of the watermark tool. The watermark/ABC tool screen (ToolPanelView) is never constructed; only it names this.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public final class PhotoThumbView extends View {
    public PhotoThumbView(Context context, Bitmap frame, boolean shown) {
        super(context);
    }
}
