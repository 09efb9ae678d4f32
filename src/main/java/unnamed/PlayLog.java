package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The games' play log: when each game was last opened ("games_plays"), written off the main thread. */
public final class PlayLog {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
