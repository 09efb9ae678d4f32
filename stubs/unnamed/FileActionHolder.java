package unnamed;

// Stand-in: a home-screen item action's holder (ActionRunnable kind 12: the activity and item in
// holder). The tool screen itself is not in this tree; only branches that no code constructs name it.
public class FileActionHolder {
    public DatabaseHolder holder;
}
