package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

// Stand-in: the row spacing of a list page (ActionRunnable kind 4). The tool screen itself is not
// in this tree; only branches that no code constructs name it.
public class RecyclerSpacingDecoration extends RecyclerView.ItemDecoration {
    public RecyclerSpacingDecoration(Context context) {
    }
}
