// Stand-in: online-match join task of a game controller. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class ControllerTask implements Runnable {
    public final ChronoController controller;

    public ControllerTask(ChronoController controller, byte kind) {
        this.controller = controller;
    }

    @Override
    public void run() {
    }
}
