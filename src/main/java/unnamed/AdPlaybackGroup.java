package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Objects;

/**
 * An immutable group of ads with their states, media, durations, names and formats.
 */
public final class AdPlaybackGroup {

    /** The number of ads in this ad group. */
    public final int count;
    /** The state of each ad in the ad group. */
    public final int[] states;
    /**
     * The media item for each ad in the group, or null where it is unknown. The length of this
     * array is always the same as {@link #states}.
     */
    public final MediaItemHolder[] mediaItems;
    /** The durations of ads in the ad group, in microseconds. */
    public final long[] durationsUs;
    /** The names of ads in the ad group, or null if not provided. */
    public final String[] names;
    /**
     * The format information for each ad media in the group. The length of this array is always
     * the same as {@link #states}.
     */
    public final MediaFormat[] formats;

    /** The URI of each ad media, or null where the media item is unknown. */
    public final Uri[] uris;
    static {
        String value = ArrayUtil.label;
        Integer.toString(0, 36);
        Integer.toString(1, 36);
        Integer.toString(2, 36);
        Integer.toString(3, 36);
        Integer.toString(4, 36);
        Integer.toString(5, 36);
        Integer.toString(6, 36);
        Integer.toString(7, 36);
        Integer.toString(8, 36);
        Integer.toString(9, 36);
        Integer.toString(10, 36);
        Integer.toString(11, 36);
    }
    /**
     * Creates a new instance with the given values. {@code states}, {@code mediaItems} and
     * {@code formats} must have the same length.
     */
    public AdPlaybackGroup(
            int count,
            int[] states,
            MediaItemHolder[] mediaItems,
            long[] durationsUs,
            String[] names,
            MediaFormat[] formats) {
        // The per-ad arrays must line up. durationsUs, names and count are not checked against
        // states.length.
        ArgumentChecks.checkArgument(states.length == mediaItems.length);
        ArgumentChecks.checkArgument(states.length == formats.length);

        this.count = count;
        this.states = states;
        this.mediaItems = mediaItems;
        this.durationsUs = durationsUs;
        // uris is derived here: one entry per media item, null where the item is null. A non-null
        // item must carry localConfiguration, or requireNonNull throws.
        uris = new Uri[mediaItems.length];
        for (int i = 0; i < uris.length; i++) {
            uris[i] = (mediaItems[i] == null) ? null : Objects.requireNonNull(mediaItems[i].localConfiguration).uri;
        }
        this.names = names;
        this.formats = formats;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AdPlaybackGroup that = (AdPlaybackGroup) obj;

        // uris is left out because it follows from mediaItems.
        return count == that.count
                && Arrays.equals(mediaItems, that.mediaItems)
                && Arrays.equals(states, that.states)
                && Arrays.equals(durationsUs, that.durationsUs)
                && Arrays.equals(names, that.names)
                && Arrays.equals(formats, that.formats);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, leaving out uris. The constant terms do not vary
        // between instances.
        int result = count;
        result = 31 * result + -1;
        result = 31 * result + 0;
        result = 31 * result + Arrays.hashCode(mediaItems);
        result = 31 * result + Arrays.hashCode(states);
        result = 31 * result + Arrays.hashCode(durationsUs);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + Arrays.hashCode(names);
        result = 31 * result + Arrays.hashCode(formats);
        result = 31 * result + 0;
        return result;
    }
}
