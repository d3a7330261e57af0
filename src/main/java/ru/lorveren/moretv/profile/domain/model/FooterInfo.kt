/*
 * Bundles the app version, a user UID and two availability flags into one immutable value.
 */
package ru.lorveren.moretv.profile.domain.model

import ru.lorveren.moretv.domain.model.AppVersion

data class FooterInfo(
    val appVersion: AppVersion,
    val userUid: String,
    val isDevMenuAvailable: Boolean,
    val canRestoreSubscription: Boolean
)
