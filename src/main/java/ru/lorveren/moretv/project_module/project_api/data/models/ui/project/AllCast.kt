/*
 * Wraps a single link string; parcelize generates its Parcelable implementation.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.ui.project

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AllCast(
    val link: String,
) : Parcelable
