package unnamed;

import android.view.View;
import android.view.ViewParent;

// Maps a view to its parent view, or null when the parent is not a view.
public final class ParentViewFunction extends FunctionLambda implements CloseHandler {
    /**
     * It holds no state, so one shared instance serves every caller.
     */
    public static final ParentViewFunction INSTANCE = new ParentViewFunction();

    public ParentViewFunction() {
        super(1);
    }

    public final View invoke(View view) {
        ViewParent parent = view.getParent();
        // A non-view parent, such as a root's, gives null and ends the parent walk.
        if (parent instanceof View) {
            return (View) parent;
        }
        return null;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((View) o);
    }
}
