/*
 * Describes one video track that Gson reads from JSON, that ORMLite stores in the "tracks" table,
 * and that is passed between Android components as a Parcelable. Only fields marked @DatabaseField
 * become table columns; the lists, nested models, raw advertisement JSON, heartbeat model,
 * geolocation, subscriptions and transactionId are not stored in the table. writeToParcel and the
 * Parcel constructor must list the fields in the same order. Some getters derive their values:
 * getAdvertisement builds and caches a model from the raw JSON, and getRecommendations splits a
 * comma-separated id string.
 */
package com.elbenia.videomorebase.api.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Patterns;

import com.elbenia.videomorebase.api.models.listitem.TrackWrapperModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The table name comes from TABLE_NAME and several column names from the FIELD_ constants at the
 * end, so changing those constants renames what is stored.
 */
@DatabaseTable(tableName = TrackModel.TABLE_NAME)
public class TrackModel extends TrackWrapperModel implements Parcelable {
    public static final String regex = "<\\b(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]>";

    /**
     * Primary key, in column "id"; two tracks with the same id map to the same row.
     */
    @DatabaseField(columnName = FIELD_ID, id = true)
    private long id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String description;
    @SerializedName(value = "description_raw")
    @DatabaseField
    private String descriptionRaw;
    @SerializedName(value = "small_thumbnail_url")
    @DatabaseField
    private String smallThumbnailUrl;
    @SerializedName(value = "normal_thumbnail_url")
    @DatabaseField
    private String normalThumbnailUrl;
    @SerializedName(value = "big_thumbnail_url")
    @DatabaseField
    private String bigThumbnailUrl;
    @SerializedName(value = "small_thumbnail_urls")
    private List<String> smallThumbnailUrls;
    @SerializedName(value = "normal_thumbnail_urls")
    private List<String> normalThumbnailUrls;
    @SerializedName(value = "big_thumbnail_urls")
    private List<String> bigThumbnailUrls;
    @DatabaseField
    private int duration;
    @SerializedName(value = "project_id")
    @DatabaseField(columnName = FIELD_PROJECT_ID)
    private long projectId;
    @SerializedName(value = "parent_id")
    @DatabaseField
    private int parentId;
    /**
     * The JSON key comes from the SERIALIZED_NAME_CHANNEL_ID constant ("channel") rather than from
     * the field name.
     */
    @SerializedName(value = SERIALIZED_NAME_CHANNEL_ID)
    @DatabaseField
    private int channelId;
    private MidrollsModel midrolls;
    @SerializedName(value = "adv_points")
    private List<AdvPointModel> advPointModels;
    @SerializedName(value = "project_title")
    @DatabaseField
    private String projectTitle;
    @DatabaseField
    private boolean recent;
    @SerializedName(value = "episode_of_season")
    @DatabaseField
    private int episodeOfSeason;
    @SerializedName(value = "url_shared")
    @DatabaseField
    private String urlShared;
    @SerializedName(value = "season_id")
    @DatabaseField
    private int seasonId;
    @SerializedName(value = "season_title")
    @DatabaseField
    private String seasonTitle;
    @SerializedName(value = "min_age")
    @DatabaseField
    private String minAge;
    /**
     * Stored in its own column and parceled as the Type ordinal.
     */
    @SerializedName(value = "season_type")
    @DatabaseField
    private Type seasonType;
    /**
     * The raw advertisement object from JSON; advertisementModel is built from it by the first
     * getAdvertisement call and reused after that.
     */
    private JsonObject advertisement;
    private AdvertisementModel advertisementModel;
    @DatabaseField(columnName = FIELD_ENCRYPTED)
    private boolean encrypted;
    @DatabaseField
    private String q1;
    @DatabaseField
    private String q2;
    @DatabaseField
    private String q3;
    @DatabaseField
    private String q4;
    @DatabaseField
    private String q5;
    @DatabaseField
    private String qx720;
    @SerializedName(value = "video_for_ipad")
    @DatabaseField
    private String videoForIpad;
    @DatabaseField
    private String hls;
    @DatabaseField
    private String tv;
    @DatabaseField
    private String widevine;
    @SerializedName(value = "widevine_modular")
    @DatabaseField(columnName = FIELD_WIDEVINE_MODULAR)
    private String widevineModular;
    @DatabaseField
    private String live;
    /**
     * Gson reads this from the "tns_heartbeat_v1_3" key; it is not stored in the table and not
     * written to parcels.
     */
    @SerializedName("tns_heartbeat_v1_3")
    private TnsHeartbeatModel tnsHeartbeatModel;
    @DatabaseField
    private String hds;
    private GeolocationRestrictionModel geolocation;
    /**
     * Kept as a single comma-separated string so it fits one column; getRecommendations turns it
     * into ids.
     */
    @DatabaseField
    private String recommendations;
    @DatabaseField
    private boolean paid;
    private List<SubscriptionModel> subscriptions;
    /**
     * A boxed Long, so a missing value stays null instead of becoming 0.
     */
    @SerializedName("transaction_id")
    private Long transactionId;

