// Stand-in: told when setting a wallpaper was cancelled. The tool screen itself is not in this tree; only branches that no code
// constructs name it.
package unnamed;

public final class WallpaperCancelHelper {
    public static void onCancelled() {
    }
}
