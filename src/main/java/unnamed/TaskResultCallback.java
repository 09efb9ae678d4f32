/*
 * Serves two roles, chosen by which constructor builds it. The formatter constructor supports
 * format, which wraps the formatter's title in a span of the given typeface. The activity and item
 * constructor supports onItemClicked, which posts the chosen icon's position onward as
 * UiTaskRunnable kind 24.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import com.calroro.w10launcher.activity.MainActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

/**
 * Kind 1: the calendar panel's month title from formatter, in the applied custom font. Kind 23:
 * the folder-icon picker's choice, stored on the folder item (activity, item).
 */
public final class TaskResultCallback implements TitleFormatter, IconSelectionListener {
    public final TitleFormatter formatter;
    public final Typeface typeface;
    public final byte kind;
    public Object activity;
    public Object item;

    public TaskResultCallback(Object activity, Object item, byte kind) {
        // Leaves formatter and typeface null, so an instance built this way can serve
        // onItemClicked but not format.
        this((TitleFormatter) null, null, kind);
        this.activity = activity;
        this.item = item;
    }

    public TaskResultCallback(TitleFormatter formatter, Typeface typeface, byte kind) {
        this.formatter = formatter;
        this.typeface = typeface;
        this.kind = kind;
    }

    @Override
    public final CharSequence format(CalendarDay day) {
        SpannableString text = new SpannableString(formatter.format(day));
        // The span covers the whole title; being exclusive at both ends, it does not grow if text
        // is inserted at either edge.
        text.setSpan(new TypefaceSpan(typeface), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    @Override
    public final void onItemClicked(IconEntry iconEntry) {
        MainActivity mainActivity = (MainActivity) activity;
        // The folder update is handed to the activity's executor rather than done in the click
        // callback; only the icon's position is passed on.
        mainActivity.runOnExecutor(new UiTaskRunnable(mainActivity, item, iconEntry.position, (byte) 24));
    }
}
