/*
 * Describes a parcelable group of profile items with an optional string-resource title, which
 * defaults to null, and a required availability flag.
 */
package ru.lorveren.moretv.profile.domain.model

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileGroupData(
    @StringRes val title: Int? = null,
    val items: List<ProfileItemType> = emptyList(),
    val isAvailable: Boolean,
) : Parcelable
