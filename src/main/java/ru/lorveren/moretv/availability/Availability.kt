/*
 * Holds whether content is available, its service ids and an optional subscription type. It is
 * made Parcelable by a hand-written writer and reader that must keep the same field order.
 */
package ru.lorveren.moretv.availability

import android.os.Parcel
import android.os.Parcelable
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

data class Availability(
    val isAvailable: Boolean,
    val serviceIds: List<Int>,
    val subscriptionType: SubscriptionType?
) : Parcelable {
    companion object {
        /**
         * Default value: available, with no service ids and a BASIC subscription.
         */
        val Empty =
            Availability(
                isAvailable = true,
                serviceIds = listOf(),
                subscriptionType = SubscriptionType.BASIC
            )

        @JvmField
        val CREATOR: Parcelable.Creator<Availability> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isAvailable) 1 else 0)
        // The list length goes first so createFromParcel reads exactly that many ints.
        parcel.writeInt(serviceIds.size)
        serviceIds.forEach { parcel.writeInt(it) }
        // A 1/0 flag comes before the optional enum name so the reader knows whether a string
        // follows; a null type writes only 0.
        subscriptionType?.run {
            parcel.writeInt(1)
            parcel.writeString(name)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Availability> {
        override fun createFromParcel(parcel: Parcel): Availability {
            // Reads fields in writeToParcel's order; valueOf throws if the stored name matches no
            // SubscriptionType constant.
            return Availability(
                parcel.readInt() != 0,
                parcel.readInt().let { size -> List(size) { parcel.readInt() } },
                parcel.readInt().let { isNotNull ->
                    if (isNotNull == 0) null else SubscriptionType.valueOf(parcel.readString()!!)
                }
            )
        }

        override fun newArray(size: Int): Array<Availability?> {
            return arrayOfNulls(size)
        }
    }
}
