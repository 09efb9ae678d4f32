package CustomTextClock;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The clock and date texts of the taskbar, the calendar panel and the clock widget, inflated from
 * their layouts with the platform's format12Hour/format24Hour attributes.
 */
public class TextClock extends android.widget.TextClock {
    public TextClock(Context context) {
        super(context);
    }

    public TextClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
