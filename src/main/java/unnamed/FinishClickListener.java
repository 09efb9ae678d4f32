package unnamed;

import android.app.Activity;
import android.view.View;

/** Click listeners of the games screens, by kind; kind 2 closes the screen (back arrow), 5 runs the runnable. */
public final class FinishClickListener implements View.OnClickListener {
    public final Object activity;
    public final byte kind;

    public FinishClickListener(Object activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                ((Activity) activity).finish();
                break;
            case 5:
                ((Runnable) activity).run();
                break;
        }
    }
}
