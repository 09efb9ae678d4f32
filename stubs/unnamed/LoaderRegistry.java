// Stand-in: registry of the crash-report uploader. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class LoaderRegistry {
    public final Loader loader = new Loader();

    public static LoaderRegistry instance() {
        return new LoaderRegistry();
    }

    public static final class Loader {
        public void load(LoadRequest request, int attempt) {
        }
    }
}
