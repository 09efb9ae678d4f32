/*
 * Exposes several drawable resource ids as constants so other code reads them from one place.
 */
package unnamed;

import com.real.launcher.wp.ten.R;

public final class DrawableResources {
    public static final int bright = R.drawable.bright;
    public static final int empty_file_folder = R.drawable.empty_file_folder;
    public static final int music_play = R.drawable.music_play;
    public static final int trans_white_rounded_corner_bg = R.drawable.trans_white_rounded_corner_bg;
}
