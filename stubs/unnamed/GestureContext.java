package unnamed;

import android.content.Context;

// Stand-in: the gesture handler's context (its activity and a payload) for running a gesture action.
// The tool screen itself is not in this tree; only branches that no code constructs name it.
public class GestureContext {
    public Context context;
    public Object payload;
    public boolean enabled;
    public Object target;
    public Object onMethod;
    public Object offMethod;
}
