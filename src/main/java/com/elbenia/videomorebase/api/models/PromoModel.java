/*
 * Holds a promo item from the REST API: a title, a description, a link, several picture and
 * thumbnail URLs, the related project id and an update marker. Gson fills it using the snake_case
 * keys given in @SerializedName. The item counts as valid only when it points at a project.
 * Parcelling writes and reads the fields in one fixed order, so any field added later must go into
 * both writeToParcel and the Parcel constructor at the same position.
 */
package com.elbenia.videomorebase.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * This is refference promo model for rest api items
 */
public class PromoModel extends BaseModel implements Parcelable {

    /**
     * Android uses this creator to rebuild a PromoModel from a parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<PromoModel> CREATOR = new Parcelable.Creator<PromoModel>() {
        public PromoModel createFromParcel(Parcel source) {
            return new PromoModel(source);
        }

        public PromoModel[] newArray(int size) {
            return new PromoModel[size];
        }
    };
    private String title;

    private String description;

    private String url;

    @SerializedName(value = "small_picture_url")
    private String smallPictureUrl;

    @SerializedName(value = "medium_picture_url")
    private String mediumPictureUrl;

    @SerializedName(value = "normal_picture_url")
    private String normalPictureUrl;

    @SerializedName(value = "medium2_picture_url")
    private String medium2PictureUrl;

    @SerializedName(value = "small_thumbnail_url")
    private String smallThumbnailUrl;

    @SerializedName(value = "normal_thumbnail_url")
    private String normalThumbnailUrl;

    @SerializedName(value = "slidetv_thumbnail_url")
    private String slidetvThumbnailUrl;

    @SerializedName(value = "slidetv2_thumbnail_url")
    private String slidetv2ThumbnailUrl;

    @SerializedName(value = "vertical_logo")
    private String verticalLogo;

    @SerializedName(value = "slide_original")
    private String slideOriginal;

    /**
     * Boxed so that a missing project_id stays null; isValid depends on that distinction.
     */
    @SerializedName(value = "project_id")
    private Long projectId;

    /**
     * Kept exactly as the API sends it; nothing here parses it.
     */
    private String updated;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getSmallPictureUrl() {
        return smallPictureUrl;
    }

    public String getMediumPictureUrl() {
        return mediumPictureUrl;
    }

    public String getNormalPictureUrl() {
        return normalPictureUrl;
    }

    public String getMedium2PictureUrl() {
        return medium2PictureUrl;
    }

    public String getSmallThumbnailUrl() {
        return smallThumbnailUrl;
    }

    public String getNormalThumbnailUrl() {
        return normalThumbnailUrl;
    }

    public String getSlidetvThumbnailUrl() {
        return slidetvThumbnailUrl;
    }

    public String getSlidetv2ThumbnailUrl() {
        return slidetv2ThumbnailUrl;
    }

    public String getVerticalLogo() {
        return verticalLogo;
    }

    public String getSlideOriginal() {
        return slideOriginal;
    }

    public Long getProjectId() {
        return projectId;
    }

    public String getUpdated() {
        return updated;
    }

    @Override
    public boolean isValid() {
        // The only check is that project_id was present, so an item with every other field null
        // still passes.
        return getProjectId() != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.url);
        dest.writeString(this.smallPictureUrl);
        dest.writeString(this.mediumPictureUrl);
        dest.writeString(this.normalPictureUrl);
        dest.writeString(this.medium2PictureUrl);
        dest.writeString(this.smallThumbnailUrl);
        dest.writeString(this.normalThumbnailUrl);
        dest.writeString(this.slidetvThumbnailUrl);
        dest.writeString(this.slidetv2ThumbnailUrl);
        dest.writeString(this.verticalLogo);
        dest.writeString(this.slideOriginal);
        // writeValue records a type tag along with the value, so a null projectId survives the
        // round trip. A plain writeLong could not do that.
        dest.writeValue(this.projectId);
        dest.writeString(this.updated);
    }

    protected PromoModel(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.url = in.readString();
        this.smallPictureUrl = in.readString();
        this.mediumPictureUrl = in.readString();
        this.normalPictureUrl = in.readString();
        this.medium2PictureUrl = in.readString();
        this.smallThumbnailUrl = in.readString();
        this.normalThumbnailUrl = in.readString();
        this.slidetvThumbnailUrl = in.readString();
        this.slidetv2ThumbnailUrl = in.readString();
        this.verticalLogo = in.readString();
        this.slideOriginal = in.readString();
        // readValue returns either null or a Long, matching what writeValue stored.
        this.projectId = (Long) in.readValue(Long.class.getClassLoader());
        this.updated = in.readString();
    }
}
