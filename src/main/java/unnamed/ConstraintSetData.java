package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/** A constraint set read from XML: its constraints by view id. */
public final class ConstraintSetData {
    public final HashMap<Integer, ConstraintEntry> entries = new HashMap<>();

    /** A constraint for the tag's android:id, its layout attributes read from the tag. */
    public static ConstraintEntry create(Context context, AttributeSet attrs, boolean override) {
        ConstraintEntry entry = new ConstraintEntry();
        entry.id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", -1);
        entry.override = override;
        entry.layout.apply(context, attrs);
        return entry;
    }
}
