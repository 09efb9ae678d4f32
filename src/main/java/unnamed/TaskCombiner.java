package unnamed;

/** Builds task results (Event). */
public final class TaskCombiner {
    /** An event already completed with the result. */
    public static Event completed(Object result) {
        Event event = new Event();
        event.setResult(result);
        return event;
    }
}
