/*
 * Feeds the phrasebook page from two sources: the category response and the search box. A response
 * stores its category list in the page's slotThree (empty on failure) and reloads the phrases. A
 * text change stores the query in slotTwo, saves the phrase state and re-renders.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.function.Consumer;

/**
 * The phrasebook's callbacks (ToolPageView), by kind: 0 the categories arrived (accept; none on
 * failure), then the phrases are loaded; 1 the search text changed.
 */
public final class PhraseCallback implements Consumer<JSONObject>, TextWatcher {
    public final ToolPageView page;
    public final byte kind;

    public PhraseCallback(ToolPageView page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void accept(JSONObject response) {
        // While the page's flag is set, the response is dropped and nothing on the page changes.
        if (page.flag) return;
        JSONArray categories = response == null ? null : response.optJSONArray("categories");
        // A null response or one without categories becomes an empty array, so later code always
        // finds a JSONArray.
        page.slotThree = categories == null ? new JSONArray() : categories;
        page.loadPhrases();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Stores the query first, so both the save and the render see the new text.
        page.slotTwo = s.toString();
        page.savePhraseState();
        page.renderPhrases();
    }
}
