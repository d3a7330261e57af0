/*
 * Describes one season of a project: its id, title, position, track count and NORMAL/PROMO type.
 * It is filled by Gson and can be passed through a Parcel. The writer and the Parcel constructor
 * handle the fields in the same order.
 */
package com.elbenia.videomorebase.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Data model for project season
 */
public class ProjectSeasonModel extends BaseModel implements Parcelable {

    public static final Parcelable.Creator<ProjectSeasonModel> CREATOR = new Parcelable.Creator<ProjectSeasonModel>() {
        public ProjectSeasonModel createFromParcel(Parcel source) {
            return new ProjectSeasonModel(source);
        }

        public ProjectSeasonModel[] newArray(int size) {
            return new ProjectSeasonModel[size];
        }
    };
    /**
     * Not read from the season's JSON body; ProjectModel.getProjectSeasons sets it from the key
     * under which the season appears.
     */
    private String id;

    private String title;

    private int pos;

    @SerializedName(value = "tracks_count")
    private int tracksCount;

    private Type type;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPos() {
        return pos;
    }

    public int getTracksCount() {
        return tracksCount;
    }

    public Type getType() {
        return type;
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
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.pos);
        dest.writeInt(this.tracksCount);
        // The type is written as its ordinal, with -1 for null. The constructor maps -1 back to
        // null and otherwise indexes Type.values(), so both sides depend on the constant order.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
    }

    public ProjectSeasonModel() {
    }

    protected ProjectSeasonModel(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.pos = in.readInt();
        this.tracksCount = in.readInt();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
    }

    public enum Type {
        @SerializedName(value = "normal")
        NORMAL("normal"),
        @SerializedName(value = "promo")
        PROMO("promo");

        private final String value;

        private Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String toString() {
            return value;
        }
    }
}
