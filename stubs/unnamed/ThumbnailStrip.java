// Stand-in: a strip of image thumbnails drawn on its canvas view. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

public final class ThumbnailStrip {
    public Bitmap[] thumbnails = new Bitmap[0];
    public View canvasView;
}
