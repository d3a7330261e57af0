/*
 * Holds an integer and three non-null strings and lets Android pass them between components by
 * flattening them into a Parcel and rebuilding them from it.
 */
package ru.lorveren.moretv.tracks.domain.models.tracks

import android.os.Parcel
import android.os.Parcelable

data class QueryParams(
    val p2p: Int,
    val previewFrom: String,
    val previewTo: String,
    val sign: String,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<QueryParams> {
        /**
         * Reads fields in exactly the order writeToParcel writes them; any change to one order
         * must be mirrored in the other, or values land in the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): QueryParams {
            return QueryParams(
                p2p = parcel.readInt(),
                previewFrom = parcel.readString()!!,
                previewTo = parcel.readString()!!,
                sign = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<QueryParams?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(p2p)
            writeString(previewFrom)
            writeString(previewTo)
            writeString(sign)
        }
    }

    override fun describeContents(): Int = 0
}
