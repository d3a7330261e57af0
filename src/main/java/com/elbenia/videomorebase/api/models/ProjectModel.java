/*
 * Holds one video project as received from the API, kept in the ORMLite table "projects" and
 * passed between Android components as a Parcelable. Gson fills the fields through their
 * @SerializedName keys. Only fields marked @DatabaseField become table columns, so the raw season
 * JSON and the vertical logo live only in memory and in parcels. The season list is built lazily
 * from the raw JSON object on the first getProjectSeasons call and then cached. writeToParcel and
 * the protected Parcel constructor must handle the same fields in the same order, because a parcel
 * is read back purely by position.
 */
package com.elbenia.videomorebase.api.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.elbenia.videomorebase.App2;
import com.elbenia.videomorebase.api.requests.CategoryId;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The table name comes from TABLE_NAME, and the column named by FIELD_ID is the primary key.
 */
@DatabaseTable(tableName = ProjectModel.TABLE_NAME)
public class ProjectModel extends BaseModel implements Parcelable {

    public static final String TABLE_NAME = "projects";
    public static final String FIELD_ID = "id";

    /**
     * Android calls this creator to rebuild a ProjectModel from a parcel, using the protected
     * Parcel constructor below.
     */
    public static final Parcelable.Creator<ProjectModel> CREATOR = new Parcelable.Creator<ProjectModel>() {
        public ProjectModel createFromParcel(Parcel source) {
            return new ProjectModel(source);
        }

        public ProjectModel[] newArray(int size) {
            return new ProjectModel[size];
        }
    };
    private TransactionModel transactionModel;

    public void setTransactionModel(TransactionModel transactionModel) {
        this.transactionModel = transactionModel;
    }

    public TransactionModel getTransactionModel() {
        return transactionModel;
    }
    @DatabaseField(columnName = FIELD_ID, id = true)
    private long id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String description;
    @DatabaseField
    private String year;
    @SerializedName(value = "count_season")
    @DatabaseField
    private int countSeason;
    @SerializedName(value = "cnt_episode")
    @DatabaseField
    private int cntEpisode;
    @SerializedName(value = "overall_count")
    @DatabaseField
    private int overallCount;
    @SerializedName(value = "sharing_url")
    @DatabaseField
    private String sharingUrl;
    @SerializedName(value = "min_age")
    @DatabaseField
    private String minAge;
    /**
     * Raw JSON object whose keys become season ids and whose values are parsed into
     * ProjectSeasonModel objects by getProjectSeasons.
     */
    @SerializedName(value = "project_seasons")
    private JsonObject projectSeasons;
    /**
     * Boxed so that an absent channel stays null; getChannel turns null into -1.
     */
    @DatabaseField
    private Integer channel;
    @SerializedName(value = "small_thumbnail")
    @DatabaseField
    private String smallThumbnail;
    @SerializedName(value = "normal_thumbnail")
    @DatabaseField
    private String normalThumbnail;
    @SerializedName(value = "big_thumbnail")
    @DatabaseField
    private String bigThumbnail;
    @SerializedName(value = "vertical_logo")
    private String verticalLogo;
    @SerializedName(value = "category_id")
    @DatabaseField
    private CategoryId categoryId;
    @SerializedName(value = "medium_picture")
    @DatabaseField
    private String mediumPicture;
    @SerializedName(value = "medium2_picture")
    @DatabaseField
    private String medium2Picture;
    @SerializedName(value = "slidetv2_thumbnail")
    @DatabaseField
    private String slideTv2Thumbnail;
    /**
     * Cache filled on the first getProjectSeasons call; it is neither stored in the database nor
     * parcelled, so each new instance rebuilds it.
     */
    private List<ProjectSeasonModel> projectSeasonModels;
    @SerializedName(value = "paid")
    @DatabaseField
    private boolean isPaid;
    
