/*
 * Each tap changes the page's phrase state, saves it, and then redraws or reloads the page from
 * it.
 */
package unnamed;

import android.view.View;

/** Phrasebook taps (ToolPageView), by kind: 0 swap the two languages, 1 the "all" category chip. */
public final class LanguageClickListener implements View.OnClickListener {
    public final ToolPageView page;
    public final byte kind;

    public LanguageClickListener(ToolPageView page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            // Kind 0 swaps the two page fields through a temporary, then saves before rebuilding.
            Object from = page.undoControl;
            page.undoControl = page.redoControl;
            page.redoControl = from;
            page.savePhraseState();
            page.rebuildPhrasebookUi();
            return;
        }
        // Any kind other than 0 clears slotOne, saves, and reloads the phrases.
        page.slotOne = "";
        page.savePhraseState();
        page.loadPhrases();
    }
}
