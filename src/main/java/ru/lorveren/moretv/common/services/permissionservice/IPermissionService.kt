/*
 * Declares permission checks and requests, each returning a map from permission name to whether it
 * is granted.
 */
package ru.lorveren.moretv.common.services.permissionservice

import androidx.annotation.UiThread

interface IPermissionService {
    fun checkPermission(vararg permissions: String): Map<String, Boolean>
    @UiThread
    fun requestPermission(permissions: Array<String>, forceAsk: Boolean): Map<String, Boolean>
}
