package unnamed;

/** The context store a WorkerHolder kind 12 holds. */
public class ContextStore {
}
