package unnamed;

import android.content.Context;
import android.widget.TextView;

/** The date heading of the to-do page (DateRefresher). */
public final class DateView extends TextView {
    public DateView(Context context) {
        super(context);
        setTextSize(20.0f);
    }
}
