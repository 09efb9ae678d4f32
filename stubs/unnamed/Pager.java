// Stand-in: pager of deferred launches (current launch, its controller). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class Pager {
    public LaunchState current;
    public Controller controller;

    public static final class Controller {
        public void reset() {
        }
    }
}
