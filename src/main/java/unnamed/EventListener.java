package unnamed;

public interface EventListener {
    void onDone();
}
