// Stand-in: a board game's view, stepped by a loaded move. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.content.Context;
import android.view.View;

public final class BoardGameView extends View {
    public int loadToken;

    public BoardGameView(Context context) {
        super(context);
    }
}
