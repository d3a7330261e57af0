/*
 * Carries an allow flag and an IP string and passes them through a Parcel. The flag is written as
 * one byte and read back as true for any non-zero value.
 */
package com.elbenia.videomorebase.api.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GeolocationRestrictionModel extends BaseModel implements Parcelable {

    public static final Creator<GeolocationRestrictionModel> CREATOR = new Creator<GeolocationRestrictionModel>() {
        @Override
        public GeolocationRestrictionModel createFromParcel(Parcel source) {
            return new GeolocationRestrictionModel(source);
        }

        @Override
        public GeolocationRestrictionModel[] newArray(int size) {
            return new GeolocationRestrictionModel[size];
        }
    };

    private boolean allow;

    private String ip;

    public boolean isAllow() {
        return allow;
    }

    public String getIp() {
        return ip;
    }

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
        dest.writeByte(this.allow ? (byte) 1 : (byte) 0);
        dest.writeString(this.ip);
    }

    /**
     * Reads allow and then ip, the order writeToParcel used. The class declares no other
     * constructor.
     */
    protected GeolocationRestrictionModel(Parcel in) {
        this.allow = in.readByte() != 0;
        this.ip = in.readString();
    }
}
