/*
 * A Binder-style remote interface for a playback session. Callers read track details such as
 * title, artist, album, rating and duration, inspect and change a queue, and issue controls like
 * pause and skipToNext. Object-valued items cross the boundary as WrappedObject.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface SessionService extends IInterface {
    Bundle getExtras();

    boolean isShuffling();

    boolean isActive();

    void addQueueItem(WrappedObject item);

    float getVolume();

    void pause();

    void insertQueueItem(WrappedObject first, WrappedObject second, WrappedObject third);

    String getTitle();

    List getQueue();

    NativeAdImageInterface getPlaybackState();

    String getSubtitle();

    float getProgress();

    String getAlbum();

    String getArtist();

    double getRating();

    String getMediaId();

    WrappedObject getIcon();

    RatingInfo getRatingInfo();

    String getPackageName();

    WrappedObject getAction();

    void removeQueueItem(WrappedObject item);

    MetadataInfo getMetadata();

    float getDuration();

    WrappedObject getArtwork();

    void skipToNext();
}
