/*
 * Applies one typeface to every day cell of a MaterialCalendarView. shouldDecorate accepts every
 * day, and decorate adds a TypefaceSpan built from the stored typeface.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/** Draws every day of the calendar panel in the applied custom font. */
public final class TypefaceDecorator implements DayViewDecorator {
    public final Typeface typeface;

    public TypefaceDecorator(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public final boolean shouldDecorate(CalendarDay day) {
        // Returning true without checking the day puts the span on the whole calendar.
        return true;
    }

    @Override
    public final void decorate(DayViewFacade view) {
        view.addSpan(new TypefaceSpan(typeface));
    }
}
