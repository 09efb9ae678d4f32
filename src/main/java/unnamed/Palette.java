package unnamed;

/**
 * Surface colours by index, taken from the wallpaper palette: 8 the dark surface, 7 (and any
 * other) the light one. The tip bubble picks 8 in dark mode and 7 otherwise.
 */
public final class Palette {
    public static int colorAt(int index) {
        return index == 8 ? WallpaperPalette.primaryNeutralColor() : WallpaperPalette.primarySurfaceColor();
    }
}
