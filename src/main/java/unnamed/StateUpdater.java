/*
 * Command whose type picks the action: types 0, 1 and 2 each mark a ShapeState dirty, while any
 * other type checks an AnimatedDrawableState.
 */
package unnamed;

public final class StateUpdater implements Command {
    public final byte type;
    public final Object target;

    public StateUpdater(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    @Override // unnamed.Command
    public final void run() {
        byte b = this.type;
        Object obj = this.target;
        boolean z = true;
        switch (b) {
            case 0:
                ((ShapeState) obj).dirty = true;
                return;
            case 1:
                ((ShapeState) obj).dirty = true;
                return;
            case 2:
                ((ShapeState) obj).dirty = true;
                return;
            default:
                AnimatedDrawableState state = (AnimatedDrawableState) obj;
                // Finished only at exact progress 1.0, so 0.999 counts as unfinished; the drawable
                // is invalidated only when that flag changes.
                if (state.animator.getProgress() != 1.0f) {
                    z = false;
                }
                if (z != state.finished) {
                    state.finished = z;
                    state.drawable.invalidateSelf();
                    return;
                }
                return;
        }
    }
}
