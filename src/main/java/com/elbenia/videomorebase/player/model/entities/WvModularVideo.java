/*
 * Video of type WV_MODULAR that carries one extra license URL, parceled after the base URL and
 * type.
 */
package com.elbenia.videomorebase.player.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class WvModularVideo extends Video {

    public static final Parcelable.Creator<WvModularVideo> CREATOR = new Parcelable.Creator<WvModularVideo>() {
        @Override
        public WvModularVideo createFromParcel(Parcel in) {
            return new WvModularVideo(in);
        }

        @Override
        public WvModularVideo[] newArray(int size) {
            return new WvModularVideo[size];
        }
    };

    private final String licenseUrl;

    public WvModularVideo(String url, String licenseUrl) {
        super(VideoType.WV_MODULAR, url);
        this.licenseUrl = licenseUrl;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Video writes url and type first. licenseUrl comes last here and is read last by the
        // Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.licenseUrl);
    }

    protected WvModularVideo(Parcel in) {
        super(in);
        this.licenseUrl = in.readString();
    }

}
