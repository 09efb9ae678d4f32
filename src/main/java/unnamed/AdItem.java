package unnamed;

/**
 * One ad source choice handed to an AdLoader / AdListener2: the network type, its label and key
 * (3 = "House ads only" / "house", the fallback ButtonAction picks), and two optional unit ids.
 */
public final class AdItem {
    public final int type;
    public final String label;
    public final String key;
    public final String unitId;
    public final String extra;

    public AdItem(int type, String label, String key, String unitId, String extra) {
        this.type = type;
        this.label = label;
        this.key = key;
        this.unitId = unitId;
        this.extra = extra;
    }
}
