// Stand-in: the weather client's timeout settings (seconds). The weather engine itself is not in this tree; only branches that
// no code constructs name it.
package unnamed;

public final class WeatherRequestBuilder {
    public final void connectTimeout(long seconds) {
    }

    public final void readTimeout(long seconds) {
    }
}
