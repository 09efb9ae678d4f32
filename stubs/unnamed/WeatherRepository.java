// Stand-in: the weather widget's data store and refresh state. The weather engine itself is not in this tree; only branches
// that no code constructs name it.
package unnamed;

import android.content.Context;
import android.location.Location;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WeatherRepository {
    public static ExecutorService executor;
    public static WeatherStatus status;
    public static WeatherSnapshot snapshot;
    public static long lastFailureTime;
    public static final Json json = new Json();
    public static final AtomicBoolean refreshing = new AtomicBoolean();

    public static Location getLastLocation(Context context) {
        return null;
    }

    public static String resolveLocationName(Context context, Location location) {
        return null;
    }

    public static final class Json {
        public final String encodeToString(Serializer2 serializer, Object value) {
            return null;
        }
    }
}
