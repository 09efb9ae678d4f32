package unnamed;

import android.view.View;

/**
 * Times tables: kind 0 picks the page tab, kind 1 the table shown on the Learn page, kind 2
 * switches a table in or out of practice. Drum machine: kind 3 picks the pads or sequencer
 * panel, kind 4 loads a preset pattern. Each choice is kept in the tool's preferences.
 */
public final class TabClickListener implements View.OnClickListener {
    public final Object owner;
    public final int index;
    public final byte kind;

    public TabClickListener(Object owner, int index, byte kind) {
        this.owner = owner;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                TimesTablesPage page = (TimesTablesPage) owner;
                page.tab = index;
                page.prefs.edit().putInt("tab", index).apply();
                page.render();
                return;
            }
            case 1: {
                TimesTablesPage page = (TimesTablesPage) owner;
                page.learnTable = index;
                page.prefs.edit().putInt("learn", index).apply();
                page.render();
                return;
            }
            case 2: {
                TimesTablesPage page = (TimesTablesPage) owner;
                page.tablesMask ^= 1 << index;
                page.prefs.edit().putInt("tables", page.tablesMask).apply();
                page.render();
                return;
            }
            case 3: {
                DrumMachineView drums = (DrumMachineView) owner;
                drums.selectedTab = index;
                drums.prefs.edit().putInt("tab", index).apply();
                drums.rebuildViews();
                return;
            }
            default: {
                DrumMachineView drums = (DrumMachineView) owner;
                for (int i = 0; i < 12; i++) {
                    drums.padMasks[i] = DrumMachineView.parsePattern(DrumMachineView.presetPatterns[index][i]);
                }
                drums.savePattern();
                if (drums.sequencerView != null) drums.sequencerView.invalidate();
                return;
            }
        }
    }
}
