package unnamed;

/** Follow-ups of the money tool, by kind: 1 (the goal dialog was saved) rebuilds its page. */
public final class StateTask implements Runnable {
    public final CurrencyState state;
    public final byte kind;

    public StateTask(CurrencyState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        state.refresh();
    }
}
