package unnamed;

/** Holds the context a factory builds with. */
public final class ContextSource {
    public Object context;

    public ContextSource(Object context) {
        this.context = context;
    }
}
