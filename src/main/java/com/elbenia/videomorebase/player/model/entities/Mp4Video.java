/*
 * Video of type MP4 that adds no fields of its own. Parceling is left entirely to Video, and
 * CREATOR rebuilds instances through the protected Parcel constructor.
 */
package com.elbenia.videomorebase.player.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public final class Mp4Video extends Video{

    public static final Parcelable.Creator<Mp4Video> CREATOR = new Parcelable.Creator<Mp4Video>() {
        @Override
        public Mp4Video createFromParcel(Parcel in) {
            return new Mp4Video(in);
        }

        @Override
        public Mp4Video[] newArray(int size) {
            return new Mp4Video[size];
        }
    };

    public Mp4Video(String url) {
        super(VideoType.MP4, url);
    }

    protected Mp4Video(Parcel in) {
        super(in);
    }

}
