/*
 * Takes the TrackModel out of a TrackWrapperModel and pairs it with a
 * ListItemTracksModel.TypeItemTrack tag, so the track can be passed around as a TrackModel while
 * keeping that tag. Each overridden getter returns the inner track's value, and getTrackModel
 * returns that inner track rather than this wrapper. The tag is kept across parcelling.
 * writeToParcel appends the inner track and the tag's ordinal after the base class data, and the
 * Parcel constructor reads them back in the same order.
 */
package com.elbenia.videomore.tv.ui.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbenia.videomorebase.api.models.AdvertisementModel;
import com.elbenia.videomorebase.api.models.GeolocationRestrictionModel;
import com.elbenia.videomorebase.api.models.MidrollsModel;
import com.elbenia.videomorebase.api.models.SubscriptionModel;
import com.elbenia.videomorebase.api.models.TrackModel;
import com.elbenia.videomorebase.api.models.listitem.ListItemTracksModel;
import com.elbenia.videomorebase.api.models.listitem.TrackWrapperModel;

import java.util.List;

public class TrackModelTypeWrapper extends TrackModel {

    /**
     * The inner track taken from the TrackWrapperModel at construction. Every forwarded call needs
     * it to be non-null.
     */
    private TrackModel wrappedModel;
    /**
     * Tag given at construction. A null tag is allowed and survives parcelling as -1.
     */
    private ListItemTracksModel.TypeItemTrack typeItem;

    /**
     * Unwraps at once and keeps only the TrackModel returned by getTrackModel(), so the
     * TrackWrapperModel itself is not retained. A null argument throws NullPointerException here.
     */
    public TrackModelTypeWrapper(TrackWrapperModel wrappedModel, ListItemTracksModel.TypeItemTrack typeItem) {
        this.wrappedModel = wrappedModel.getTrackModel();
        this.typeItem = typeItem;
    }

    /**
     * From here through isValid, each override returns the inner track's value. Any TrackModel
     * method not overridden in this class runs against the wrapper's own inherited state instead.
     */
    @Override
    public List<SubscriptionModel> getSubscriptions() {
        return wrappedModel.getSubscriptions();
    }

    @Override
    public long getId() {
        return wrappedModel.getId();
    }

    @Override
    public String getTitle() {
        return wrappedModel.getTitle();
    }

    @Override
    public String getDescription() {
        return wrappedModel.getDescription();
    }

    @Override
    public String getDescriptionRaw() {
        return wrappedModel.getDescriptionRaw();
    }

    @Override
    public String getSmallThumbnailUrl() {
        return wrappedModel.getSmallThumbnailUrl();
    }

    @Override
    public String getNormalThumbnailUrl() {
        return wrappedModel.getNormalThumbnailUrl();
    }

    @Override
    public String getBigThumbnailUrl() {
        return wrappedModel.getBigThumbnailUrl();
    }

    /**
     * The URL lists come from the same inner track as the single thumbnail URLs above, so both
     * forms describe one track.
     */
    @Override
    public List<String> getSmallThumbnailUrls() {
        return wrappedModel.getSmallThumbnailUrls();
    }

    @Override
    public List<String> getNormalThumbnailUrls() {
        return wrappedModel.getNormalThumbnailUrls();
    }

    @Override
    public List<String> getBigThumbnailUrls() {
        return wrappedModel.getBigThumbnailUrls();
    }

    @Override
    public int getDuration() {
        return wrappedModel.getDuration();
    }

    @Override
    public long getProjectId() {
        return wrappedModel.getProjectId();
    }

    @Override
    public int getParentId() {
        return wrappedModel.getParentId();
    }

    @Override
    public int getChannelId() {
        return wrappedModel.getChannelId();
    }

    @Override
    public MidrollsModel getMidrolls() {
        return wrappedModel.getMidrolls();
    }

    @Override
    public String getProjectTitle() {
        return wrappedModel.getProjectTitle();
    }

    @Override
    public boolean isRecent() {
        return wrappedModel.isRecent();
    }

    @Override
    public int getEpisodeOfSeason() {
        return wrappedModel.getEpisodeOfSeason();
    }

    @Override
    public String getUrlShared() {
        return wrappedModel.getUrlShared();
    }

