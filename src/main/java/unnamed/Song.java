package unnamed;

import com.calroro.w10launcher.model.SongModel;

/**
 * One audio file of the device's media library, in the column order LauncherUtils.getSongsList
 * reads (MediaStore _ID, ARTIST, TITLE, DATA, DISPLAY_NAME, DURATION, ALBUM_ID). listPos is its
 * position in the list the music widgets play from. It is the SongModel the music controllers
 * cast the list entries to.
 */
public class Song extends SongModel {
    private final long mId;
    private final String mArtist;
    private final String mTitle;
    private final String mData;
    private final long mAlbumId;
    private int listPos;

    public Song(long id, String artist, String title, String data, String displayName, long duration, long albumId, int listPos) {
        this.mId = id;
        this.mArtist = artist;
        this.mTitle = title;
        this.mData = data;
        this.mAlbumId = albumId;
        this.listPos = listPos;
    }

    @Override
    public long getmId() {
        return mId;
    }

    @Override
    public String getmArtist() {
        return mArtist;
    }

    @Override
    public String getmTitle() {
        return mTitle;
    }

    @Override
    public String getmData() {
        return mData;
    }

    @Override
    public long getmAlbumId() {
        return mAlbumId;
    }

    @Override
    public int getListPos() {
        return listPos;
    }

    public void setListPos(int listPos) {
        this.listPos = listPos;
    }
}
