/*
 * Carries three values named PUID1, PUID2 and PUID3 and passes them between Android components
 * through a Parcel.
 */
package com.elbenia.videomorebase.api.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AdfoxParamsModel extends BaseModel implements Parcelable {

    public static final Creator<AdfoxParamsModel> CREATOR = new Creator<AdfoxParamsModel>() {
        @Override
        public AdfoxParamsModel createFromParcel(Parcel source) {
            return new AdfoxParamsModel(source);
        }

        @Override
        public AdfoxParamsModel[] newArray(int size) {
            return new AdfoxParamsModel[size];
        }
    };

    private int PUID1;

    private String PUID2;

    private int PUID3;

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
        // Writes an int, a String and then an int. The Parcel constructor must read the same types
        // in the same order, or every later value shifts.
        dest.writeInt(this.PUID1);
        dest.writeString(this.PUID2);
        dest.writeInt(this.PUID3);
    }

    public AdfoxParamsModel() {
    }

    /**
     * Counterpart of writeToParcel, called through CREATOR. A PUID2 that was written as null comes
     * back as null.
     */
    protected AdfoxParamsModel(Parcel in) {
        this.PUID1 = in.readInt();
        this.PUID2 = in.readString();
        this.PUID3 = in.readInt();
    }
}
