package unnamed;

/** Told when a downloaded font file has loaded as a typeface, or when its download failed. */
public interface FontLoadCallback {
    void onLoaded();

    void onFailed(Exception e);
}
