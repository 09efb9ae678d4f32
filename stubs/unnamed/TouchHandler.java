// Stand-in: a touch handler that turns a long press into a drag. The tool screen itself is not in this tree; only branches
// that no code constructs name it.
package unnamed;

public final class TouchHandler {
    public Runnable longPressTask;
    public final PressState pressState = new PressState();
    public boolean dragging;
    public final Host host = new Host();
    public float downX;
    public float downY;

    public static final class PressState {
        public final boolean isActive() {
            return false;
        }
    }

    public static final class Host {
        public DragListener listener;
    }

    public interface DragListener {
        void onDragStart(float x, float y);
    }
}
