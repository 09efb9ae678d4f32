package unnamed;

/** The action factory a WorkerHolder kind 12 holds. */
public class ActionFactory {
}
