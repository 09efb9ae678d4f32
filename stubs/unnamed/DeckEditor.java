// Stand-in: the flash-card deck editor list (draft text, cards, selection). The tool screen itself is not in this tree; only branches that no
// code constructs name it.
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public class DeckEditor {
    public Context context;
    public String draft = "";
    public final ArrayList<DeckCard> cards = new ArrayList<>();
    public long selectedId;

    public long nextId() {
        return 0L;
    }

    public void notifyDataChanged() {
    }

    public void notifyItemInserted(int position) {
    }
}
