// Stand-in: the weather widget's last data. The weather engine itself is not in this tree; only branches that no code
// constructs name it.
package unnamed;

import java.util.List;

public final class WeatherSnapshot {
    public final String locationName;

    public WeatherSnapshot(String locationName, float temperature, float apparentTemperature, float minTemperature,
            float maxTemperature, int weatherCode, float windSpeed, String condition, String iconName, String description,
            long sunrise, long sunset, List hourly, long fetchedAt, Double latitude, Double longitude, List daily,
            Integer airQuality, Float uvIndex) {
        this.locationName = locationName;
    }

    public static final class Companion {
        public static Serializer2 serializer() {
            return null;
        }
    }
}
