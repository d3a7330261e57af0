/*
 * Models an email's confirmation status as a closed set of two parcelable singleton states.
 */
package ru.lorveren.moretv.profile.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class EmailConfirmationInfo : Parcelable {
    @Parcelize
    object NonConfirmed : EmailConfirmationInfo()

    @Parcelize
    object Confirmed : EmailConfirmationInfo()
}
