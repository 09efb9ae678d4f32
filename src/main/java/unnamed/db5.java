package unnamed;

/** Supplies a value on request (WorkerHolder's dependency lookups). */
public interface db5 {
    Object get();
}
