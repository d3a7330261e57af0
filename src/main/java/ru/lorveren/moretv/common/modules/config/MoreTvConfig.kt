/*
 * Holds app-wide settings. The ad mode, backend server and favorites timing are stored as enum
 * names in AppSettingsService. Every getter returns a fixed default unless the environment check
 * finds test. The environment is worked out from the package manager on every getter call, so it
 * can change while the app runs. The service base URLs follow from the chosen server, and the
 * access token is read straight from the settings service.
 */
package ru.lorveren.moretv.common.modules.config

import android.content.pm.PackageManager
import android.os.Process
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

class MoreTvConfig private constructor(private val appSettingsService: AppSettingsService) :
    KodeinGlobalAware {
    companion object {

        private var instance: MoreTvConfig? = null

        /**
         * The first call fixes the settings service; later calls return that same instance and
         * ignore their argument.
         */
        fun getInstance(appSettingsService: AppSettingsService): MoreTvConfig {
            return instance ?: MoreTvConfig(appSettingsService).also { instance = it }
        }
    }

    enum class Environment {
        production, test, debug
    }

    private val serverKey = "serverName"
    private val favoritesIntervalKey = "favoritesIntervalKey"
    private val adKey = "adType"
    /**
     * Resolved lazily from the global Kodein container, so a PackageManager binding must exist
     * before any getter runs.
     */
    private val packageManager: PackageManager by instance()

    /**
     * The setter stores the constant's name even in production, where the getter never reads it
     * back.
     */
    var currentAdType: AdType
        get() = when {
            // Production ignores the stored choice; outside production, a missing stored name also
            // falls back to Default.
            getCurrentEnvironment() == Environment.production -> AdType.Default
            else -> appSettingsService.string(adKey)?.let { AdType.valueOf(it) } ?: AdType.Default
        }
        set(value) = appSettingsService.set(value.name, adKey)

    /**
     * Uses the same pattern as the ad mode, so production always gets Prod.
     */
    var currentServer: ServerType
        get() = when {
            getCurrentEnvironment() == Environment.production -> ServerType.Prod
            else -> appSettingsService.string(serverKey)?.let { ServerType.valueOf(it) } ?: ServerType.Prod
        }
        set(value) = appSettingsService.set(value.name, serverKey)

    /**
     * Production always gets the 24h/7d timing, whatever was stored.
     */
    var currentFavoritesInterval: FavoritesInterval
        get() = when {
            getCurrentEnvironment() == Environment.production -> FavoritesInterval.Default
            else -> appSettingsService.string(favoritesIntervalKey)?.let {
                FavoritesInterval.valueOf(
                    it
                )
            } ?: FavoritesInterval.Default
        }
        set(value) = appSettingsService.set(value.name, favoritesIntervalKey)

    /**
     * These stay empty or false until a caller assigns them; nothing in this class sets them.
     */
    var versionName: String = ""
    var versionCode: String = ""
    var isSupportChatActive: Boolean = false

    /**
     * Each URL getter rereads currentServer, so it follows the stored server as soon as that
     * changes outside production.
     */
    val apiBaseUrl: String get() = currentServer.url
    val beholderBaseUrl: String get() = currentServer.beholderUrl
    val horusBaseUrl: String get() = currentServer.horusUrl
    val sirenBaseUrl: String get() = currentServer.sirenUrl
    val apiAccessToken: String? get() = appSettingsService.apiAccessToken

    /** The environment as a property, for callers that read it so; see [getCurrentEnvironment]. */
    @get:JvmName("currentEnvironment")
    val currentEnvironment: Environment get() = getCurrentEnvironment()

    // An installed testers' lock package, signed with the app's own key, switches the app into the test environment
    fun getCurrentEnvironment(): Environment {
        // Flags of 0 request no extra package details; only the name and applicationInfo are read.
        val packages = packageManager.getInstalledPackages(0)
        val packagePair = packages.firstOrNull { it.packageName == "ru.lorveren.testerslock" }
        val lockUid = packagePair?.applicationInfo?.uid
        // A missing package or a mismatched signature both lead to production.
        val sameSigner = lockUid != null &&
            packageManager.checkSignatures(Process.myUid(), lockUid) == PackageManager.SIGNATURE_MATCH

        // Only test or production is returned; debug is never produced here.
        return when (sameSigner) {
            true -> Environment.test
            else -> Environment.production
        }
    }
}
