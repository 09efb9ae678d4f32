package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/** One part (layout, transform, property set, motion) of a ConstraintEntry: the attributes read from its tag. */
public final class ConstraintPart {
    public final HashMap<String, String> values = new HashMap<>();
    public int barrierDirection = -1;
    public boolean guideline;

    public void apply(Context context, AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            values.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
        }
    }
}
