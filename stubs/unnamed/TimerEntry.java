// Stand-in: one timer of the timers tool. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class TimerEntry {
    public long id;
    public String name;
    public long durationMs;

    public void start(long now) {
    }
}
