/*
 * Holds a stub screen's texts, support email, link, active flag and screen type, read from JSON
 * through the SerializedName keys and passed between Android components as a Parcelable by
 * hand-written code.
 */
package ru.lorveren.moretv.data.model.local

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WinkStubModel(
    @SerializedName("heading_text")
    val headingText: String,
    @SerializedName("description_text")
    val descriptionText: String,
    @SerializedName("button_text")
    val buttonText: String,
    @SerializedName("support_email")
    val supportEmail: String,
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("link")
    val link: String,
    @SerializedName("type")
    val type: WinkStubScreenType
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Fields are written in declaration order and createFromParcel reads them in the same
     * sequence, so any added or moved field must change both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(headingText)
        out.writeString(descriptionText)
        out.writeString(buttonText)
        out.writeString(supportEmail)
        // Stored as 1 or 0; reading treats any nonzero value as true.
        out.writeInt(if (active) 1 else 0)
        out.writeString(link)
        // Sent by constant name and rebuilt with valueOf, so renaming a constant breaks parcels
        // written before.
        out.writeString(type.name)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WinkStubModel> = Creator()
    }

    class Creator : Parcelable.Creator<WinkStubModel> {
        /**
         * Each !! throws if a string slot reads back null.
         */
        override fun createFromParcel(parcel: Parcel) = WinkStubModel(
            headingText = parcel.readString()!!,
            descriptionText = parcel.readString()!!,
            buttonText = parcel.readString()!!,
            supportEmail = parcel.readString()!!,
            active = parcel.readInt() != 0,
            link = parcel.readString()!!,
            type = WinkStubScreenType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<out WinkStubModel?> = arrayOfNulls<WinkStubModel>(size)
    }
}
