package unnamed;

/**
 * Provides options to affect how animated GIFs are decoded and displayed.
 */
public final class GifOptions {

    /**
     * Format used for decoded Gif frames.
     *
     * <p> Defaults to {@link DecodeFormat#DEFAULT}.
     */
    public static final Option DECODE_FORMAT =
            Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);

    /**
     * Flag for disabling animation of Gifs.
     */
    public static final Option DISABLE_ANIMATION =
            Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);

    /**
     * Private so the class is never instantiated. The options are reached only through the static
     * constants.
     */
    private GifOptions() {
        // Utility class.
    }
}
