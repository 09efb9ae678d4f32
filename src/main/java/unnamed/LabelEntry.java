package unnamed;

/** One row of a labelled app list (AuroraDialogUtils.addLabeledApps): a null key marks a section header. */
public final class LabelEntry {
    public final String key;
    public final String label;

    public LabelEntry(String key, String label) {
        this.key = key;
        this.label = label;
    }
}
