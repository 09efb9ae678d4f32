/*
 * Wraps the library's default week-day label in a TypefaceSpan, so the calendar header shows day
 * names in the given typeface.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;

import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

/** Kind 2: the calendar panel's week-day names in the applied custom font. */
public final class TypefaceFormatter implements WeekDayFormatter {
    public final Typeface typeface;
    public final byte kind;

    public TypefaceFormatter(Typeface typeface, byte kind) {
        this.typeface = typeface;
        this.kind = kind;
    }

    @Override
    public final CharSequence format(int dayOfWeek) {
        SpannableString text = new SpannableString(WeekDayFormatter.DEFAULT.format(dayOfWeek));
        // The span covers the label from 0 to its length. The exclusive-exclusive flag keeps it
        // from spreading to text inserted at either end.
        text.setSpan(new TypefaceSpan(typeface), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
