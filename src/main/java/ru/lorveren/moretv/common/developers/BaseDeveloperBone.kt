/*
 * Backs a developer screen that resets stored auth, onboarding and paywall state, writes debug
 * preference values, switches config enums and exposes device and Firebase identifiers.
 * Dependencies come from two containers: Kodein-resolved fields use instance(), Koin-resolved ones
 * use inject(). Most writes are fire-and-forget coroutines launched on the entity scope that backs
 * coroutineContext, and onOrphaned cancels that scope so unfinished jobs stop when the bone is
 * detached. Enum settings are exposed as their constant names so the screen can work with plain
 * strings.
 */
package ru.lorveren.moretv.common.developers

import com.google.firebase.installations.FirebaseInstallations

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.common.eventbus.EventBus
import ru.lorveren.moretv.common.eventbus.RefreshTokensEvent
import ru.lorveren.moretv.common.extensions.releaseLaunchCount
import ru.lorveren.moretv.common.extensions.setPaywallShown
import ru.lorveren.moretv.common.extensions.setShowOnBoarding
import ru.lorveren.moretv.common.modules.config.AdType
import ru.lorveren.moretv.common.modules.config.FavoritesInterval
import ru.lorveren.moretv.common.modules.config.MoreTvConfig
import ru.lorveren.moretv.common.modules.config.ServerType
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.requests.SettingRiddlerRequest
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesNotificationScheduler
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.user_api.UserService

abstract class BaseDeveloperBone: Phalanx(), KodeinGlobalAware, KoinComponent, CoroutineScope {
    /**
     * Read on every access rather than stored, so it refers to entityScope even though that field
     * is declared below.
     */
    override val coroutineContext: CoroutineContext
        get() = entityScope.coroutineContext

    /**
     * Every launch without an explicit dispatcher, such as logout and resetUsersAlarm, runs on IO
     * through this scope.
     */
    private val entityScope = EntityScope(Dispatchers.IO)

    private val eventBus: EventBus by instance()

    private val moreTvConfig: MoreTvConfig by instance()
    private val appSettingsService: AppSettingsService by instance()
    private val favoritesNotificationScheduler: FavoritesNotificationScheduler by instance()
    private val authService: AuthService by instance()
    private val boneRouter: BoneRouter by inject()
    val userService: UserService by inject()
    val preferencesStorageRepository: PreferencesStorageRepository by instance()

    /**
     * Only clears the stored tokens; no refresh event is sent, unlike updateTokens.
     */
    fun resetTokens() {
        appSettingsService.apiAccessToken = null
        appSettingsService.apiRefreshToken = null
    }

    // Requests a token refresh, then probes an authorized request and leaves the screen if it yields nothing.
    fun updateTokens() {
        launch(Dispatchers.IO) {
            val event = RefreshTokensEvent()
            eventBus.emitEvent(event)

            // getOrNull turns any failed read into null, and null is what triggers leaving the
            // screen below.
            val configResult = SettingRiddlerRequest("check_401_exception").read()

            val configValue = configResult.getOrNull()

            // Navigation runs on the Main dispatcher, and the job belongs to this scope, so it is
            // dropped if the bone is orphaned first.
            withContext(Dispatchers.Main) {
                if (configValue == null) {
                    goBack()
                }
            }
        }
    }

    fun resetFavoritesWorkers() {
        // runBlocking holds the calling thread until the scheduler finishes, so a call from the UI
        // thread freezes it for that time.
        runBlocking { favoritesNotificationScheduler.resetFavoritesWorkers() }
    }

    fun resetOnboarding() {
        // Clears onboarding both under the raw "onBoarding" key and through the extension helpers,
        // and also resets the paywall flag and launch count so first-run flows can appear again.
        appSettingsService.set(false, "onBoarding")
        appSettingsService.setShowOnBoarding(false)
        appSettingsService.setPaywallShown(false)
        appSettingsService.releaseLaunchCount()
    }

    fun resetPaywall() {
        appSettingsService.setPaywallShown(false)
    }

    fun resetNotificationView() {
        // The caller gets no completion signal, so a read made right after this call may still see
        // the old value.
        launch(Dispatchers.IO) {
            preferencesStorageRepository
                .savePrimitive(PreferenceScheme.FIELD_HIDE_NOTIFICATION_ON_MAIN_SCREEN, false)
        }
    }

    fun ignoreBuildCode(value: Boolean) {
        launch(Dispatchers.IO) {
            preferencesStorageRepository
                .savePrimitive(PreferenceScheme.FIELD_IGNORE_BUILD_CODE, value)
        }
    }

    fun setPurchasesCount(count: Int) {
        launch(Dispatchers.IO) {
            preferencesStorageRepository
                .savePrimitive(PreferenceScheme.FIELD_PURCHASES_COUNT_ON_PAYWALL, count)
        }
    }

    fun ignoreProductType(value: Boolean) {
        launch(Dispatchers.IO) {
            preferencesStorageRepository
                .savePrimitive(PreferenceScheme.FIELD_IGNORE_PRODUCT_TYPE, value)
        }
    }

    fun resetPaymentNotificationView() {
        launch(Dispatchers.IO) {
            // Resetting here stores true, unlike the other resets that store false.
            preferencesStorageRepository
                .savePrimitive(PreferenceScheme.FIELD_PAYMENT_IN_APP_NOTIFICATION_SHOW, true)
        }
    }

    /**
     * Suspends the caller until the IO read finishes; callers must already be inside a coroutine.
     */
    suspend fun getPurchasesCount(): Int {
        return withContext(Dispatchers.IO) {
            preferencesStorageRepository.getPurchasesCountOnPaywall()
        }
    }

    fun getDeviceId(): String = appSettingsService.deviceId

    var currentServer: String
        get() = moreTvConfig.currentServer.name
        set(value) {
            // valueOf throws IllegalArgumentException unless the string exactly matches a constant
            // name, as the getter returns.
            moreTvConfig.currentServer = ServerType.valueOf(value)
        }

    var currentAdType: String
        get() = moreTvConfig.currentAdType.name
        set(value) {
            // Same exact-name rule as currentServer: an unknown string throws instead of being
            // ignored.
            moreTvConfig.currentAdType = AdType.valueOf(value)
        }

    var currentFavoritesInterval: String
        get() = moreTvConfig.currentFavoritesInterval.name
        set(value) {
            moreTvConfig.currentFavoritesInterval = FavoritesInterval.valueOf(value)
        }

    override fun onOrphaned() {
        // Cancelling the scope first stops pending preference writes and logout before the base
        // class handles orphaning.
        this.cancel()
        super.onOrphaned()
    }

    fun logout() {
        launch { authService.logout(Interactive.user) }
    }

    fun resetUsersAlarm() {
        launch { preferencesStorageRepository.showUsersAlarm(true) }
    }

    fun copyFirebaseInstallToken(action: (String) -> Unit) {
        // getToken(true) forces a fresh token; action runs only on success, so on failure it is
        // never called and no error is reported.
        FirebaseInstallations.getInstance().getToken(true).addOnSuccessListener {
            action(it.token)
        }
    }
}
