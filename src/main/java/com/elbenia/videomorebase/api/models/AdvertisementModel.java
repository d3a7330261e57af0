/*
 * Parses a JSON string into six lists of strings, one per roll slot keyed by the TAG constants,
 * and carries them through a Parcel. The string constructor runs parseRoll once per tag. If the
 * text is not a JSON object, it sets every list to empty instead, so after that constructor no
 * list is null. The Parcel constructor restores the lists in the order writeToParcel wrote them.
 * isEmpty reports whether all six lists are empty.
 */
package com.elbenia.videomorebase.api.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.elbenia.videomorebase.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementModel extends BaseModel implements Parcelable {

    public static final String TAG_PAUSE_ROLL = "pause_roll";
    public static final String TAG_POST_ROLL = "post_roll";
    public static final String TAG_PRE_ROLL = "pre_roll";
    public static final String TAG_CONTENT_ROLL = "content_roll";
    public static final String TAG_PRE_PAUSE_ROLL = "pre_pause_roll";
    public static final String TAG_MID_ROLL = "mid_roll";

    public static final Creator<AdvertisementModel> CREATOR = new Creator<AdvertisementModel>() {
        @Override
        public AdvertisementModel createFromParcel(Parcel source) {
            return new AdvertisementModel(source);
        }

        @Override
        public AdvertisementModel[] newArray(int size) {
            return new AdvertisementModel[size];
        }
    };

    private List<String> mPauseRoll;
    private List<String> mPostRoll;
    private List<String> mPreRoll;
    private List<String> mMidRoll;
    private List<String> mPrePauseRoll;
    private List<String> mContentRoll;

    public AdvertisementModel(String jsonString) {
        try {
            // Throws JSONException when the text is not a well-formed JSON object, which sends
            // control to the catch block.
            JSONObject jsonObject = new JSONObject(jsonString);
            mPauseRoll = parseRoll(jsonObject, TAG_PAUSE_ROLL);
            mPostRoll = parseRoll(jsonObject, TAG_POST_ROLL);
            mPreRoll = parseRoll(jsonObject, TAG_PRE_ROLL);
            mMidRoll = parseRoll(jsonObject, TAG_MID_ROLL);
            mPrePauseRoll = parseRoll(jsonObject, TAG_PRE_PAUSE_ROLL);
            mContentRoll = parseRoll(jsonObject, TAG_CONTENT_ROLL);
        } catch (JSONException e) {
            // Logs the message and sets all six lists to empty, so after this constructor none of
            // them is null.
            Logger.error(AdvertisementModel.class.getSimpleName(), e.getMessage());
            mPauseRoll = new ArrayList<>();
            mPostRoll = new ArrayList<>();
            mPreRoll = new ArrayList<>();
            mMidRoll = new ArrayList<>();
            mPrePauseRoll = new ArrayList<>();
            mContentRoll = new ArrayList<>();
        }
    }

    /**
     * Reads one slot in either of two shapes. An object has all its values collected, with empty
     * strings skipped. A plain value is taken as a single entry. A missing key yields an empty
     * list. Example: {"pre_roll":{"a":"u1","b":""},"post_roll":"u2"} gives [u1] for pre_roll, [u2]
     * for post_roll and [] for the other four tags.
     */
    private List<String> parseRoll(JSONObject jsonObject, String tag) throws JSONException {
        List<String> rollList = new ArrayList<>();
        JSONObject rollJsonObject = jsonObject.optJSONObject(tag);
        // optString returns an empty string for a missing key, so the else branch then adds
        // nothing. For a number or an array it returns the text form, which is added as one entry.
        String rollJsonString = jsonObject.optString(tag);
        // The object branch is tried first because optString would otherwise turn a nested object
        // into its JSON text.
        if (rollJsonObject != null) {
            Iterator<String> adsKeys = rollJsonObject.keys();
            while (adsKeys.hasNext()) {
                String item = rollJsonObject.optString(adsKeys.next());
                if (!TextUtils.isEmpty(item)) {
                    rollList.add(item);
                }
            }
        } else if (!TextUtils.isEmpty(rollJsonString)) {
            rollList.add(rollJsonString);
        }
        return rollList;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    public List<String> getPauseRoll() {
        return mPauseRoll;
    }

    public List<String> getPostRoll() {
        return mPostRoll;
    }

    public List<String> getPreRoll() {
        return mPreRoll;
    }

    public List<String> getMidRoll() {
        return mMidRoll;
    }

    public List<String> getPrePauseRoll() {
        return mPrePauseRoll;
    }

    public List<String> getContentRoll() {
        return mContentRoll;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the six lists in a fixed order. A null list is written as a marker and read back
        // by createStringArrayList as null.
        dest.writeStringList(this.mPauseRoll);
        dest.writeStringList(this.mPostRoll);
        dest.writeStringList(this.mPreRoll);
        dest.writeStringList(this.mMidRoll);
        dest.writeStringList(this.mPrePauseRoll);
        dest.writeStringList(this.mContentRoll);
    }

    protected AdvertisementModel(Parcel in) {
        this.mPauseRoll = in.createStringArrayList();
        this.mPostRoll = in.createStringArrayList();
        this.mPreRoll = in.createStringArrayList();
        this.mMidRoll = in.createStringArrayList();
        this.mPrePauseRoll = in.createStringArrayList();
        this.mContentRoll = in.createStringArrayList();
    }

    /**
     * True only when all six lists are empty. It reads the fields directly, not the getters.
     */
    public boolean isEmpty() {
        return mPauseRoll.isEmpty()
                && mPostRoll.isEmpty()
                && mPreRoll.isEmpty()
                && mMidRoll.isEmpty()
                && mPrePauseRoll.isEmpty()
                && mContentRoll.isEmpty();
    }

    @Override
    public String toString() {
        return "AdvertisementModel{" +
                "mPauseRoll=" + mPauseRoll +
                ", mPostRoll=" + mPostRoll +
                ", mPreRoll=" + mPreRoll +
                ", mMidRoll=" + mMidRoll +
                ", mPrePauseRoll=" + mPrePauseRoll +
                ", mContentRoll=" + mContentRoll +
                '}';
    }
}
