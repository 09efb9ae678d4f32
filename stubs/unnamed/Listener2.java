// Stand-in: a listener told a result (ButtonAction kind 26 tells it none). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public interface Listener2 {
    void onResult(Object result);
}
