package unnamed;

/**
 * Shared empty array of {@link Continuation2}s.
 */
public abstract class ResumeConstants {

    /**
     * A zero-length array cannot change, so this one instance can be shared instead of allocated
     * each time.
     */
    public static final Continuation2[] EMPTY_RESUMES = new Continuation2[0];
}
