/*
 * Parcelable tag whose five fields are all nullable, so any of them may be absent; @Parcelize
 * carries the nulls through.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.ui.project

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tag(
    val slug: String?,
    val name: String?,
    val weight: Int?,
    val canonicalUrl: String?,
    val isActive: Boolean?,
) : Parcelable
