/*
 * Models the promotional offer state as four variants: a trial with period and price, a
 * subscription offer with title, button text and URL, a full price, and an Unavailable marker. The
 * three data classes parcel their String fields in declaration order, and their Creators read them
 * back in that same order. Unavailable reuses the single-int marker scheme and returns its
 * singleton.
 */
package ru.lorveren.moretv.profile.domain.model

import android.os.Parcel
import android.os.Parcelable

sealed class PromoInfo: Parcelable {

        data class Trial(val period: String, val price: String): PromoInfo() {

            override fun describeContents() = 0

            /**
             * The write order must match the read order in Creator.createFromParcel below. Both
             * fields are Strings, so swapping one side would silently swap period and price on
             * restore instead of failing.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                    writeString(period)
                    writeString(price)
                }
            }

            companion object {
                @JvmField val CREATOR: Parcelable.Creator<Trial> = Creator()
            }

            class Creator : Parcelable.Creator<Trial> {
                override fun createFromParcel(parcel: Parcel): Trial =
                        with(parcel) {
                            // If readString returns null, as it does for a null entry, !! throws
                            // NullPointerException instead of building a Trial with a null field.
                            Trial(readString()!!, readString()!!)
                        }

                override fun newArray(size: Int): Array<Trial?> = arrayOfNulls(size)
            }
        }

        data class WinkSubscription(val title: String, val button: String, val winkUrl: String): PromoInfo() {

            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                    writeString(title)
                    writeString(button)
                    writeString(winkUrl)
                }
            }

            companion object {
                @JvmField val CREATOR: Parcelable.Creator<WinkSubscription> = Creator()
            }

            class Creator : Parcelable.Creator<WinkSubscription> {
                override fun createFromParcel(parcel: Parcel): WinkSubscription =
                    with(parcel) {
                        // The arguments are read as title, button and then winkUrl, which matches
                        // the three writes in writeToParcel one for one.
                        WinkSubscription(readString()!!, readString()!!, readString()!!)
                    }

                override fun newArray(size: Int): Array<WinkSubscription?> = arrayOfNulls(size)
            }
        }

        data class FullPrice(val price: String): PromoInfo() {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                    writeString(price)
                }
            }

            companion object {
                @JvmField val CREATOR: Parcelable.Creator<FullPrice> = Creator()
            }

            class Creator : Parcelable.Creator<FullPrice> {
                override fun createFromParcel(parcel: Parcel): FullPrice =
                    with(parcel) {
                        // This reads a single string, matching the one write of price above.
                        FullPrice(readString()!!)
                    }

                override fun newArray(size: Int): Array<FullPrice?> = arrayOfNulls(size)
            }
        }


        object Unavailable : PromoInfo() {
            @JvmField val CREATOR: Parcelable.Creator<Unavailable> = Creator()
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            class Creator : Parcelable.Creator<Unavailable> {
                override fun newArray(size: Int): Array<Unavailable?> =
                        arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel): Unavailable {
                    // This consumes the marker written by writeToParcel so that later reads from
                    // the same parcel stay aligned.
                    parcel.readInt()
                    return Unavailable
                }
            }
        }
}
