// Stand-in: a number-grid puzzle game's view, filled from a loaded GridState. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.content.Context;
import android.view.View;

public final class GridPuzzleView extends View {
    public int loadToken;
    public boolean[] flags;
    public int[] rowValues;
    public int[] columnValues;
    public int[] cellValues;
    public Object extra;
    public boolean ready;
    public long startTime;

    public GridPuzzleView(Context context) {
        super(context);
    }

    public long currentTime() {
        return 0L;
    }
}
