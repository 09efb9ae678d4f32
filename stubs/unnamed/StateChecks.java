package unnamed;

// Stand-in: tells whether the activity's UI state is busy. The tile widget screen itself is not in
// this tree; only branches that no code constructs name it (ActionDispatcher.onDone default).
public final class StateChecks {
    public static boolean isBusy(Object uiState) {
        return false;
    }
}
