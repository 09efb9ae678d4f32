package unnamed;

/** Told when a downloaded font file has loaded as a typeface. */
public interface FontLoadCallback {
    void onLoaded();
}
