@file:JvmName("CompilationsWorkManagerKt")

package ru.lorveren.moretv.channels.data.worker

import android.os.Parcelable
import androidx.work.Data

val Data.parcelables: MutableMap<String, Parcelable> by lazy { mutableMapOf() }

/**
 * Returns the same Data so calls can be chained.
 */
fun Data.putParcelable(key: String, parcelable: Parcelable): Data {
    parcelables[key] = parcelable
    return this
}

/**
 * Returns null when nothing was stored under the key.
 */
fun Data.getParcelable(key: String): Parcelable? = parcelables[key]
