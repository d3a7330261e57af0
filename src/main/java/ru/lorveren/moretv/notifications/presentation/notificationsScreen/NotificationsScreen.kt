/*
 * Renders a screen that asks the user to turn on notifications, driven entirely by a
 * NotificationsScreenState passed in from outside. Every button press and permission outcome goes
 * back to the caller as a UserAction through one callback. The state plays two roles: its request
 * and settings flags drive the permission handler, and isNotificationsActive sets the main
 * button's label and enabled flag. The screen keeps no state of its own, so any change, such as
 * clearing a flag after PermissionRequested or SettingsOpened, can only come from the caller
 * recomposing it with a new state.
 */
package ru.lorveren.moretv.notifications.presentation.notificationsScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.notifications.R
import ru.lorveren.moretv.core_compose.components.CenterAlignedTopAppBar
import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.grey4
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0

/**
 * Stateless entry point: it reads only the given state and reports everything through
 * onUserAction, so the same inputs always give the same UI. It is safe to recompose at will, but
 * the permission handler is recomposed with it, which makes the caller's timely updates to the
 * request and settings flags matter.
 */
@Composable
fun NotificationsScreen(
    state: NotificationsScreenState,
    onUserAction: (UserAction) -> Unit,
) {
    // A plain denial sends no action, so the state stays as it is. Only a system block reports
    // isGranted = false. PermissionRequested follows each request, and SettingsOpened follows
    // once settings are shown.
    NotificationsPermissionHandler(
        shouldRequestNotificationPermission = state.shouldRequestNotificationPermission,
        shouldOpenSettings = state.shouldOpenSettings,
        onPermissionGranted = { onUserAction(UserAction.PermissionChanged(isGranted = true)) },
        onPermissionDeniedByUser = { },
        onPermissionBlockedBySystem = { onUserAction(UserAction.PermissionChanged(isGranted = false)) },
        onPermissionRequested = { onUserAction(UserAction.PermissionRequested) },
        onSettingsOpened = { onUserAction(UserAction.SettingsOpened) },
    )

    // The back arrow sends BackButtonClicked rather than navigating itself. statusBarsPadding on
    // the top bar and navigationBarsPadding on the column keep content out from under the system
    // bars. Both background settings use black so no other colour shows through around the
    // padding.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                text = stringResource(R.string.nt_notifications_title),
                navigationIconPainter = painterResource(R.drawable.ic_arrow_back_white),
                onNavigationClickAction = { onUserAction(UserAction.BackButtonClicked) },
                modifier = Modifier.statusBarsPadding(),
            )
        },
        backgroundColor = black,
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize()
                .background(black)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the logo as decorative, so accessibility services
            // skip it and read the title text that follows.
            Image(
                painter = painterResource(id = R.drawable.notifications_logo),
                contentDescription = null,
                modifier = Modifier.size(64.dp),
            )

            Spacer(modifier = Modifier.height(20.dp))

            Text(
                text = stringResource(R.string.nt_enable_notifications_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = white0,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montserrat,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(R.string.nt_enable_notifications_subtitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = grey4,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = montserrat,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The label and isEnabled both come from isNotificationsActive. When it is true, the
            // button gets the button_disabled string and isEnabled = false. When it is false, it
            // gets the button_enabled string and is enabled. Any click is reported only as
            // EnableNotificationsClicked, and what follows is up to the caller. widthIn(max =
            // 342.dp) caps the button width on wide screens, while min = 0.dp lets it shrink on
            // narrow ones.
            MoreBlueButton(
                text = if (state.isNotificationsActive) {
                    stringResource(R.string.nt_enable_notifications_button_disabled)
                } else {
                    stringResource(R.string.nt_enable_notifications_button_enabled)
                },
                isEnabled = !state.isNotificationsActive,
                modifier = Modifier
                    .height(48.dp)
                    .widthIn(min = 0.dp, max = 342.dp),
                textSize = 11.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.46.sp,
                radius = 18.dp,
                onClick = { onUserAction(UserAction.EnableNotificationsClicked) },
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun NotificationsScreenPreview() {
    // Uses the default-constructed state, so the preview shows whatever NotificationsScreenState's
    // defaults produce. No-op actions mean clicks do nothing here.
    NotificationsScreen(
        state = NotificationsScreenState(),
        onUserAction = {},
    )
}
