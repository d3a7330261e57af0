/*
 * Groups an AllCast link with a list of ShortCast entries into one Parcelable value.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.ui.project

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Cast(
    val allCast: AllCast,
    val shortCast: List<ShortCast>,
) : Parcelable
