/*
 * Builds a priority-ordered list of share targets from stored sharing settings and copies links to
 * the system clipboard. Enabled entries are sorted by priority and matched to ShareApp by config
 * name. Targets without an installed package are then dropped, using isPackageInstalled.
 */
package ru.lorveren.moretv.project.presentation.sharing

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class ShareManager(
    private val context: Context,
    private val preferences: PreferencesStorageRepository
) {
    private val packageManager: PackageManager = context.packageManager
    private val clipboardManager = ContextCompat.getSystemService(
        context,
        ClipboardManager::class.java
    )


    /**
     * Получение списка приложений для шаринга в нужном приоритете
     */
    suspend fun getShareApps(): List<ShareApp> {
        // A null settings object or button list yields an empty list. Names with no matching
        // ShareApp entry are skipped, and sorting before mapping keeps the priority order.
        return preferences.getSharingApps()?.sharingButtons
            ?.filter { it.isEnabled }
            ?.sortedBy { it.priority }
            ?.mapNotNull { sharingConfig ->
                ShareApp.entries.find { it.configName == sharingConfig.name }
            }
            ?.filter { app ->
                app.packageNames.any { packageName ->
                    isPackageInstalled(packageName)
                }
            } ?: emptyList()
    }


    /**
     * A package counts as installed when getPackageInfo returns; only NameNotFoundException maps
     * to false, and other exceptions propagate.
     */
    private fun isPackageInstalled(packageName: String) = try {
        // API 33 and later need the PackageInfoFlags overload; older releases take the int-flags
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(0)
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageName, 0)
        }
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }


    fun copyLinkToClipBoard(link: String): Boolean {
        // Returns false when no clipboard service was obtained at construction, and true once the
        // clip is set.
        clipboardManager?.let { clipboard ->
            val clip = ClipData.newPlainText("Link", link)
            clipboard.setPrimaryClip(clip)
            return true
        }
        return false
    }
}
