/*
 * Keeps whether notifications may be posted in a StateFlow. The flow is filled once when the
 * object is built and changes only when fetchPermissionState is called, so it does not follow
 * permission changes on its own.
 */
package ru.lorveren.moretv.notifications.data

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.lorveren.moretv.notifications.domain.NotificationsRepository

class NotificationsRepositoryImpl(private val context: Context) : NotificationsRepository {

    /**
     * Filled in the initializer, so the flow already holds a value before any collector
     * subscribes.
     */
    private val permissionStateFlow = MutableStateFlow(isPermissionGranted())

    override fun getPermissionStateFlow(): StateFlow<Boolean> {
        return permissionStateFlow
    }

    override fun fetchPermissionState() {
        // An unchanged result emits nothing, because StateFlow skips values equal to the current
        // one.
        permissionStateFlow.value = isPermissionGranted()
    }

    private fun isPermissionGranted(): Boolean {
        // Below API level O this returns true without checking; from O on it asks ContextCompat
        // whether POST_NOTIFICATIONS is granted.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            true
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        }
    }

}
