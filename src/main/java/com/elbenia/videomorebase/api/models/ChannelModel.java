/*
 * Describes one channel that is read from JSON and also stored by ORMLite in the channels table,
 * keyed on id. SerializedName binds the snake_case JSON keys. The channel also travels as a
 * Parcelable: writeToParcel and the Parcel constructor handle the same twelve values in the same
 * order. The brand style is attached afterwards through setBrandStyleModel. It is parcelled but
 * has no DatabaseField, so it is not stored in the table.
 */
package com.elbenia.videomorebase.api.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.elbenia.videomorebase.utils.BrandStyleModel;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = ChannelModel.TABLE_NAME)
public class ChannelModel extends BaseModel implements Parcelable {

    public static final String TABLE_NAME = "channels";

    public static final String FIELD_ID = "id";

    public static final Creator<ChannelModel> CREATOR = new Creator<ChannelModel>() {
        @Override
        public ChannelModel createFromParcel(Parcel source) {
            return new ChannelModel(source);
        }

        @Override
        public ChannelModel[] newArray(int size) {
            return new ChannelModel[size];
        }
    };

    /**
     * Primary key column, named by FIELD_ID so that queries can refer to it through that constant.
     */
    @DatabaseField(columnName = FIELD_ID, id = true)
    private int id;

    @DatabaseField
    private boolean enabled;

    @DatabaseField
    private String title;

    @DatabaseField
    private String name;

    @DatabaseField
    private int pos;

    @DatabaseField
    private String updated;

    @DatabaseField
    private String logo;

    /**
     * Fields with SerializedName take their JSON names from it. The table column keeps the ORMLite
     * default name, which is the field name.
     */
    @SerializedName(value = "small_api_logo")
    @DatabaseField
    private String smallApiLogo;

    @SerializedName(value = "normal_api_logo")
    @DatabaseField
    private String normalApiLogo;

    @SerializedName(value = "small_square_logo")
    @DatabaseField
    private String smallSquareLogo;

    @SerializedName(value = "normal_square_logo")
    @DatabaseField
    private String normalSquareLogo;

    /**
     * Not annotated for ORMLite, so on a channel loaded from the database it stays null until
     * setBrandStyleModel is called.
     */
    private BrandStyleModel brandStyleModel;

    public int getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public int getPos() {
        return pos;
    }

    public String getUpdated() {
        return updated;
    }

    public String getLogo() {
        return logo;
    }

    public String getSmallApiLogo() {
        return smallApiLogo;
    }

    public String getNormalApiLogo() {
        return normalApiLogo;
    }

    public String getSmallSquareLogo() {
        return smallSquareLogo;
    }

    public String getNormalSquareLogo() {
        return normalSquareLogo;
    }

    public void setBrandStyleModel(BrandStyleModel model){
        brandStyleModel = model;
    }

    public BrandStyleModel getBrandStyleModel(){
        return brandStyleModel;
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // The boolean goes out as one byte, 1 or 0, and is read back as true for any non-zero
        // byte.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.name);
        dest.writeInt(this.pos);
        dest.writeString(this.updated);
        dest.writeString(this.logo);
        dest.writeString(this.smallApiLogo);
        dest.writeString(this.normalApiLogo);
        dest.writeString(this.smallSquareLogo);
        dest.writeString(this.normalSquareLogo);
        // Written with flags 0 and read with the BrandStyleModel class loader. A null value
        // round-trips as null.
        dest.writeParcelable(this.brandStyleModel, 0);
    }

    public ChannelModel() {
    }

    protected ChannelModel(Parcel in) {
        this.id = in.readInt();
        this.enabled = in.readByte() != 0;
        this.title = in.readString();
        this.name = in.readString();
        this.pos = in.readInt();
        this.updated = in.readString();
        this.logo = in.readString();
        this.smallApiLogo = in.readString();
        this.normalApiLogo = in.readString();
        this.smallSquareLogo = in.readString();
        this.normalSquareLogo = in.readString();
        this.brandStyleModel = in.readParcelable(BrandStyleModel.class.getClassLoader());
    }
}
