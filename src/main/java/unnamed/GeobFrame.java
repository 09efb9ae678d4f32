/*
 * Value type for an ID3 GEOB frame carrying a MIME type, filename, description and byte payload,
 * with equality and hashing by content rather than by identity.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class GeobFrame extends Id3Frame {
    public final String mimeType;
    public final String filename;
    public final String description;
    public final byte[] data;

    public GeobFrame(String type, String filename, String description, byte[] data) {
        super("GEOB");
        this.mimeType = type;
        this.filename = filename;
        this.description = description;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            GeobFrame other = (GeobFrame) obj;
            // Only mimeType may be null here; a null filename or description throws
            // NullPointerException, and the payload is compared element by element through
            // Arrays.equals.
            return Objects.equals(this.mimeType, other.mimeType)
                    && this.filename.equals(other.filename)
                    && this.description.equals(other.description)
                    && Arrays.equals(this.data, other.data);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        String mimeType = this.mimeType;
        // 527 is 31 * 17, the usual seed; a null mimeType adds 0, and each later field is folded
        // in with multiplier 31 so that equal frames hash alike.
        int result = 527 + (mimeType != null ? mimeType.hashCode() : 0);
        result = 31 * result + this.filename.hashCode();
        result = 31 * result + this.description.hashCode();
        return 31 * result + Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        // The payload is left out of the text, so large data never ends up in the string.
        return super.id + ": mimeType=" + this.mimeType
                + ", filename=" + this.filename + ", description=" + this.description;
    }
}
