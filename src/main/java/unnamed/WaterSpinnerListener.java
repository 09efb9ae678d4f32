package unnamed;

import java.util.function.IntConsumer;

/**
 * The water tool's pickers: kind 3 the unit (0 ml, 1 oz; kept as "oz"), kind 4 the reminder
 * interval (ToolPageView.REMINDER_INTERVALS minutes; kept as "every"), which reschedules the
 * reminders.
 */
public final class WaterSpinnerListener implements IntConsumer {
    public final ToolPageView page;
    public final byte kind;

    public WaterSpinnerListener(ToolPageView page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void accept(int index) {
        ToolPageView page = this.page;
        switch (kind) {
            case 3:
                page.flag = index == 1;
                page.prefs.edit().putBoolean("oz", page.flag).apply();
                page.refreshWater(false);
                return;
            default:
                page.prefs.edit().putInt("every", ToolPageView.REMINDER_INTERVALS[index]).apply();
                page.scheduleReminders();
                return;
        }
    }
}
