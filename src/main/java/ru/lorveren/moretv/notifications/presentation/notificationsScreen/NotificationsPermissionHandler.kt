/*
 * Drives the notification permission flow from two boolean flags, reporting each outcome through
 * callbacks instead of holding any outcome state of its own. When the request flag turns true it
 * records the time and launches the runtime permission request. The result callback uses the time
 * since launch to tell a user's denial from one the system returned without a dialog. When the
 * settings flag turns true it opens this app's notification settings screen.
 */
package ru.lorveren.moretv.notifications.presentation.notificationsScreen

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * Milliseconds, compared against differences of SystemClock.uptimeMillis readings.
 */
private const val MINIMAL_USER_REACTION_TIME = 300

@Composable
fun NotificationsPermissionHandler(
    shouldRequestNotificationPermission: Boolean,
    shouldOpenSettings: Boolean,
    onPermissionGranted: () -> Unit,
    onPermissionDeniedByUser: () -> Unit,
    onPermissionBlockedBySystem: () -> Unit,
    onPermissionRequested: () -> Unit,
    onSettingsOpened: () -> Unit,
) {
    val context = LocalContext.current

    // Kept across recompositions so the result callback can measure from the moment of launch.
    val permissionAskedTimeStamp = remember { mutableStateOf(0L) }
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        // A denial arriving faster than a user could react means the system refused without showing a dialog
        val tookTimeToReactForUser =
            SystemClock.uptimeMillis() - permissionAskedTimeStamp.value >= MINIMAL_USER_REACTION_TIME
        if (isGranted) {
            onPermissionGranted()
        } else if (tookTimeToReactForUser) {
            onPermissionDeniedByUser()
        } else {
            onPermissionBlockedBySystem()
        }
    }

    // Keyed on the flag, so this reruns only when the flag changes, and a false value does
    // nothing.
    LaunchedEffect(shouldRequestNotificationPermission) {
        if (shouldRequestNotificationPermission) {
            onPermissionRequested()
            // Must be set before launch, or the elapsed time would be measured from a stale value.
            permissionAskedTimeStamp.value = SystemClock.uptimeMillis()
            // Below API 33 there is no POST_NOTIFICATIONS runtime request, so that case is
            // reported as blocked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                onPermissionBlockedBySystem()
            }
        }
    }

    LaunchedEffect(shouldOpenSettings) {
        if (shouldOpenSettings) {
            onSettingsOpened()
            // API 26 added the public settings action and package extra used here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationPermissionIntent =
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                notificationPermissionIntent.putExtra(
                    Settings.EXTRA_APP_PACKAGE,
                    context.packageName
                )
                context.startActivity(notificationPermissionIntent)
            } else {
                // Older releases get the action string with package and uid extras.
                val notificationPermissionIntent =
                    Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                notificationPermissionIntent.putExtra("app_package", context.packageName)
                notificationPermissionIntent.putExtra("app_uid", context.applicationInfo.uid)
                context.startActivity(notificationPermissionIntent)
            }
        }
    }
}
