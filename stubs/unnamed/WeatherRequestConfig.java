// Stand-in: the weather client built from its settings; it fetches nothing. The weather engine itself is not in this tree;
// only branches that no code constructs name it.
package unnamed;

public final class WeatherRequestConfig {
    public WeatherRequestConfig(WeatherRequestBuilder builder) {
    }

    public final WeatherForecastResult fetchForecast(double latitude, double longitude) {
        return null;
    }

    public final Object fetchCurrent(double latitude, double longitude) {
        return null;
    }
}
