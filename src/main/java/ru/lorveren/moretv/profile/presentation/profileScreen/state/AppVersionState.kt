/*
 * Holds an app version together with a clickable flag for display.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.state

import ru.lorveren.moretv.domain.model.AppVersion

data class AppVersionState(
    val appVersion: AppVersion,
    val clickable: Boolean
)
