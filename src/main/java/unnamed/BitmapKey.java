/*
 * Pool-recycled key that identifies a bitmap by size and config. Equality and hash both use these
 * two fields, so a key can be used in hashed collections. Changing either field while the key is
 * stored in such a collection breaks lookup. offer() hands the key back to the pool passed to the
 * constructor.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapKey implements PoolEntry {

    public final BitmapKeyPool offer;
    public int size;
    public Bitmap.Config config;

    public BitmapKey(BitmapKeyPool offer) {
        this.offer = offer;
    }

    @Override
    public final void offer() {
        offer.offer(this);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof BitmapKey) {
            BitmapKey key = (BitmapKey) other;
            if (this.size == key.size && LogUtil.areEqual(this.config, key.config)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // A size of 3 with a null config hashes to 3 * 31 + 0 = 93, and a null config always adds
        // 0.
        int hash = this.size * 31;
        Bitmap.Config config = this.config;
        int configHash;
        if (config != null) {
            configHash = config.hashCode();
        } else {
            configHash = 0;
        }

        return hash + configHash;
    }

    @Override
    public final String toString() {
        return BitmapKeyFormat.format(this.size, this.config);
    }
}