    @Override
    public int getSeasonId() {
        return wrappedModel.getSeasonId();
    }

    @Override
    public String getSeasonTitle() {
        return wrappedModel.getSeasonTitle();
    }

    @Override
    public String getMinAge() {
        return wrappedModel.getMinAge();
    }

    @Override
    public Type getSeasonType() {
        return wrappedModel.getSeasonType();
    }

    @Override
    public AdvertisementModel getAdvertisement() {
        return wrappedModel.getAdvertisement();
    }

    /**
     * These quality and stream getters pass the inner track's strings through unchanged; no
     * fallback from one to another is chosen in this class.
     */
    @Override
    public String getQ1() {
        return wrappedModel.getQ1();
    }

    @Override
    public String getQ2() {
        return wrappedModel.getQ2();
    }

    @Override
    public String getQ3() {
        return wrappedModel.getQ3();
    }

    @Override
    public String getQ4() {
        return wrappedModel.getQ4();
    }

    @Override
    public String getQ5() {
        return wrappedModel.getQ5();
    }

    @Override
    public String getQx720() {
        return wrappedModel.getQx720();
    }

    @Override
    public String getVideoForIpad() {
        return wrappedModel.getVideoForIpad();
    }

    @Override
    public String getHls() {
        return wrappedModel.getHls();
    }

    @Override
    public String getTv() {
        return wrappedModel.getTv();
    }

    @Override
    public String getWidevine() {
        return wrappedModel.getWidevine();
    }

    @Override
    public String getLive() {
        return wrappedModel.getLive();
    }

    @Override
    public String getHds() {
        return wrappedModel.getHds();
    }

    /**
     * The validity checks are forwarded as well, so they judge the inner track's data, not the
     * wrapper's inherited fields.
     */
    @Override
    public boolean isValidVideoUrl() {
        return wrappedModel.isValidVideoUrl();
    }

    @Override
    public boolean isSubscriptionsValid() {
        return wrappedModel.isSubscriptionsValid();
    }

    @Override
    public GeolocationRestrictionModel getGeolocation() {
        return wrappedModel.getGeolocation();
    }

    @Override
    public List<Long> getRecommendations() {
        return wrappedModel.getRecommendations();
    }

    @Override
    public boolean isPaid() {
        return wrappedModel.isPaid();
    }

    @Override
    public Long getTransactionId() {
        return wrappedModel.getTransactionId();
    }

    @Override
    public boolean isValid() {
        return wrappedModel.isValid();
    }

    /**
     * Returns the inner track itself rather than this, so a caller that unwraps through
     * getTrackModel gets an object without the tag.
     */
    @Override
    public TrackModel getTrackModel() {
        return wrappedModel;
    }

    /**
     * Recreates wrappers only through the Parcel constructor, which must read in the exact order
     * writeToParcel writes.
     */
    public static final Parcelable.Creator<TrackModelTypeWrapper> CREATOR = new Parcelable.Creator<TrackModelTypeWrapper>() {
        public TrackModelTypeWrapper createFromParcel(Parcel source) {
            return new TrackModelTypeWrapper(source);
        }

        public TrackModelTypeWrapper[] newArray(int size) {
            return new TrackModelTypeWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base class data is written first because the Parcel constructor starts with super(in).
        // Any other order would misalign the following reads.
        super.writeToParcel(dest, flags);
        // The inner track is nested as a Parcelable with flags 0, and a null track is read back as
        // null.
        dest.writeParcelable(this.wrappedModel, 0);
        // The ordinal is stored with -1 meaning null. For example, ordinal 1 is written as 1 and
        // restored as values()[1], so the enum's constant order must stay the same between writing
        // and reading.
        dest.writeInt(this.typeItem == null ? -1 : this.typeItem.ordinal());
    }

    protected TrackModelTypeWrapper(Parcel in) {
        super(in);
        // The class loader is needed to locate the nested track's class while reading.
        this.wrappedModel = in.readParcelable(TrackModel.class.getClassLoader());
        int tmpTypeItem = in.readInt();
        // Maps the sentinel -1 back to null and any other value back to the enum constant at that
        // index.
        this.typeItem = tmpTypeItem == -1 ? null : ListItemTracksModel.TypeItemTrack.values()[tmpTypeItem];
    }
}
