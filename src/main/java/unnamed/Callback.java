package unnamed;

/** Fired with an Event2 to release what the callback holds (ResourceReleaser). */
public interface Callback {
    void release(Event2 event);
}
