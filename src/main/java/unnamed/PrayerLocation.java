package unnamed;

/**
 * The place prayer times are worked out for; automatic is true when it came from the device's
 * location rather than from the city list or a typed entry.
 */
public final class PrayerLocation {
    public String name;
    public double latitude;
    public double longitude;
    public boolean automatic;

    public PrayerLocation(String name, double latitude, double longitude, boolean automatic) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.automatic = automatic;
    }
}
