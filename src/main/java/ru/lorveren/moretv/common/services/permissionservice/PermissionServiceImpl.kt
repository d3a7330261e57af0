/*
 * Answers permission checks for the given Activity through ContextCompat.checkSelfPermission.
 */
package ru.lorveren.moretv.common.services.permissionservice

import android.app.Activity
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

class PermissionServiceImpl(private val context: Activity) : IPermissionService {

    override fun requestPermission(
        permissions: Array<String>,
        forceAsk: Boolean
    ): Map<String, Boolean> {
        return mapOf()
    }

    /**
     * Maps each name to true only when the result is PERMISSION_GRANTED; passing no names gives an
     * empty map, and a repeated name appears only once.
     */
    override fun checkPermission(vararg permissions: String): Map<String, Boolean> =
        permissions.map {
            val checkPermission = ContextCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
            it to checkPermission

        }.toMap()
}
