/*
 * Parcelable cast entry with an id, name and relation; photoUrl may be null.
 */
package ru.lorveren.moretv.project.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProjectCastData(
    val castId: Int,
    val name: String,
    val relation: String,
    val photoUrl: String?
) : Parcelable
