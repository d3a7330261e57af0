/*
 * Maps one purchase record to the PurchaseModelTable table through ORMLite annotations, and also
 * lets it travel between Android components as a Parcelable. The database stores all five fields.
 * The parcel carries only subId, objectId, the enum and resiptJson. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.elbenia.videomorebase.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbenia.videomorebase.api.requests.TransactionObjectType;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = PurchaseModel.TABLE_NAME)
public class PurchaseModel implements Parcelable {

    /**
     * These constants feed the column annotations below, so changing a value renames the column
     * that existing rows are read from.
     */
    public final static String FIELD_SUBSCRIPTION_ID = "subscription_id";
    public final static String FIELDS_SKU_DETAILS = "sku_details";
    public final static String TABLE_NAME = "PurchaseModelTable";

    /**
     * This is the primary key. It is supplied by the caller rather than generated, so it must be
     * set before the row is saved.
     */
    @DatabaseField(columnName = FIELD_SUBSCRIPTION_ID, id = true)
    private Long subId;

    @DatabaseField
    private Long objectId;

    /**
     * ENUM_STRING stores the constant's name, so renaming a constant stops old rows from reading
     * back. The parcel instead uses the ordinal, so reordering constants affects that path.
     */
    @DatabaseField(dataType = DataType.ENUM_STRING)
    private TransactionObjectType transactionObjectType;

    @DatabaseField
    private String resiptJson;

    @DatabaseField(columnName = FIELDS_SKU_DETAILS)
    private String skuDetails;


    /**
     * ORMLite needs a no-argument constructor to build instances from rows.
     */
    public PurchaseModel() {

    }

    public Long getSubId() {
        return subId;
    }


    public Long getObjectId() {
        return objectId;
    }


    public TransactionObjectType getTransactionObjectType() {
        return transactionObjectType;
    }


    public String getResiptJson() {
        return resiptJson;
    }


    /**
     * Compares subId, objectId, the enum and resiptJson, each null-safely. skuDetails is not
     * compared, so two models that differ only there are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PurchaseModel that = (PurchaseModel) o;

        if (subId != null ? !subId.equals(that.subId) : that.subId != null) return false;
        if (objectId != null ? !objectId.equals(that.objectId) : that.objectId != null) return false;
        if (transactionObjectType != that.transactionObjectType) return false;
        return !(resiptJson != null ? !resiptJson.equals(that.resiptJson) : that.resiptJson != null);
    }


    /**
     * Mixes the same four fields that equals uses, keeping the two consistent; with every field
     * null the result is 0.
     */
    @Override
    public int hashCode() {
        int result = subId != null ? subId.hashCode() : 0;
        result = 31 * result + (objectId != null ? objectId.hashCode() : 0);
        result = 31 * result + (transactionObjectType != null ? transactionObjectType.hashCode() : 0);
        result = 31 * result + (resiptJson != null ? resiptJson.hashCode() : 0);
        return result;
    }

    public void setSubId(Long subId) {
        this.subId = subId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public void setTransactionObjectType(TransactionObjectType transactionObjectType) {
        this.transactionObjectType = transactionObjectType;
    }

    public void setResiptJson(String resiptJson) {
        this.resiptJson = resiptJson;
    }

    public String getSkuDetails() {
        return skuDetails;
    }

    public void setSkuDetails(String skuDetails) {
        this.skuDetails = skuDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts null Longs. The Parcel constructor reads these values back in exactly
        // this order.
        dest.writeValue(this.subId);
        dest.writeValue(this.objectId);
        // -1 stands for a null enum; otherwise the ordinal is written, e.g. ordinal 2 is read back
        // as values()[2].
        dest.writeInt(this.transactionObjectType == null ? -1 : this.transactionObjectType.ordinal());
        dest.writeString(this.resiptJson);
    }

    protected PurchaseModel(Parcel in) {
        this.subId = (Long) in.readValue(Long.class.getClassLoader());
        this.objectId = (Long) in.readValue(Long.class.getClassLoader());
        int tmpTransactionObjectType = in.readInt();
        this.transactionObjectType = tmpTransactionObjectType == -1 ? null : TransactionObjectType.values()[tmpTransactionObjectType];
        this.resiptJson = in.readString();
    }

    /**
     * Android's Parcelable contract requires this static CREATOR field to rebuild instances and
     * arrays.
     */
    public static final Creator<PurchaseModel> CREATOR = new Creator<PurchaseModel>() {
        public PurchaseModel createFromParcel(Parcel source) {
            return new PurchaseModel(source);
        }

        public PurchaseModel[] newArray(int size) {
            return new PurchaseModel[size];
        }
    };

    @Override
    public String toString() {
        return "PurchaseModel{" +
                "subId=" + subId +
                ", objectId=" + objectId +
                ", transactionObjectType=" + transactionObjectType +
                ", resiptJson='" + resiptJson + '\'' +
                '}';
    }
}
