/*
 * Nullable tag fields; @Parcelize generates the Parcelable code, so instances can travel in
 * Bundles and Intents.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.dto.projects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TagDto(
    val slug: String?,
    val name: String?,
    val weight: Int?,
    val canonicalUrl: String?,
    val isActive: Boolean?
): Parcelable
