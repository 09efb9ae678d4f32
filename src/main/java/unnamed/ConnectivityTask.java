/*
 * Holds nine views of the colours screen in public final fields; the constructor only stores them,
 * so callers read them directly instead of looking each one up again, and a null passed in stays
 * null.
 */
package unnamed;

import android.view.View;

/** The views of the colours screen (colors_activity_layout), looked up once. */
public final class ConnectivityTask {
    public final View root;
    public final View blackCard;
    public final View whiteCard;
    public final View colorsGrid;
    public final View backButton;
    public final View blackSelected;
    public final View proChip;
    public final View whiteSelected;
    public final View defaultColorText;

    /**
     * Every parameter is a View, so swapped arguments still compile; the argument order must match
     * the field order.
     */
    public ConnectivityTask(View root, View blackCard, View whiteCard, View colorsGrid, View backButton,
                            View blackSelected, View proChip, View whiteSelected, View defaultColorText) {
        this.root = root;
        this.blackCard = blackCard;
        this.whiteCard = whiteCard;
        this.colorsGrid = colorsGrid;
        this.backButton = backButton;
        this.blackSelected = blackSelected;
        this.proChip = proChip;
        this.whiteSelected = whiteSelected;
        this.defaultColorText = defaultColorText;
    }
}
