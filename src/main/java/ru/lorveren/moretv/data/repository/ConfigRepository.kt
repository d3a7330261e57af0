package ru.lorveren.moretv.data.repository

import android.content.ContentResolver
import android.content.pm.PackageManager
import android.provider.Settings

import ru.lorveren.moretv.data.datasource.local.AppSettings
import ru.lorveren.moretv.data.model.local.Environment
import ru.lorveren.moretv.data.model.local.ServerType

/**
 * Репозиторий настроек приложения
 */
class ConfigRepository(
    private val appSettings: AppSettings,
    private val packageManager: PackageManager,
    private val contentResolver: ContentResolver
) {
    /**
     * Получить текущее окружение
     */
    fun getCurrentEnvironment(): Environment {
        // Test only when a package named "ru.lorveren.testerslock" is installed. The full
        // installed-package list is fetched on every call, including each read of currentServer.
        return if (packageManager.getInstalledPackages(0).find {
                it.packageName == "ru.lorveren.testerslock"
            } != null) {
            Environment.test
        } else {
            Environment.production
        }
    }

    /**
     * Сервер окружения
     */
    var currentServer: ServerType
        get() = when {
            // Outside test, the stored server is ignored and Prod is always returned. valueOf
            // throws if the stored name matches no ServerType.
            getCurrentEnvironment() != Environment.production -> appSettings.serverName?.let { ServerType.valueOf(it) }
                ?: ServerType.Prod
            else -> ServerType.Prod
        }
        set(value) {
            // Stored in every environment, but read back only in test.
            appSettings.serverName = value.name
        }

    /**
     * Проверка, установлен ли Play Маркет
     */
    fun isPlayStoreInstalled(): Boolean {
        return try {
            // An absent package throws NameNotFoundException, which becomes false.
            packageManager.getPackageInfo("com.android.vending", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Идентификатор устройства (ANDROID_ID), вычисляется один раз
     */
    val deviceId: String by lazy {
        // Read once per instance; later changes to ANDROID_ID are not seen.
        android.provider.Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun getAppVersion(): Long {
        return 8500L
    }

    fun isDebugBuild(): Boolean = false
}
