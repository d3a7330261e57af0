/*
 * Holds settings read from JSON and passes them through a Parcel. The settings are a list of point
 * strings plus five integers: start_time, max_midrolls, freq_time, freq_points and skip_adv.
 * writeToParcel emits the list first and then the integers in declaration order, and the Parcel
 * constructor reads them back in that same sequence. Getters and toString expose the values.
 */
package com.elbenia.videomorebase.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MidrollsModel extends BaseModel implements Parcelable {

    public static final Creator<MidrollsModel> CREATOR = new Creator<MidrollsModel>() {
        @Override
        public MidrollsModel createFromParcel(Parcel source) {
            return new MidrollsModel(source);
        }

        @Override
        public MidrollsModel[] newArray(int size) {
            return new MidrollsModel[size];
        }
    };

    /**
     * Has no SerializedName, so under Gson it binds to the JSON key points, the field name itself.
     */
    private List<String> points;
    @SerializedName(value = "start_time")
    private int startTime;
    @SerializedName(value = "max_midrolls")
    private int maxMidrolls;
    @SerializedName(value = "freq_time")
    private int freqTime;
    @SerializedName(value = "freq_points")
    private int freqPoints;
    @SerializedName(value = "skip_adv")
    private int skipAdv;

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
        // A null points list is written as a marker and comes back from createStringArrayList as
        // null rather than empty.
        dest.writeStringList(this.points);
        dest.writeInt(this.startTime);
        dest.writeInt(this.maxMidrolls);
        dest.writeInt(this.freqTime);
        dest.writeInt(this.freqPoints);
        dest.writeInt(this.skipAdv);
    }

    /**
     * The class declares no other constructor. Any added field must be read here at the same
     * position where writeToParcel writes it.
     */
    protected MidrollsModel(Parcel in) {
        this.points = in.createStringArrayList();
        this.startTime = in.readInt();
        this.maxMidrolls = in.readInt();
        this.freqTime = in.readInt();
        this.freqPoints = in.readInt();
        this.skipAdv = in.readInt();
    }

    public List<String> getPoints() {
        return points;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getMaxMidrolls() {
        return maxMidrolls;
    }

    public int getFreqTime() {
        return freqTime;
    }

    public int getFreqPoints() {
        return freqPoints;
    }

    public int getSkipAdv() {
        return skipAdv;
    }

    @Override
    public String toString() {
        return "MidrollsModel{" +
                "points=" + points +
                ", startTime=" + startTime +
                ", maxMidrolls=" + maxMidrolls +
                ", freqTime=" + freqTime +
                ", freqPoints=" + freqPoints +
                ", skipAdv=" + skipAdv +
                '}';
    }
}