    public TrackModel() {
    }

    public List<AdvPointModel> getAdvPointModels() {
        return advPointModels;
    }

    public List<SubscriptionModel> getSubscriptions() {
        return subscriptions;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionRaw() {
        return descriptionRaw;
    }

    public String getSmallThumbnailUrl() {
        return smallThumbnailUrl;
    }

    public String getNormalThumbnailUrl() {
        return normalThumbnailUrl;
    }

    public String getBigThumbnailUrl() {
        return bigThumbnailUrl;
    }

    public List<String> getSmallThumbnailUrls() {
        return smallThumbnailUrls;
    }

    public List<String> getNormalThumbnailUrls() {
        return normalThumbnailUrls;
    }

    public List<String> getBigThumbnailUrls() {
        return bigThumbnailUrls;
    }

    public int getDuration() {
        return duration;
    }

    public long getProjectId() {
        return projectId;
    }

    public int getParentId() {
        return parentId;
    }

    public int getChannelId() {
        return channelId;
    }

    public MidrollsModel getMidrolls() {
        return midrolls;
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public boolean isRecent() {
        return recent;
    }

    public int getEpisodeOfSeason() {
        return episodeOfSeason;
    }

    public String getUrlShared() {
        return urlShared;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public String getSeasonTitle() {
        return seasonTitle;
    }

    public String getMinAge() {
        return minAge;
    }

    /**
     * Every track is treated as valid, whichever fields are set.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    public Type getSeasonType() {
        return seasonType;
    }

    /**
     * Builds the model once from the JSON text of advertisement and then returns the same cached
     * instance. A cached model restored from a parcel is returned without reading the JSON again.
     */
    public AdvertisementModel getAdvertisement() {
        if (advertisementModel == null) {
            advertisementModel = new AdvertisementModel(advertisement.toString());
        }
        return advertisementModel;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public String getQ1() {
        return q1;
    }

    public String getQ2() {
        return q2;
    }

    public String getQ3() {
        return q3;
    }

    public String getQ4() {
        return q4;
    }

    public String getQ5() {
        return q5;
    }

    public String getQx720() {
        return qx720;
    }

    public String getVideoForIpad() {
        return videoForIpad;
    }

    public String getHls() {
        return hls;
    }

    public String getTv() {
        return tv;
    }

    public String getWidevine() {
        return widevine;
    }

    public String getWidevineModular() {
        return widevineModular;
    }

    public String getLive() {
        return live;
    }

    public TnsHeartbeatModel getTnsHeartbeatModel() {
        return tnsHeartbeatModel;
    }

    public String getHds() {
        return hds;
    }

    /**
     * True if q3 or widevine is a web URL. A null URL does not match, and the other is still
     * checked.
     */
    public boolean isValidVideoUrl() {
        try {
            return (q3 != null && Patterns.WEB_URL.matcher(q3).matches()) || (widevine != null && Patterns.WEB_URL.matcher(widevine).matches());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True only for a non-null, non-empty list. After a parcel round trip a null list has become
     * an empty one, which still gives false.
     */
    public boolean isSubscriptionsValid() {
        return getSubscriptions() != null && !getSubscriptions().isEmpty();
    }

    public GeolocationRestrictionModel getGeolocation() {
        return geolocation;
    }

    /**
     * Splits the stored string on commas and parses each non-empty piece as a Long, so "12,,34"
     * gives [12, 34]. A piece that is not a number makes Long.valueOf throw NumberFormatException.
     */
    public List<Long> getRecommendations() {
        List<String> split = Arrays.asList(recommendations.split(","));
        List<Long> real = new ArrayList<>();
        for (String id : split) {
            if (!TextUtils.isEmpty(id)) {
                real.add(Long.valueOf(id));
            }
        }

        return real;
    }

    public boolean isPaid() {
        return paid;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    /**
     * A track wraps itself, so the wrapper accessor returns this same instance.
     */
    @Override
    public TrackModel getTrackModel() {
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor field for field.
     * Booleans go as one byte each except encrypted, which goes as an int, and the reader uses the
     * same form for each.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.descriptionRaw);
        dest.writeString(this.smallThumbnailUrl);
        dest.writeString(this.normalThumbnailUrl);
        dest.writeString(this.bigThumbnailUrl);
        dest.writeStringList(this.smallThumbnailUrls);
        dest.writeStringList(this.normalThumbnailUrls);
        dest.writeStringList(this.bigThumbnailUrls);
        dest.writeInt(this.duration);
        dest.writeLong(this.projectId);
        dest.writeInt(this.parentId);
        // Writes the same value as the channelId field, only through its getter.
        dest.writeInt(this.getChannelId());
        // Nested parcelables are written with flags 0; the reader loads each one with its own
        // class's loader.
        dest.writeParcelable(this.midrolls, 0);
        dest.writeString(this.projectTitle);
        dest.writeByte(this.recent ? (byte) 1 : (byte) 0);
        dest.writeInt(this.episodeOfSeason);
        dest.writeString(this.urlShared);
        dest.writeInt(this.seasonId);
        dest.writeString(this.seasonTitle);
        dest.writeString(this.minAge);
        // The enum is written as its ordinal, with -1 for null, and read back through
        // Type.values().
        dest.writeInt(this.seasonType == null ? -1 : this.seasonType.ordinal());
        // The advertisement goes as JSON text, or null when absent. The cached
        // advertisementModel follows as a separate entry, possibly null.
        dest.writeString(this.advertisement == null ? null : this.advertisement.toString());
        dest.writeParcelable(this.advertisementModel, 0);
        // encrypted is written as the int 1 or 0, and the reader takes only 1 as true.
        dest.writeInt(this.encrypted ? 1 : 0);
        dest.writeString(this.q1);
        dest.writeString(this.q2);
        dest.writeString(this.q3);
        dest.writeString(this.q4);
        dest.writeString(this.q5);
        dest.writeString(this.qx720);
        dest.writeString(this.videoForIpad);
        dest.writeString(this.hls);
        dest.writeString(this.tv);
        dest.writeString(this.widevine);
        dest.writeString(this.widevineModular);
        dest.writeString(this.live);
        dest.writeString(this.hds);
        dest.writeParcelable(this.geolocation, 0);
        dest.writeString(this.recommendations);
        dest.writeByte(this.paid ? (byte) 1 : (byte) 0);
        // writeList handles a null list, and writeValue writes a type tag before the Long, so a
        // null transactionId survives the round trip.
        dest.writeList(this.subscriptions);
        dest.writeValue(this.transactionId);
    }

    /**
     * Rebuilds a track from a Parcel in the order writeToParcel wrote, field by field.
     */
    protected TrackModel(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.description = in.readString();
        this.descriptionRaw = in.readString();
        this.smallThumbnailUrl = in.readString();
        this.normalThumbnailUrl = in.readString();
        this.bigThumbnailUrl = in.readString();
        this.smallThumbnailUrls = in.createStringArrayList();
        this.normalThumbnailUrls = in.createStringArrayList();
        this.bigThumbnailUrls = in.createStringArrayList();
        this.duration = in.readInt();
        this.projectId = in.readLong();
        this.parentId = in.readInt();
        this.channelId = in.readInt();
        this.midrolls = in.readParcelable(MidrollsModel.class.getClassLoader());
        this.projectTitle = in.readString();
        this.recent = in.readByte() != 0;
        this.episodeOfSeason = in.readInt();
        this.urlShared = in.readString();
        this.seasonId = in.readInt();
        this.seasonTitle = in.readString();
        this.minAge = in.readString();
        int tmpSeasonType = in.readInt();
        // The ordinal indexes Type.values(), so NORMAL reads from 0 and PROMO from 1; -1 gives
        // null.
        this.seasonType = tmpSeasonType == -1 ? null : Type.values()[tmpSeasonType];
        String advertisementJson = in.readString();
        // The JSON text is parsed back into a JsonObject and cast; a null string leaves
        // advertisement null.
        this.advertisement = advertisementJson == null ? null : (JsonObject) new JsonParser().parse(advertisementJson);
        this.advertisementModel = in.readParcelable(AdvertisementModel.class.getClassLoader());
        this.encrypted = in.readInt() == 1;
        this.q1 = in.readString();
        this.q2 = in.readString();
        this.q3 = in.readString();
        this.q4 = in.readString();
        this.q5 = in.readString();
        this.qx720 = in.readString();
        this.videoForIpad = in.readString();
        this.hls = in.readString();
        this.tv = in.readString();
        this.widevine = in.readString();
        this.widevineModular = in.readString();
        this.live = in.readString();
        this.hds = in.readString();
        this.geolocation = in.readParcelable(GeolocationRestrictionModel.class.getClassLoader());
        this.recommendations = in.readString();
        this.paid = in.readByte() != 0;
        // The list is created empty before readList fills it, so subscriptions is never null after
        // this constructor, even when null was written.
        this.subscriptions = new ArrayList<SubscriptionModel>();
        in.readList(this.subscriptions, SubscriptionModel.class.getClassLoader());
        // readValue returns the boxed Long that writeValue wrote, or null.
        this.transactionId = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Gson maps "normal" and "promo" to these constants, and toString returns the same wire
     * strings.
     */
    public enum Type {
        @SerializedName(value = "normal")
        NORMAL("normal"),
        @SerializedName(value = "promo")
        PROMO("promo");

        private final String value;

        Type(String value) {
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
     * Android rebuilds a TrackModel from a Parcel through this CREATOR; newArray returns an array
     * of nulls.
     */
    public static final Creator<TrackModel> CREATOR = new Creator<TrackModel>() {
        @Override
        public TrackModel createFromParcel(Parcel source) {
            return new TrackModel(source);
        }

        @Override
        public TrackModel[] newArray(int size) {
            return new TrackModel[size];
        }
    };

    public static final String TABLE_NAME = "tracks";
    public static final String FIELD_PROJECT_ID = "projectId";
    public static final String FIELD_WIDEVINE_MODULAR = "widevineModular";
    public static final String FIELD_ENCRYPTED = "encrypted";
    public static final String FIELD_ID = "id";
    public static final String SERIALIZED_NAME_CHANNEL_ID = "channel";
    public static final String NO_CHANNEL_VALUE = "no_channel";
    public static final int NO_CHANNEL_ID = -1;
}
