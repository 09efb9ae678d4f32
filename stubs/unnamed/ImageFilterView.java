// Stand-in: an image filter tool's animated preview. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.view.View;

public final class ImageFilterView extends View {
    public int loadToken;
    public Bitmap bitmap;
    public BitmapShader shader;
    public final Paint paint = new Paint();
    public boolean ready;
    public long startTime;

    public ImageFilterView(Context context) {
        super(context);
    }

    public long currentTime() {
        return 0L;
    }
}
