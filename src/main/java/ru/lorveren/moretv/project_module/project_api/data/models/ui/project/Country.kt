/*
 * Holds a country's numeric id, code and label as a parcelize-generated Parcelable.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.ui.project

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Country(
    val id: Int,
    val code: String,
    val label: String,
) : Parcelable
