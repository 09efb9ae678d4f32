package unnamed;

/**
 * A pair of slots kept for one owner. Kind 9 is the Morse tool's tone player: first holds the
 * running flag (an AtomicBoolean) of the thread streaming the current tone, second the AudioTrack
 * kept for the next play and released on pause.
 */
public final class ModelEvent {
    public final byte kind;
    public Object first;
    public Object second;

    public ModelEvent(byte kind) {
        this.kind = kind;
    }

    /** The weather client (StartDelayTask kind 11), not a dispatch kind: first holds its request settings. */
    public ModelEvent(WeatherRequestConfig config) {
        this((byte) -1);
        this.first = config;
    }

    public final WeatherForecastResult fetchForecast(double latitude, double longitude) {
        return ((WeatherRequestConfig) first).fetchForecast(latitude, longitude);
    }

    public final Object fetchCurrent(double latitude, double longitude) {
        return ((WeatherRequestConfig) first).fetchCurrent(latitude, longitude);
    }
}
