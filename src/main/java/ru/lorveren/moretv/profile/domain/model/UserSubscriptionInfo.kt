/*
 * Represents the user's subscription state, with singletons for a free account and a billing retry
 * and a data class for an active subscription. The singletons each write and read one placeholder
 * int in their parcel form and return the same instance on read.
 */
package ru.lorveren.moretv.profile.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class UserSubscriptionInfo : Parcelable {

    object FreeAccount : UserSubscriptionInfo() {

        @JvmField
        val CREATOR: Parcelable.Creator<FreeAccount> = Creator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

        class Creator : Parcelable.Creator<FreeAccount> {
            override fun createFromParcel(parcel: Parcel): FreeAccount = parcel.run { readInt(); FreeAccount }
            override fun newArray(size: Int): Array<FreeAccount?> = arrayOfNulls(size)
        }
    }

    /**
     * Here holdInfo may be null, which callers must handle as no hold details.
     */
    @Parcelize
    data class ActiveSubscription(
        val daysLeft: Int,
        val isAutoRenewing: Boolean,
        val canEnableAutoRenewing: Boolean,
        val holdInfo: HoldInfo?
    ) : UserSubscriptionInfo()

    object BillingRetrySubscription : UserSubscriptionInfo() {

        @JvmField
        val CREATOR: Parcelable.Creator<BillingRetrySubscription> = Creator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

        class Creator : Parcelable.Creator<BillingRetrySubscription> {
            // Reads and discards the placeholder int, then returns the object itself, so equality
            // checks against this state still hold after unparcelling.
            override fun createFromParcel(parcel: Parcel): BillingRetrySubscription = parcel.run { readInt(); BillingRetrySubscription }
            override fun newArray(size: Int): Array<BillingRetrySubscription?> = arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * As a const val, this value is inlined where it is used, so callers must be recompiled
         * when it changes.
         */
        const val DAYS_LEFT_REMINDER = 28
    }
}
