package unnamed;

/** Where a watch face can be got: its store page, and a second address tried when that fails. */
public final class StoreInfo {
    public final String primaryUrl;
    public final String fallbackUrl;

    public StoreInfo(String primaryUrl, String fallbackUrl) {
        this.primaryUrl = primaryUrl;
        this.fallbackUrl = fallbackUrl;
    }
}
