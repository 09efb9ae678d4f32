// Stand-in: why the weather widget has no data. The weather engine itself is not in this tree; only branches that no code
// constructs name it.
package unnamed;

public enum WeatherStatus {
    NO_LOCATION_FIX,
    UNAVAILABLE
}
