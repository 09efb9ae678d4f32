/*
 * Re-exports five colour resource ids from the app's R class as constants that code in this
 * package can use without importing R.
 */
package unnamed;

import com.real.launcher.wp.ten.R;

public final class ColorIds2 {
    public static final int blue_time_color = R.color.blue_time_color;
    public static final int lightgray = R.color.lightgray;
    public static final int tile_color = R.color.tile_color;
    public static final int transparentWhite = R.color.transparentWhite;
    public static final int white = R.color.white;
}
