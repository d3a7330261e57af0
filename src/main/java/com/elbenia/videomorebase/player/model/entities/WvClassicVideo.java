/*
 * Video of type WV_CLASSIC that also carries a license URL and a key URL. After the base fields,
 * these are parceled in a fixed order that the Parcel constructor must mirror.
 */
package com.elbenia.videomorebase.player.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public final class WvClassicVideo extends Video {

    public static final Parcelable.Creator<WvClassicVideo> CREATOR = new Parcelable.Creator<WvClassicVideo>() {
        @Override
        public WvClassicVideo createFromParcel(Parcel in) {
            return new WvClassicVideo(in);
        }

        @Override
        public WvClassicVideo[] newArray(int size) {
            return new WvClassicVideo[size];
        }
    };

    private final String licenseUrl;
    private final String keyUrl;

    public WvClassicVideo(String url, String licenseUrl, String keyUrl) {
        super(VideoType.WV_CLASSIC, url);
        this.licenseUrl = licenseUrl;
        this.keyUrl = keyUrl;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public String getKeyUrl() {
        return keyUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first, so Video(Parcel) consumes them before this class reads its
        // own.
        super.writeToParcel(dest, flags);
        // keyUrl is written before licenseUrl, the reverse of the constructor's argument order.
        // The Parcel constructor below reads them in this same order.
        dest.writeString(this.keyUrl);
        dest.writeString(this.licenseUrl);
    }

    protected WvClassicVideo(Parcel in) {
        super(in);
        this.keyUrl = in.readString();
        this.licenseUrl = in.readString();
    }

}
