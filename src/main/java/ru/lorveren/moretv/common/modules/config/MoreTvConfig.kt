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

        fun getInstance(appSettingsService: AppSettingsService): MoreTvConfig {
            // Later calls return the first instance and ignore their argument.
            return instance ?: MoreTvConfig(appSettingsService).also { instance = it }
        }
    }

    enum class Environment {
        production, test, debug
    }

    private val serverKey = "serverName"
    private val favoritesIntervalKey = "favoritesIntervalKey"
    private val adKey = "adType"
    private val packageManager: PackageManager by instance()

    /**
     * In production the stored value is ignored. Saved overrides only apply when a test
     * environment is detected.
     */
    fun getCurrentAdType(): AdType = when {
        getCurrentEnvironment() == Environment.production -> AdType.Default
        else -> appSettingsService.string(adKey)?.let { AdType.valueOf(it) } ?: AdType.Default
    }

    /**
     * Stores the enum name. A stored name that no constant has makes valueOf throw in the getter.
     */
    fun setCurrentAdType(value: AdType) = appSettingsService.set(value.name, adKey)

    fun getCurrentServer(): ServerType = when {
        getCurrentEnvironment() == Environment.production -> ServerType.Prod
        else -> appSettingsService.string(serverKey)?.let { ServerType.valueOf(it) } ?: ServerType.Prod
    }

    fun setCurrentServer(value: ServerType) = appSettingsService.set(value.name, serverKey)

    fun getCurrentFavoritesInterval(): FavoritesInterval = when {
        getCurrentEnvironment() == Environment.production -> FavoritesInterval.Default
        else -> appSettingsService.string(favoritesIntervalKey)?.let {
            FavoritesInterval.valueOf(
                it
            )
        } ?: FavoritesInterval.Default
    }

    fun setCurrentFavoritesInterval(value: FavoritesInterval) =
        appSettingsService.set(value.name, favoritesIntervalKey)

    var versionName: String = ""
    var versionCode: String = ""
    var isSupportChatActive: Boolean = false

    fun getApiBaseUrl(): String { return getCurrentServer().url }
    fun getBeholderBaseUrl(): String { return getCurrentServer().beholderUrl }
    fun getHorusBaseUrl(): String { return getCurrentServer().horusUrl }
    fun getSirenBaseUrl(): String { return getCurrentServer().sirenUrl }
    fun getApiAccessToken(): String { return appSettingsService.getApiAccessToken() }

    // An installed testers' lock package, signed with the app's own key, switches the app into the test environment
    fun getCurrentEnvironment(): Environment {
        // This scans installed packages on every call, and every getter above calls it.
        val packages = packageManager.getInstalledPackages(0)
        val packagePair = packages.firstOrNull { it.packageName == "ru.lorveren.testerslock" }
        val lockUid = packagePair?.applicationInfo?.uid
        val sameSigner = lockUid != null &&
            packageManager.checkSignatures(Process.myUid(), lockUid) == PackageManager.SIGNATURE_MATCH

        // Only test or production is ever returned here, never debug.
        return when (sameSigner) {
            true -> Environment.test
            else -> Environment.production
        }
    }
}
