/*
 * Shows the profile's notifications banner with an animated expand-and-fade, and connects the
 * notification-permission flow to profile actions. The permission handler is driven by the state's
 * two request flags. Each outcome it reports is turned into a ProfileUserAction and sent through
 * the same callback the card uses.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.notificationsBanner

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.notifications.presentation.notificationsScreen.NotificationsPermissionHandler
import ru.lorveren.moretv.profile.presentation.profileScreen.action.ProfileUserAction
import ru.lorveren.moretv.profile.presentation.profileScreen.state.NotificationsBannerState

@Composable
internal fun AnimatedNotificationsBannerCard(
    modifier: Modifier = Modifier,
    state: NotificationsBannerState,
    onUserAction: (ProfileUserAction) -> Unit,
) {
    val shouldRequestPermission = state.shouldRequestNotificationPermission
    val shouldOpenSettings = state.shouldOpenSettings

    // This sits outside AnimatedVisibility, so it stays composed and keeps reacting to the flags
    // while the banner is hidden. A denial by the user sends no action. Only the blocked-by-system
    // callback reports isGranted = false.
    NotificationsPermissionHandler(
        shouldRequestNotificationPermission = shouldRequestPermission,
        shouldOpenSettings = shouldOpenSettings,
        onPermissionGranted = { onUserAction(ProfileUserAction.PermissionChanged(isGranted = true)) },
        onPermissionDeniedByUser = {},
        onPermissionBlockedBySystem = { onUserAction(ProfileUserAction.PermissionChanged(isGranted = false)) },
        onPermissionRequested = { onUserAction(ProfileUserAction.PermissionRequested) },
        onSettingsOpened = { onUserAction(ProfileUserAction.SettingsOpened) }
    )

    AnimatedVisibility(
        visible = state.isVisible,
        enter = fadeIn() + expandVertically(),
        exit = shrinkVertically() + fadeOut(),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The gap is inside the animated column, so it expands and shrinks with the card and
            // leaves no empty space when the banner is hidden.
            Spacer(Modifier.height(20.dp))
            // The caller's modifier is applied to the card itself, not to the animated wrapper or
            // the column.
            NotificationsBannerCard(
                modifier = modifier,
                onUserAction = onUserAction,
            )
        }
    }
}
