package unnamed;

/** A key handed on together with the object it belongs to. */
public final class PreferenceStore2 {
    public Object target;
    public Object key;
}
