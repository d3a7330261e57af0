/*
 * Abstract base for playable videos that holds a URL and a VideoType. It writes both to a Parcel
 * in that order, and subclasses append their own fields after calling super.
 */
package com.elbenia.videomorebase.player.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class Video implements Parcelable {

    private final String url;
    private final VideoType type;

    public Video(VideoType type, String url) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public VideoType getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected Video(Parcel in) {
        this.url = in.readString();
        int tmpType = in.readInt();
        // -1 stands for a null type. Any other value is an ordinal used as an index into
        // VideoType.values(), so the enum's order must match between writer and reader.
        this.type = tmpType == -1 ? null : VideoType.values()[tmpType];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(type == null ? -1 : type.ordinal());
    }

}
