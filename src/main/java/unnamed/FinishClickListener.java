package unnamed;

import android.app.Activity;
import android.view.View;

/** Click listeners of the games screens, by kind; kind 2 closes the screen (back arrow). */
public final class FinishClickListener implements View.OnClickListener {
    public final Activity activity;
    public final byte kind;

    public FinishClickListener(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                activity.finish();
                break;
        }
    }
}
