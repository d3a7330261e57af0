@file:JvmName("CompilationsWorkManagerKt")

package ru.lorveren.moretv.channels.data.worker

import android.os.Parcel
import android.os.Parcelable
import androidx.work.Data

/**
 * Stores the parcelable's bytes in the Data itself, so they outlive the process. Returns the same
 * Builder so calls can be chained.
 */
fun Data.Builder.putParcelable(key: String, parcelable: Parcelable): Data.Builder {
    val parcel = Parcel.obtain()
    parcelable.writeToParcel(parcel, 0)
    return putByteArray(key, parcel.marshall()).also { parcel.recycle() }
}

/**
 * Returns null when nothing was stored under the key.
 */
fun <T : Parcelable> Data.getParcelable(key: String, creator: Parcelable.Creator<T>): T? {
    val bytes = getByteArray(key) ?: return null
    val parcel = Parcel.obtain()
    parcel.unmarshall(bytes, 0, bytes.size)
    parcel.setDataPosition(0)
    return creator.createFromParcel(parcel).also { parcel.recycle() }
}
