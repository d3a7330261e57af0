/*
 * Wraps the Play in-app update API for a flexible update and remembers, in private shared
 * preferences, when the user declined one. checkoutUpdate must run first: it creates the manager
 * and preferences and caches the update info. startUpdateFlowForResult and saveValues read that
 * cached info. The caller records a refusal through saveUserDeniedResult. monitorUpdate,
 * completeUpdate and disposeUpdateHelper handle a download-state listener around the flow, and
 * they throw if the manager was never created.
 */
package ru.lorveren.moretv.ui

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task

class GoogleInAppUpdateHelper {

    private lateinit var appUpdateManager: AppUpdateManager
    private var installStateUpdatedListener: InstallStateUpdatedListener? = null
    private var _appUpdateInfo: AppUpdateInfo? = null
    private lateinit var sharedPreference: SharedPreferences

    companion object {
        private const val LOG_TAG = "GoogleInAppUpdateHelper"
        /**
         * Request code passed with the flow, so the activity's result for the update arrives under
         * this value.
         */
        const val GOOGLE_IN_APP_UPDATE_REQUEST_CODE = 22
        private const val IN_APP_UPDATES_PREFERENCE = "in_app_updates_preference"
        private const val UPDATE_DENIED = "update_denied"
        private const val LAST_VERSION_CODE = "last_version_code"
    }

    fun checkoutUpdate(
        context: Context,
        onUpdateAvailableAction: () -> Unit,
        onUpdateReadyAction: () -> Unit,
        onUpdateNotAvailableAction: () -> Unit,
    ) {
        // При повторном вызове не проверяем обновление снова,
        // так как запуск проверки доступности диалога обновления  было успешным
        if (_appUpdateInfo != null) return

        sharedPreference = context.getSharedPreferences(
            IN_APP_UPDATES_PREFERENCE,
            Context.MODE_PRIVATE
        )
        appUpdateManager = AppUpdateManagerFactory.create(context)

        Log.i(LOG_TAG, "checkoutUpdate()")

        val appUpdateInfo: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
        appUpdateInfo.addOnSuccessListener {
            Log.i(LOG_TAG, "appUpdateInfo.updateAvailability() = ${it.updateAvailability()}, appUpdateInfo.availableVersionCode() = ${it.availableVersionCode()}")

            _appUpdateInfo = it
            // A stored refusal silences the prompt unless a newer version is offered now.
            if (checkoutUserDeniedResult()) {
                onUpdateNotAvailableAction()
                return@addOnSuccessListener
            }

            // Any other availability falls through to the downloaded check, so an update that has
            // already downloaded reports ready. If none of the branches match, no callback runs at
            // all.
            if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Request the update.
                onUpdateAvailableAction()
            } else if (it.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE) {
                onUpdateNotAvailableAction()
            } else if (it.installStatus() == InstallStatus.DOWNLOADED) {
                onUpdateReadyAction()
            }
        }.addOnFailureListener{
            Log.i(LOG_TAG, "checkoutUpdate error, message: ${it.message}")
            // при неудачной проверке запуск флоу обновления не осуществится
            onUpdateNotAvailableAction()
        }
    }

    /**
     * Returns false when no refusal is stored. Example: a refusal saved at version 120 with 120
     * still offered returns true. With 121 offered, the flag is cleared, 121 is stored and false
     * is returned.
     */
    private fun checkoutUserDeniedResult(): Boolean {
        return if (sharedPreference.getBoolean(UPDATE_DENIED, false)) {
            val lastVersionCode = sharedPreference.getInt(LAST_VERSION_CODE, 0)
            if ((_appUpdateInfo?.availableVersionCode() ?: 0) > lastVersionCode) {
                saveValues(false)
                false
            } else true
        } else false
    }

    /**
     * Does nothing when no update info has been cached yet.
     */
    fun startUpdateFlowForResult(activity: Activity) {
        Log.i(LOG_TAG, "startUpdateFlowForResult")

        appUpdateManager.startUpdateFlowForResult(
            _appUpdateInfo ?: return,
            AppUpdateType.FLEXIBLE,
            activity,
            GOOGLE_IN_APP_UPDATE_REQUEST_CODE
        )
    }

    fun saveUserDeniedResult() {
        saveValues(true)
    }

    fun monitorUpdate(functionOnUi : () -> Unit) {
        Log.i(LOG_TAG, "monitorUpdate()")

        installStateUpdatedListener = InstallStateUpdatedListener { installStatus ->
            Log.i(LOG_TAG, "installStatus = ${installStatus.installStatus()}")

            // Only the DOWNLOADED status triggers the callback; other statuses are only logged.
            if (installStatus.installStatus() == InstallStatus.DOWNLOADED) {
                functionOnUi()
            }
        }

        installStateUpdatedListener?.let { appUpdateManager.registerListener(it) }
    }

    fun completeUpdate() {
        Log.i(LOG_TAG, "completeUpdate()")

        installStateUpdatedListener?.let { appUpdateManager.registerListener(it) }
        // After the update is downloaded, user has to confirm restart
        // to apply the update.
        appUpdateManager.completeUpdate()
    }

    fun disposeUpdateHelper() {
        Log.i(LOG_TAG, "disposeUpdateHelper()")
        // Only the listener last created by monitorUpdate is removed, and nothing happens if
        // monitorUpdate was never called.
        installStateUpdatedListener?.let { appUpdateManager.unregisterListener(it) }
    }

    /**
     * Stores the flag with the currently offered version code, or 0 when there is no info, for
     * checkoutUserDeniedResult to compare against later.
     */
    private fun saveValues(updateDenied: Boolean) {
        sharedPreference
            .edit()
            .putBoolean(UPDATE_DENIED, updateDenied)
            .putInt(LAST_VERSION_CODE, _appUpdateInfo?.availableVersionCode() ?: 0)
            .apply()
    }
}
