/*
 * Read-only song record: two long ids, a title, an artist, mData and a list position. It has no
 * setters or constructor arguments, so every field stays 0 or null unless reflection fills it.
 */
package com.calroro.w10launcher.model;

public class SongModel {
    private long mId;
    private long mAlbumId;
    private String mTitle;
    private String mArtist;
    private String mData;
    private int listPos;

    public long getmId() {
        return mId;
    }

    public long getmAlbumId() {
        return mAlbumId;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmArtist() {
        return mArtist;
    }

    public String getmData() {
        return mData;
    }

    public int getListPos() {
        return listPos;
    }
}
