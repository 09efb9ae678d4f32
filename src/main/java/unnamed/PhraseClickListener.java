package unnamed;

import android.view.View;

/** Phrasebook taps (ToolPageView), by kind: 0 the category chip of value, 1 speak value in the target language. */
public final class PhraseClickListener implements View.OnClickListener {
    public final ToolPageView page;
    public final String value;
    public final byte kind;

    public PhraseClickListener(ToolPageView page, String value, byte kind) {
        this.page = page;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            ((PhraseState) page.secondaryView).speak(value, (String) page.redoControl);
            return;
        }
        page.slotOne = value;
        page.savePhraseState();
        page.loadPhrases();
    }
}
