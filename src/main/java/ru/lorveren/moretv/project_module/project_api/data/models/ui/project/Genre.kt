/*
 * Holds a genre's numeric id, alias and label; parcelize generates its Parcelable implementation.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.ui.project

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Genre(
    val id: Int,
    val alias: String,
    val label: String
) : Parcelable
