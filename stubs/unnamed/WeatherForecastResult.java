// Stand-in: one weather forecast answer. The weather engine itself is not in this tree; only branches that no code constructs
// name it.
package unnamed;

import java.util.List;

public final class WeatherForecastResult {
    public float temperature;
    public float apparentTemperature;
    public float minTemperature;
    public float maxTemperature;
    public int weatherCode;
    public float windSpeed;
    public String condition;
    public String iconName;
    public String description;
    public long sunrise;
    public long sunset;
    public List hourly;
    public List daily;
}
