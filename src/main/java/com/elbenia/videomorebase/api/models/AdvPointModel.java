/*
 * Holds one point read from JSON and lets it travel as a Parcelable. The point has a float
 * position, a type string and a nested Placeholders object carrying an integer id. Gson's
 * SerializedName binds the JSON keys. The Parcel form writes point, then type, then placeholders,
 * and the Parcel constructor reads them back in that order.
 */
package com.elbenia.videomorebase.api.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AdvPointModel extends BaseModel implements Parcelable {

    public static final Creator<AdvPointModel> CREATOR = new Creator<AdvPointModel>() {
        @Override
        public AdvPointModel createFromParcel(Parcel source) {
            return new AdvPointModel(source);
        }

        @Override
        public AdvPointModel[] newArray(int size) {
            return new AdvPointModel[size];
        }
    };

    @SerializedName(value = "point")
    private float point;

    @SerializedName(value = "type")
    private String type;

    @SerializedName(value = "placeholders")
    private Placeholders placeholders;

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(type);
    }

    public float getPoint() {
        return point;
    }

    public String getType() {
        return type;
    }

    public Placeholders getPlaceholders() {
        return placeholders;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.point);
        dest.writeString(this.type);
        // The nested object is written with the same flags. A null placeholders is recorded as
        // null and read back as null.
        dest.writeParcelable(this.placeholders, flags);
    }

    public AdvPointModel() {
    }

    protected AdvPointModel(Parcel in) {
        this.point = in.readFloat();
        this.type = in.readString();
        // The Placeholders class loader lets readParcelable find the nested type's CREATOR.
        this.placeholders = in.readParcelable(Placeholders.class.getClassLoader());
    }

    public static class Placeholders implements Parcelable {

        public static final Creator<Placeholders> CREATOR = new Creator<Placeholders>() {
            @Override
            public Placeholders createFromParcel(Parcel source) {
                return new Placeholders(source);
            }

            @Override
            public Placeholders[] newArray(int size) {
                return new Placeholders[size];
            }
        };

        /**
         * Used as the SerializedName value below, so the JSON key and this constant cannot drift
         * apart.
         */
        public static final String FIELD_ID = "id";

        @SerializedName(value = FIELD_ID)
        private int id;

        public int getId() {
            return id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
        }

        public Placeholders() {
        }

        protected Placeholders(Parcel in) {
            this.id = in.readInt();
        }
    }
}
