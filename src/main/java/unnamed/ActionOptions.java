package unnamed;

/** Options given with a WorkerHolder kind 12 (not kept). */
public class ActionOptions {
}
