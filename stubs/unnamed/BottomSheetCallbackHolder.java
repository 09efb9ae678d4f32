package unnamed;

// Stand-in: a bottom sheet's drag helper (ActionRunnable kind 8; the sheet's own helper is internal
// to the library). The tool screen itself is not in this tree; only branches that no code
// constructs name it.
public class BottomSheetCallbackHolder {
    public boolean continueSettling() {
        return false;
    }
}
