package unnamed;

import java.util.ArrayList;

/** The last background colour seen on a container (PaintedView mode 2) and who is told when it changes. */
public final class BackgroundColorHolder {
    public final ArrayList<BackgroundColorListener> listeners = new ArrayList<>();
    public int color;
}
