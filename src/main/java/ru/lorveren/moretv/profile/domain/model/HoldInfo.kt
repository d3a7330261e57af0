/*
 * Carries five non-null text fields as one parcelable value, each required at construction.
 */
package ru.lorveren.moretv.profile.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HoldInfo(
    val title: String,
    val description: String,
    val button: String,
    val footer: String,
    val rules: String
) : Parcelable
