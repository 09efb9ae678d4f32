/*
 * Runs one of five fixed actions, with all other action values falling to a default, on a
 * TimesTablesPage: changing the selected tables or tab in prefs, starting a session in a given
 * mode, or resetting the mode, then redrawing.
 */
package unnamed;

import android.view.View;

/**
 * Click handler for a {@link TimesTablesPage}; {@code action} selects what the click does.
 */
public final class TimesTablesClickListener implements View.OnClickListener {
    public final byte action;
    public final TimesTablesPage owner;

    public TimesTablesClickListener(TimesTablesPage owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        TimesTablesPage page = owner;
        switch (action) {
            case 0:
                // Masks use bit n for table n, as action 4's 1 << learnTable shows; apply() saves
                // asynchronously while render() redraws at once.
                page.tablesMask = 0;
                page.prefs.edit().putInt("tables", page.tablesMask).apply();
                page.render();
                return;
            case 1:
                page.startSession(3);
                return;
            case 2:
                page.startSession(page.mode);
                return;
            case 3:
                // Clears mode and the finished flag and persists them through saveState before
                // redrawing.
                page.mode = 0;
                page.finished = false;
                page.saveState();
                page.render();
                return;
            case 4:
                // Selects only the table being learned, switches to tab 1 and starts a session in
                // mode 1.
                page.tablesMask = 1 << page.learnTable;
                page.prefs.edit().putInt("tables", page.tablesMask).apply();
                page.tab = 1;
                page.prefs.edit().putInt("tab", page.tab).apply();
                page.startSession(1);
                return;
            default:
                // 8190 has bits 1 through 12 set, selecting tables 1 to 12.
                page.tablesMask = 8190;
                page.prefs.edit().putInt("tables", page.tablesMask).apply();
                page.render();
        }
    }
}
