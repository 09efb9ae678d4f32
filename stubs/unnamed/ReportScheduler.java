// Stand-in: crash-report scheduler (its store's upload queue). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class ReportScheduler {
    public final Store store = new Store();

    public static final class Store {
        public final Queue queue = new Queue();
    }

    public static final class Queue {
        public LoadRequest create(LoadPriority priority) {
            return null;
        }
    }
}
