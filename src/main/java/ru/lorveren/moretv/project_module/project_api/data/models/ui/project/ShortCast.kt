/*
 * Parcelable cast entry; all seven fields are non-null, so a missing value has to be supplied as
 * an empty string rather than null.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.ui.project

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShortCast(
    val gender: String,
    val name: String,
    val personId: Int,
    val photo: String,
    val relations: String,
    val role: String,
    val url: String,
) : Parcelable
