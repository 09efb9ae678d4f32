// Stand-in: the current air quality and UV index answer. The weather engine itself is not in this tree; only branches that no
// code constructs name it.
package unnamed;

public final class WeatherCurrentResult {
    public Integer airQuality;
    public Float uvIndex;
}
