/*
 * Parcelable holder of a subscription type, service ids and an availability flag. writeToParcel
 * and CREATOR must keep the same field order: the enum name, the id count, each id, then the flag
 * as an int. Empty supplies a BASIC, available default with no services.
 */
package ru.lorveren.moretv.common.models

import android.os.Parcel
import android.os.Parcelable

import ru.lorveren.moretv.purchase_api.models.SubscriptionType

class Availability(
    val subscriptionType: SubscriptionType,
    val serviceIds: List<Int>,
    val isAvailable: Boolean,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by name, so reading it back with valueOf throws for names that are
        // not constants.
        parcel.writeString(subscriptionType.name)
        with(serviceIds) {
            // The count prefix tells the reader how many ints follow; for example, ids [3, 7] are
            // written as 2, 3, 7.
            parcel.writeInt(size)
            forEach(parcel::writeInt)
        }
        // Any non-zero value is read back as true.
        parcel.writeInt(if (isAvailable) 1 else 0)
    }

    companion object {

        val Empty = Availability(
            subscriptionType = SubscriptionType.BASIC,
            serviceIds = emptyList(),
            isAvailable = true,
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<Availability> {
            // readString()!! throws if the string is null.
            override fun createFromParcel(parcel: Parcel) =
                Availability(
                    subscriptionType = parcel.readString()!!.let(SubscriptionType::valueOf),
                    serviceIds = parcel.readInt().let { serviceIdsCount ->
                        ArrayList<Int>(serviceIdsCount).also { serviceIds ->
                            for (i in 0 until serviceIdsCount) {
                                // Reads exactly the written count into a list presized to that
                                // count.
                                serviceIds += parcel.readInt()
                            }
                        }
                    },
                    isAvailable = parcel.readInt().let { it != 0 }
                )

            override fun newArray(size: Int) = arrayOfNulls<Availability>(size)
        }
    }
}
