// Stand-in: the flashcards tool page (its context and its formatted strings). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.content.Context;
import android.view.View;

public class FlashcardTool extends View {
    public FlashcardTool(Context context) {
        super(context);
    }

    public String getFormattedString(Object[] args, int formatId) {
        return null;
    }
}
