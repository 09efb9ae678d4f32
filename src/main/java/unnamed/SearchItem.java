package unnamed;

/** A settings row of the search panel: title, subtitle, icon tile (icon and accent) and what a tap runs. */
public final class SearchItem {
    public final CharSequence title;
    public final CharSequence subtitle;
    public final int iconRes;
    public final int accent;
    public final Runnable action;

    public SearchItem(CharSequence title, CharSequence subtitle, int iconRes, int accent, Runnable action) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.accent = accent;
        this.action = action;
    }
}
