package unnamed;

/**
 * One zone of the world-clock picker: the zone id, its city, the two-line label the list shows
 * and the lower-case text the search field matches.
 */
public final class TimeZoneItem {
    public final String id;
    public final String city;
    public final String label;
    public final String searchKey;

    public TimeZoneItem(String id, String city, String label, String searchKey) {
        this.id = id;
        this.city = city;
        this.label = label;
        this.searchKey = searchKey;
    }

    @Override
    public String toString() {
        return label;
    }
}
