// Stand-in: a slideshow's player (its items, position, mode and deadline). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SlideshowController {
    public int currentPosition;
    public int index;
    public final List items = new ArrayList();
    public int mode;
    public long deadline;

    public void prepare() {
    }

    public void load() {
    }

    public void start() {
    }

    public void finish() {
    }
}
