package unnamed;

import java.util.HashMap;

/** One constraint of a ConstraintSetData, keyed by its view id. */
public final class ConstraintEntry {
    public int id;
    public boolean override;
    public final ConstraintPart layout = new ConstraintPart();
    public final ConstraintPart transform = new ConstraintPart();
    public final ConstraintPart propertySet = new ConstraintPart();
    public final ConstraintPart motion = new ConstraintPart();
    public final HashMap<String, String> customAttributes = new HashMap<>();
}
