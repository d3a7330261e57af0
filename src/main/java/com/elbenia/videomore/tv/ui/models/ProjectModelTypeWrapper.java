/*
 * Pairs a ProjectModel with a BaseItemProjectModel.TypeItemProject tag, so one object can be
 * passed wherever a ProjectModel is expected and still carry that tag. The overridden getters and
 * setTransactionModel go to the wrapped instance, not to the wrapper's own inherited fields. The
 * tag and the wrapped model travel through a Parcel together. writeToParcel appends them after the
 * base class data, and the Parcel constructor reads them back in that same order.
 */
package com.elbenia.videomore.tv.ui.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbenia.videomorebase.api.models.ProjectModel;
import com.elbenia.videomorebase.api.models.ProjectSeasonModel;
import com.elbenia.videomorebase.api.models.TransactionModel;
import com.elbenia.videomorebase.api.models.listitem.project.BaseItemProjectModel;
import com.elbenia.videomorebase.api.requests.CategoryId;

import java.util.List;

public class ProjectModelTypeWrapper extends ProjectModel {

    /**
     * All overridden getters read from this. The two-argument constructor stores whatever it is
     * given, so a null here makes each forwarded call throw NullPointerException.
     */
    private ProjectModel wrappedModel;

    /**
     * Returns the tag given at construction or restored from a parcel. It is null after the
     * no-argument constructor or when a null tag was parcelled.
     */
    public BaseItemProjectModel.TypeItemProject getTypeItem() {
        return typeItem;
    }

    private BaseItemProjectModel.TypeItemProject typeItem;

    /**
     * Keeps a reference to the given model, not a copy, so later changes to that model show
     * through the wrapper.
     */
    public ProjectModelTypeWrapper(ProjectModel wrappedModel, BaseItemProjectModel.TypeItemProject typeItem) {
        this.wrappedModel = wrappedModel;
        this.typeItem = typeItem;
    }

    /**
     * Starts with a fresh ProjectModel and a null tag, so the getters return that model's defaults
     * and getTypeItem returns null.
     */
    public ProjectModelTypeWrapper() {
        wrappedModel = new ProjectModel();
    }

    /**
     * The value is stored on the wrapped model, so a following getTransactionModel sees it. The
     * wrapper's inherited state is not touched because super is never called.
     */
    @Override
    public void setTransactionModel(TransactionModel transactionModel) {
        wrappedModel.setTransactionModel(transactionModel);
    }

    @Override
    public TransactionModel getTransactionModel() {
        return wrappedModel.getTransactionModel();
    }

    /**
     * Any ProjectModel method not overridden in this class runs against the wrapper's own
     * inherited state, not the wrapped model's.
     */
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
    public String getYear() {
        return wrappedModel.getYear();
    }

    @Override
    public int getCountSeason() {
        return wrappedModel.getCountSeason();
    }

    @Override
    public int getCntEpisode() {
        return wrappedModel.getCntEpisode();
    }

    @Override
    public int getOverallCount() {
        return wrappedModel.getOverallCount();
    }

    @Override
    public String getMinAge() {
        return wrappedModel.getMinAge();
    }

    @Override
    public List<ProjectSeasonModel> getProjectSeasons() {
        return wrappedModel.getProjectSeasons();
    }

    @Override
    public int getChannel() {
        return wrappedModel.getChannel();
    }

    @Override
    public String getSmallThumbnail() {
        return wrappedModel.getSmallThumbnail();
    }

    @Override
    public String getNormalThumbnail() {
        return wrappedModel.getNormalThumbnail();
    }

    @Override
    public String getBigThumbnail() {
        return wrappedModel.getBigThumbnail();
    }

    @Override
    public String getVerticalLogo() {
        return wrappedModel.getVerticalLogo();
    }

    @Override
    public CategoryId getCategoryId() {
        return wrappedModel.getCategoryId();
    }

    @Override
    public String getMediumPicture() {
        return wrappedModel.getMediumPicture();
    }

    @Override
    public String getMedium2Picture() {
        return wrappedModel.getMedium2Picture();
    }

    @Override
    public String getSlideTv2Thumbnail() {
        return wrappedModel.getSlideTv2Thumbnail();
    }

    @Override
    public boolean isPaid() {
        return wrappedModel.isPaid();
    }

    /**
     * Rebuilds wrappers through the protected Parcel constructor, so the reads there must mirror
     * the writes in writeToParcel one for one.
     */
    public static final Parcelable.Creator<ProjectModelTypeWrapper> CREATOR = new Parcelable.Creator<ProjectModelTypeWrapper>() {
        public ProjectModelTypeWrapper createFromParcel(Parcel source) {
            return new ProjectModelTypeWrapper(source);
        }

        public ProjectModelTypeWrapper[] newArray(int size) {
            return new ProjectModelTypeWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base class data goes first because the Parcel constructor calls super(in) before reading
        // anything else. Moving this line would shift every later read.
        super.writeToParcel(dest, flags);
        // Nested as a Parcelable, so readParcelable can rebuild it. A null model is written as
        // null and read back as null.
        dest.writeParcelable(this.wrappedModel, 0);
        // The tag is stored by ordinal, with -1 meaning null. For example, a constant with ordinal
        // 2 is written as 2 and restored as values()[2], so reordering the enum's constants
        // changes which tag a stored value maps to.
        dest.writeInt(this.typeItem == null ? -1 : this.typeItem.ordinal());
    }

    protected ProjectModelTypeWrapper(Parcel in) {
        super(in);
        // The class loader is needed to locate the nested model's class while reading.
        this.wrappedModel = in.readParcelable(ProjectModel.class.getClassLoader());
        int tmpTypeItem = in.readInt();
        this.typeItem = tmpTypeItem == -1 ? null : BaseItemProjectModel.TypeItemProject.values()[tmpTypeItem];
    }
}
