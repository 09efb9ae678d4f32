package unnamed;

import android.os.Parcel;

/**
 * A listener notified when an item has been loaded or loading failed.
 */
public interface ItemLoadListener {
    /**
     * Receives the loaded item as a Parcel. onError is called instead when loading fails.
     */
    void onItemLoaded(Parcel itemParcel);
    void onError(String error);
}
