package unnamed;

// Stand-in: an ads SDK diagnostics ping (web view start-up time) and its factory. Library-internal
// code; only branches that no code constructs name it.
public class PingEvent {
    public void put(String key, String value) {
    }

    public void send() {
    }

    public static class Factory {
        public PingEvent create() {
            return new PingEvent();
        }
    }
}
