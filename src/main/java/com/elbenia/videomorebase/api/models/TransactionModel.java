/*
 * Holds one transaction, read by Gson from JSON keys such as sub_id, object_id, object_type,
 * expired_at and sub, and passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the same six values in the same order, and CREATOR rebuilds
 * instances through that constructor. Only the nested subscription decides whether a transaction
 * is valid.
 */
package com.elbenia.videomorebase.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbenia.videomorebase.api.requests.TransactionObjectType;
import com.google.gson.annotations.SerializedName;

public class TransactionModel extends BaseModel
    implements Parcelable
{
    public static final Creator<TransactionModel> CREATOR = new Creator<TransactionModel>()
    {

        public TransactionModel createFromParcel(Parcel parcel)
        {
            return new TransactionModel(parcel);
        }

        public TransactionModel[] newArray(int i)
        {
            return new TransactionModel[i];
        }

    };
    private long id;
    @SerializedName("sub_id")
    private long subId;
    @SerializedName("object_id")
    private Long objectId;
    @SerializedName("object_type")
    private TransactionObjectType objectType;
    @SerializedName("expired_at")
    private long expiredAt;
    @SerializedName("sub")
    private SubscriptionModel subscription;

    public TransactionModel()
    {
    }

    protected TransactionModel(Parcel parcel)
    {
        id = parcel.readLong();
        subId = parcel.readLong();
        objectId = (Long)parcel.readValue(Long.class.getClassLoader());
        // The type travels as its enum ordinal, so an ordinal of 0 maps back to values()[0], the
        // first declared constant.
        int ordinal = parcel.readInt();
        TransactionObjectType type;
        // -1 marks a missing object type
        if (ordinal == -1)
            type = null;
        else
            type = TransactionObjectType.values()[ordinal];
        objectType = type;
        expiredAt = parcel.readLong();
        subscription = (SubscriptionModel)parcel.readParcelable(SubscriptionModel.class.getClassLoader());
    }

    public int describeContents()
    {
        return 0;
    }

    public long getExpiredAt()
    {
        return expiredAt;
    }

    public long getId()
    {
        return id;
    }

    public Long getObjectId()
    {
        return objectId;
    }

    public TransactionObjectType getObjectType()
    {
        return objectType;
    }

    public long getSubId()
    {
        return subId;
    }

    public SubscriptionModel getSubscription()
    {
        return subscription;
    }

    /**
     * Neither the id, the object id nor the type is checked, so a transaction whose sub entry is
     * missing or invalid is rejected.
     */
    public boolean isValid()
    {
        boolean valid;
        if (subscription != null && subscription.isValid())
            valid = true;
        else
            valid = false;
        return valid;
    }

    public void setObjectId(Long objectId)
    {
        this.objectId = objectId;
    }

    public String toString()
    {
        return (new StringBuilder()).append("TransactionModel{id=").append(id).append(", subId=").append(subId).append(", objectId=").append(objectId).append(", objectType=").append(objectType).append(", subscription=").append(subscription).append('}').toString();
    }

    /**
     * This order must mirror the Parcel constructor step for step, or each value is read back into
     * the wrong field.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeLong(id);
        parcel.writeLong(subId);
        parcel.writeValue(objectId);
        int typeOrdinal;
        // ordinal() cannot be called on null, and real ordinals start at 0, so -1 cannot collide
        // with one.
        if (objectType == null)
            typeOrdinal = -1;
        else
            typeOrdinal = objectType.ordinal();
        parcel.writeInt(typeOrdinal);
        parcel.writeLong(expiredAt);
        // A null subscription is written as null and reads back as null through readParcelable.
        parcel.writeParcelable(subscription, 0);
    }
}
