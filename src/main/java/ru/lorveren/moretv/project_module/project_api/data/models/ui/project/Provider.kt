/*
 * Parcelable provider record; @Parcelize writes and reads all six non-null fields, so the record
 * can travel in Bundles.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.ui.project

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Provider(
    val id: Int,
    val channelId: String,
    val hubId: String,
    val description: String,
    val logo: String,
    val title: String,
) : Parcelable
