package unnamed;

/** An analytics event sent off the main thread, by kind: 9 a named event (pro pass ended). */
public final class EventRequest implements Runnable {
    public final byte kind;
    public final String name;
    public final boolean flag;

    public EventRequest(byte kind, String name, boolean flag) {
        this.kind = kind;
        this.name = name;
        this.flag = flag;
    }

    @Override
    public void run() {
        EventBus.log(name);
    }
}
