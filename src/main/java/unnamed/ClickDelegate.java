package unnamed;

import android.view.View;

/** A click passed on to another handler before the caller's own step. */
public interface ClickDelegate {
    void onClick(View view);
}
