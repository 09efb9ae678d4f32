// Stand-in: a background load of an icon into an image view. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.content.Context;
import android.widget.ImageView;

public class IconFetchTask implements Runnable {
    public IconFetchTask(Context context, int id, ImageView imageView, byte kind) {
    }

    @Override
    public void run() {
    }
}
