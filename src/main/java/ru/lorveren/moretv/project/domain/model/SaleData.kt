/*
 * Models the sale state as three Parcelable variants: an offer text, a trial with an int textRes
 * and a days string, and an Unavailable singleton. Each variant's CREATOR reads its values in the
 * order that its writeToParcel writes them, so the two must change together.
 */
package ru.lorveren.moretv.project.domain.model

import android.os.Parcel
import android.os.Parcelable

sealed interface SaleData : Parcelable {
    data class Offer(val text: String) : SaleData {
        companion object CREATOR : Parcelable.Creator<Offer> {
            /**
             * readString()!! throws if this position of the parcel holds null.
             */
            override fun createFromParcel(parcel: Parcel) = Offer(parcel.readString()!!)

            override fun newArray(size: Int): Array<Offer?> = arrayOfNulls(size)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
        }

        override fun describeContents(): Int = 0
    }

    data class Trial(val textRes: Int, val days: String) : SaleData {
        companion object CREATOR : Parcelable.Creator<Trial> {
            /**
             * Reads textRes and then days, the same order that writeToParcel uses; swapping either
             * side would misread the parcel.
             */
            override fun createFromParcel(parcel: Parcel) =
                Trial(
                    parcel.readInt(),
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<Trial?> = arrayOfNulls(size)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(textRes)
            parcel.writeString(days)
        }

        override fun describeContents(): Int = 0
    }

    object Unavailable : SaleData {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Unavailable> {
            // Reads and drops the int written by writeToParcel, which moves the parcel position
            // past it, then returns the singleton.
            override fun createFromParcel(source: Parcel): Unavailable = Unavailable.also { source.readInt() }

            override fun newArray(size: Int): Array<Unavailable?> = arrayOfNulls(size)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // createFromParcel consumes this int, so the write and the read must stay paired or
            // later reads from the same parcel shift.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0
    }
}
