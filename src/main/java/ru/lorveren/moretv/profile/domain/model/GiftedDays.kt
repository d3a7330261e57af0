/*
 * Pairs a day count with a modifier id as a parcelable value.
 */
package ru.lorveren.moretv.profile.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftedDays(
    val days: Int,
    val modifierId: Int
) : Parcelable
