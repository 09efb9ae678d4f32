package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Stand-in: the edge auto-scroll of a dragged list item (ActionTask kind 24; MidiPlayer's
// computeScrollAmount gives the step). The tool screen itself is not in this tree; only branches
// that no code constructs name it.
public class FlingAnimator {
    public MidiPlayer midi;
    public Holder holder;
    public long lastTime;
    public RecyclerView recyclerView;
    public Rect rect;
    public float posX;
    public float posY;
    public float velX;
    public float velY;
    public Runnable runnable;

    public void updateHolder(Holder holder) {
    }

    public static class Holder {
        public View view;
    }
}
