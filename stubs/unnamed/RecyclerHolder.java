package unnamed;

import android.content.Context;

import java.util.ArrayList;

// Stand-in: a list page's context, rows and adapter (ActionRunnable kind 4, posted only by
// TaskRunnable2 kind 2). The tool screen itself is not in this tree; only branches that no code
// constructs name it.
public class RecyclerHolder {
    public Context context;
    public ArrayList items;
    public GridItemAdapter adapter;
}
