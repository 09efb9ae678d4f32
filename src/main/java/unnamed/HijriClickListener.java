/*
 * Handles taps on a Hijri calendar view, choosing behavior by kind. Kind 0 shifts the saved day
 * adjustment by the offset and jumps the view to today's Umm al-Qura date. Any other kind moves
 * the shown month by the offset and redraws it from day 1.
 */
package unnamed;

import android.content.Context;
import android.icu.util.IslamicCalendar;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;
import android.view.View;

import java.time.LocalDate;
import java.time.ZoneOffset;

public final class HijriClickListener implements android.view.View.OnClickListener {
	/**
	 * Step added to the saved adjustment for kind 0, or to the month for other kinds.
	 */
	public final int offset;
	public final byte kind;
	public final HijriCalendarView view;

	public HijriClickListener(HijriCalendarView view, int offset, byte kind) {
		this.kind = kind;
		this.view = view;
		this.offset = offset;
	}

	@Override
	public final void onClick(View v) {
		switch (this.kind) {
			case 0:
				// Keeps the saved adjustment within two days either way; e.g. a current 2 plus
				// offset 1 stays 2.
				int newAdjust = Math.max(-2, Math.min(2, this.view.config.adjust + this.offset));
				HijriCalendarView hijriView = this.view;
				hijriView.getContext().getSharedPreferences("app_hijri", Context.MODE_PRIVATE)
						.edit().putInt("adjust", newAdjust).apply();
				IslamicCalendar ic = new IslamicCalendar(TimeZone.GMT_ZONE, ULocale.getDefault());
				ic.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_UMALQURA);
				// Reads back the value just stored; apply updates the in-memory preferences at
				// once, so this sees newAdjust.
				int adj = hijriView.getContext().getSharedPreferences("app_hijri", Context.MODE_PRIVATE).getInt("adjust", 0);
				// Noon UTC of today's date shifted by the adjustment, so the Hijri fields come
				// from a mid-day instant.
				ic.setTimeInMillis(LocalDate.now().plusDays(adj).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli());
				int[] todayHijri = {ic.get(IslamicCalendar.YEAR), ic.get(IslamicCalendar.MONTH), ic.get(IslamicCalendar.DAY_OF_MONTH)};
				hijriView.year = todayHijri[0];
				hijriView.month = todayHijri[1];
				hijriView.day = todayHijri[2];
				hijriView.applyToday();
				break;
			default:
				this.view.month = this.view.month + this.offset;
				// Wraps by one step only: month 11 plus 1 gives month 0 of the next year, and
				// month 0 minus 1 gives month 11 of the previous year.
				if (this.view.month < 0) {
					this.view.month = 11;
					this.view.year--;
				} else if (this.view.month > 11) {
					this.view.month = 0;
					this.view.year++;
				}
				// Holds the year between 1300 and 1600 after a wrap.
				this.view.year = Math.max(1300, Math.min(1600, this.view.year));
				this.view.day = 1;
				this.view.renderMonth();
				break;
		}
	}
}
