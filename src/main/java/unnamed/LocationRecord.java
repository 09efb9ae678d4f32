package unnamed;

/**
 * One stored location fix, keyed by its time.
 */
public final class LocationRecord {
    public final long time;
    public final double latitude;
    public final double longitude;

    public LocationRecord(long time, double latitude, double longitude) {
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
