package unnamed;

import android.content.Context;

/**
 * The values of a quick-panel tile style (QuickTileUtils.buildTileStyle sets them from the accent
 * color); new TileStyle(builder) makes the style. Sizes are pixels.
 */
public final class TileStyleBuilder {
    public final float density;
    public int shape;
    public int size;
    public int width;
    public int height;
    public int spacing;
    public int padding;
    public int marginStart;
    public int marginEnd;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int iconMode;
    public TileShadow shadow;
    public float scale;
    public float strokeWidth;
    public float borderWidth;
    public float elevation;
    public float iconSize;
    public float textScale = 1f;
    public float alpha = 1f;
    public int backgroundColor;
    public int accentColor;
    public int textColor;
    public int contrastColor;

    public TileStyleBuilder(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /** Starts from an existing style, to change some of its values. */
    public TileStyleBuilder(TileStyle base) {
        this.density = base.density;
        this.size = base.size;
        this.width = base.width;
        this.height = base.height;
        this.spacing = base.cellGap;
    }

    public int dp(float dp) {
        return Math.round(dp * density);
    }
}
