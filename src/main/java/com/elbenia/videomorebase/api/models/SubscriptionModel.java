/*
 * Describes one subscription offer as read from JSON by Gson, with each wire key named by
 * @SerializedName and the selection and content rules held as enums. Besides the JSON fields it
 * carries a SkuDetails that callers attach through setSkuDetails. That SkuDetails has no JSON
 * annotations and is not written to a parcel, so a copy rebuilt from a Parcel has it null.
 * writeToParcel writes the fields in a fixed order and the Parcel constructor reads them back in
 * exactly that order, so a field added on one side must go at the same position on the other.
 */
package com.elbenia.videomorebase.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbenia.videomorebase.api.requests.TransactionObjectType;
import com.elbenia.videomorebase.inapp.SkuDetails;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionModel extends BaseModel implements Parcelable {
    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("cost")
    private long cost;

    @Expose
    @SerializedName("mobile_cost")
    private long mobileCost;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("selection_type")
    private SubscriptionSelectionType selectionType;

    @Expose
    @SerializedName("content_type")
    private TransactionObjectType contentType;

    @Expose
    @SerializedName("license_duration")
    private long licenseDuration;

    @Expose
    @SerializedName("playback_duration")
    private long playbackDuration;

    @Expose
    @SerializedName("views_limit")
    private long viewsLimit;

    @Expose
    @SerializedName("show_adv")
    private boolean showAdv;

    @Expose
    @SerializedName("for_paid_content")
    private boolean forPaidContent;

    @Expose
    @SerializedName("disabling_adv_sub")
    private boolean disablingAdvSub;

    /**
     * bundleId is the only field isValid looks at: null here makes the whole model invalid, while
     * an empty string still passes.
     */
    @Expose
    @SerializedName("bundle_id")
    private String bundleId;

    @Expose
    @SerializedName("state")
    private boolean state;

    @Expose
    @SerializedName("content_selection_rule")
    private ContentSelectionRule selectionRule;

    /**
     * Not mapped from JSON and not written to the parcel; it is set only through setSkuDetails,
     * and a model rebuilt from a Parcel starts with it null.
     */
    private SkuDetails skuDetails;

    public enum SubscriptionSelectionType {
        @SerializedName("all")
        ALL("all"),
        @SerializedName("all_from_list")
        ALL_FROM_LIST("all_from_list"),
        @SerializedName("one_from_list")
        ONE_FROM_LIST("one_from_list");

        private final String value;

        SubscriptionSelectionType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Same mapping as the enum above: "only_paid" in JSON becomes ONLY_PAID, and toString returns
     * "only_paid" again. It is parceled as its ordinal in the last int of the record.
     */
    public enum ContentSelectionRule {
        @SerializedName("only_free")
        ONLY_FREE("only_free"),
        @SerializedName("only_paid")
        ONLY_PAID("only_paid"),
        @SerializedName("mixed")
        MIXED("mixed");

        private final String value;

        ContentSelectionRule(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Prints every JSON field, with the enums in their wire form through their own toString;
     * skuDetails is left out.
     */
    @Override
    public String toString() {
        return "SubscriptionModel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", cost=" + cost +
                ", mobileCost=" + mobileCost +
                ", description='" + description + '\'' +
                ", selectionType=" + selectionType +
                ", contentType=" + contentType +
                ", licenseDuration=" + licenseDuration +
                ", playbackDuration=" + playbackDuration +
                ", viewsLimit=" + viewsLimit +
                ", showAdv=" + showAdv +
                ", forPaidContent=" + forPaidContent +
                ", disablingAdvSub=" + disablingAdvSub +
                ", bundleId='" + bundleId + '\'' +
                ", state=" + state +
                ", selectionRule=" + selectionRule +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCost() {
        return cost;
    }

    public void setCost(long cost) {
        this.cost = cost;
    }

    public long getMobileCost() {
        return mobileCost;
    }

    public void setMobileCost(long mobileCost) {
        this.mobileCost = mobileCost;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public SubscriptionSelectionType getSelectionType() {
        return selectionType;
    }

    public void setSelectionType(SubscriptionSelectionType selectionType) {
        this.selectionType = selectionType;
    }

    public TransactionObjectType getContentType() {
        return contentType;
    }

    public void setContentType(TransactionObjectType contentType) {
        this.contentType = contentType;
    }

    public ContentSelectionRule getSelectionRule() {
        return selectionRule;
    }

    public void setSelectionRule(ContentSelectionRule selectionRule) {
        this.selectionRule = selectionRule;
    }

    public long getLicenseDuration() {
        return licenseDuration;
    }

    public void setLicenseDuration(long licenseDuration) {
        this.licenseDuration = licenseDuration;
    }

    public long getPlaybackDuration() {
        return playbackDuration;
    }

    public void setPlaybackDuration(long playbackDuration) {
        this.playbackDuration = playbackDuration;
    }

    public long getViewsLimit() {
        return viewsLimit;
    }

    public void setViewsLimit(long viewsLimit) {
        this.viewsLimit = viewsLimit;
    }

    public boolean isShowAdv() {
        return showAdv;
    }

    public void setShowAdv(boolean showAdv) {
        this.showAdv = showAdv;
    }

    public boolean isForPaidContent() {
        return forPaidContent;
    }

    public void setForPaidContent(boolean forPaidContent) {
        this.forPaidContent = forPaidContent;
    }

    public boolean isDisablingAdvSub() {
        return disablingAdvSub;
    }

    public void setDisablingAdvSub(boolean disablingAdvSub) {
        this.disablingAdvSub = disablingAdvSub;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setSkuDetails(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    /**
     * Any instance with a non-null bundleId counts as valid, whatever the other fields hold,
     * including a zero cost or a null title.
     */
    @Override
    public boolean isValid() {
        return bundleId != null;
    }

    /**
     * Public no-argument constructor for Gson and other callers; fields keep the Java defaults (0,
     * false, null) until set.
     */
    public SubscriptionModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Longs and strings are written directly, each boolean as one byte (1 or 0), and each enum as
     * its ordinal, with -1 standing for null. The Parcel constructor below mirrors this one for
     * one; skuDetails is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeLong(this.cost);
        dest.writeLong(this.mobileCost);
        dest.writeString(this.description);
        // -1 marks a null enum and the reader checks for it before indexing values(). A null
        // selectionType writes -1 and reads back as null, while ALL_FROM_LIST writes 1 and reads
        // back as values()[1].
        dest.writeInt(this.selectionType == null ? -1 : this.selectionType.ordinal());
        dest.writeInt(this.contentType == null ? -1 : this.contentType.ordinal());
        dest.writeLong(this.licenseDuration);
        dest.writeLong(this.playbackDuration);
        dest.writeLong(this.viewsLimit);
        dest.writeByte(this.showAdv ? (byte) 1 : (byte) 0);
        dest.writeByte(this.forPaidContent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.disablingAdvSub ? (byte) 1 : (byte) 0);
        dest.writeString(this.bundleId);
        dest.writeByte(this.state ? (byte) 1 : (byte) 0);
        // selectionRule comes last, after state, on both sides and with the same -1 convention.
        dest.writeInt(this.selectionRule != null ? this.selectionRule.ordinal() : -1);
    }

    /**
     * Reads in the order writeToParcel wrote; for each boolean it reads one byte and treats any
     * nonzero value as true.
     */
    protected SubscriptionModel(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.cost = in.readLong();
        this.mobileCost = in.readLong();
        this.description = in.readString();
        int tmpSelectionType = in.readInt();
        // The stored ordinal indexes values(), so the reading side must declare the same constants
        // in the same order as the writing side.
        this.selectionType = tmpSelectionType == -1 ? null : SubscriptionSelectionType.values()[tmpSelectionType];
        int tmpContentType = in.readInt();
        this.contentType = tmpContentType == -1 ? null : TransactionObjectType.values()[tmpContentType];
        this.licenseDuration = in.readLong();
        this.playbackDuration = in.readLong();
        this.viewsLimit = in.readLong();
        this.showAdv = in.readByte() != 0;
        this.forPaidContent = in.readByte() != 0;
        this.disablingAdvSub = in.readByte() != 0;
        this.bundleId = in.readString();
        this.state = in.readByte() != 0;
        int tmpRule = in.readInt();
        this.selectionRule = tmpRule == -1 ? null : ContentSelectionRule.values()[tmpRule];
    }

    /**
     * Android rebuilds a Parcelable through this public static CREATOR field. createFromParcel
     * delegates to the protected Parcel constructor, and newArray returns an array filled with
     * nulls.
     */
    public static final Creator<SubscriptionModel> CREATOR = new Creator<SubscriptionModel>() {
        @Override
        public SubscriptionModel createFromParcel(Parcel source) {
            return new SubscriptionModel(source);
        }

        @Override
        public SubscriptionModel[] newArray(int size) {
            return new SubscriptionModel[size];
        }
    };
}
