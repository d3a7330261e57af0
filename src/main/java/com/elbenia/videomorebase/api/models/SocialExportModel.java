/*
 * Holds six optional string fields, one per social network, for an exported social item. The
 * fields are never read inside this class; they are only copied into and out of a Parcel.
 * writeToParcel and the Parcel constructor handle them in the same order. The creator calls that
 * constructor when Android unparcels the object.
 */
package com.elbenia.videomorebase.api.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This is refference social model for rest api items
 */
public class SocialExportModel extends BaseModel implements Parcelable {

    public static final Parcelable.Creator<SocialExportModel> CREATOR = new Parcelable.Creator<SocialExportModel>() {
        public SocialExportModel createFromParcel(Parcel source) {
            return new SocialExportModel(source);
        }

        public SocialExportModel[] newArray(int size) {
            return new SocialExportModel[size];
        }
    };
    private String facebook;

    private String vk;

    private String twitter;

    private String odnoklassniki;

    private String mailru;

    private String lj;

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.facebook);
        dest.writeString(this.vk);
        dest.writeString(this.twitter);
        dest.writeString(this.odnoklassniki);
        dest.writeString(this.mailru);
        dest.writeString(this.lj);
    }

    protected SocialExportModel(Parcel in) {
        this.facebook = in.readString();
        this.vk = in.readString();
        this.twitter = in.readString();
        this.odnoklassniki = in.readString();
        this.mailru = in.readString();
        this.lj = in.readString();
    }
}
