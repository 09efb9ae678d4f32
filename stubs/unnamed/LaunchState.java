// Stand-in: state of one deferred launch (cancelled flag, target, result). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class LaunchState {
    public boolean cancelled;
    public Object target;
    public Object result;
}
