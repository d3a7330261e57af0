/*
 * Holds badge text and two colour strings, all nullable, as a parcelize-generated Parcelable.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.ui.project

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Badge(
    val text: String?,
    val badgeColor: String?,
    val textColor: String?
) :
    Parcelable