    public ProjectModel() {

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

    public String getYear() {
        return year;
    }

    public int getCountSeason() {
        return countSeason;
    }

    public int getCntEpisode() {
        return cntEpisode;
    }

    public int getOverallCount() {
        return overallCount;
    }

    public String getMinAge() {
        return minAge;
    }

    /**
     * Builds the list once and then returns the same cached instance, so later changes to
     * projectSeasons are not reflected. The JSON entries are parsed in two passes: the first keeps
     * PROMO seasons and the second keeps NORMAL seasons. A season whose type is neither of these,
     * including null, is dropped. Each season takes its id from its JSON key.
     */
    public List<ProjectSeasonModel> getProjectSeasons() {
        if (projectSeasonModels == null) {
            projectSeasonModels = new ArrayList<>();
            // Seasons are not stored in the database and may be absent after parcelling
            if (projectSeasons != null) {
                Set<Map.Entry<String, JsonElement>> set = projectSeasons.entrySet();
                for (Map.Entry<String, JsonElement> entry : set) {
                    ProjectSeasonModel projectSeasonModel = App2.getInstance().getGson().fromJson(entry.getValue(), ProjectSeasonModel.class);
                    projectSeasonModel.setId(entry.getKey());
                    if (projectSeasonModel.getType() == ProjectSeasonModel.Type.PROMO) {
                        projectSeasonModels.add(projectSeasonModel);
                    }
                }
                for (Map.Entry<String, JsonElement> entry : set) {
                    ProjectSeasonModel projectSeasonModel = App2.getInstance().getGson().fromJson(entry.getValue(), ProjectSeasonModel.class);
                    projectSeasonModel.setId(entry.getKey());
                    if (projectSeasonModel.getType() == ProjectSeasonModel.Type.NORMAL) {
                        projectSeasonModels.add(projectSeasonModel);
                    }
                }
                // For entries a(normal), b(promo), c(normal), the two passes give [b, a, c], and
                // reversing gives [c, a, b]: the normal seasons in reverse key order, followed by
                // the promo seasons.
                Collections.reverse(projectSeasonModels);
            }
        }
        return projectSeasonModels;
    }

    public int getChannel() {
        // For an Integer, instanceof Number is false only when the value is null, so a missing
        // channel reads as -1.
        return (channel instanceof Number) ? channel : -1;
    }

    public String getSmallThumbnail() {
        return smallThumbnail;
    }

    public String getNormalThumbnail() {
        return normalThumbnail;
    }

    public String getBigThumbnail() {
        return bigThumbnail;
    }

    public String getVerticalLogo() {
        return verticalLogo;
    }

    public CategoryId getCategoryId() {
        return categoryId;
    }

    public String getMediumPicture() {
        return mediumPicture;
    }

    public String getMedium2Picture() {
        return medium2Picture;
    }

    public String getSlideTv2Thumbnail() {
        return slideTv2Thumbnail;
    }
    
    public boolean isPaid() {
        return isPaid;
    }
    
    public void setIsPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats both null and "" as empty, so a project needs a non-blank title
        // to count as valid.
        return !TextUtils.isEmpty(getTitle());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.year);
        dest.writeInt(this.countSeason);
        dest.writeInt(this.cntEpisode);
        dest.writeInt(this.overallCount);
        dest.writeString(this.sharingUrl);
        dest.writeString(this.minAge);
        // A null season object is written as "", which the reader maps back to null.
        dest.writeString(this.projectSeasons != null ? this.projectSeasons.toString() : "");
        // Goes through getChannel, so a null channel is written as -1 and comes back as Integer -1
        // rather than null.
        dest.writeInt(this.getChannel());
        dest.writeString(this.smallThumbnail);
        dest.writeString(this.normalThumbnail);
        dest.writeString(this.bigThumbnail);
        dest.writeString(this.verticalLogo);
        // Writes the enum ordinal, with -1 standing for null. The reader indexes
        // CategoryId.values() with it, so both sides rely on the same constant order.
        dest.writeInt(this.categoryId == null ? -1 : this.categoryId.ordinal());
        dest.writeString(this.mediumPicture);
        dest.writeString(this.medium2Picture);
        dest.writeString(this.slideTv2Thumbnail);
        
        // The boolean is written as a single byte, 1 or 0, and the reader treats any nonzero byte
        // as true.
        dest.writeByte(this.isPaid ? (byte) 1 : (byte) 0);
    }

    protected ProjectModel(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.description = in.readString();
        this.year = in.readString();
        this.countSeason = in.readInt();
        this.cntEpisode = in.readInt();
        this.overallCount = in.readInt();
        this.sharingUrl = in.readString();
        this.minAge = in.readString();
        String strProjectSeasons = in.readString();
        if (TextUtils.isEmpty(strProjectSeasons)) {
            this.projectSeasons = null;
        } else {
            // The cast to JsonObject relies on the writer having produced the text with
            // JsonObject.toString.
            this.projectSeasons = (JsonObject) new JsonParser().parse(strProjectSeasons);
        }
        this.channel = in.readInt();
        this.smallThumbnail = in.readString();
        this.normalThumbnail = in.readString();
        this.bigThumbnail = in.readString();
        this.verticalLogo = in.readString();
        int tmpCategoryId = in.readInt();
        this.categoryId = tmpCategoryId == -1 ? null : CategoryId.values()[tmpCategoryId];
        this.mediumPicture = in.readString();
        this.medium2Picture = in.readString();
        this.slideTv2Thumbnail = in.readString();
        
        this.isPaid = in.readByte() != 0;
    }

    public boolean containsOneEpisode() {
        // True when the overall count is 1, or when there is exactly one season with one episode.
        // For example, overallCount 0 with countSeason 1 and cntEpisode 1 still gives true.
        return getOverallCount() == 1 || (getCountSeason() == 1 && getCntEpisode() == 1);
    }

    public boolean isSingleContent() {
        // A null category is never single content. FILMS always is. CARTOONS counts only when
        // overallCount is 1, and any other category gives false.
        return getCategoryId() != null && (getCategoryId() == CategoryId.FILMS || (getCategoryId() == CategoryId.CARTOONS && getOverallCount() == 1));
    }
}
