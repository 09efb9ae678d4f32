package unnamed;

/**
 * One icon of the icon picker: a bundled drawable, a drawable of the applied icon pack, or an icon
 * file of a local theme (localIconName), at the given position of the offered list. source tells
 * the three apart in the picker's bitmap cache.
 */
public final class IconEntry {
    public final int drawableRes;
    public final int packIconResId;
    public final int position;
    public final String name;
    public final String localIconName;
    public final String source;

    public IconEntry(int drawableRes, int packIconResId, int position, String name, String localIconName) {
        this.drawableRes = drawableRes;
        this.packIconResId = packIconResId;
        this.position = position;
        this.name = name;
        this.localIconName = localIconName;
        this.source = localIconName != null ? "local" : packIconResId != 0 ? "pack" + packIconResId : "res" + drawableRes;
    }
}
