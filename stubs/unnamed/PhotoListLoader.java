// Stand-in: loader of a saved photo list (checks its URIs). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.os.Handler;

public final class PhotoListLoader {
    public Handler handler;
    public android.view.View listView;

    public void addItem(String uri) {
    }

    public boolean isAttachedToWindow() {
        return false;
    }

    public void refreshView() {
    }
}
