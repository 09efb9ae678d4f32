// Stand-in: a registered result callback of ResultRegistry. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class CallbackHolder {
    public ResultCallback callback;
}
