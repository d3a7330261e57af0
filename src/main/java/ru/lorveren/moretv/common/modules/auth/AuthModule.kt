/*
 * Handles API authentication: binds AuthService and UserService, and installs ApiClient middleware
 * that attaches the bearer token, saves tokens from LoginToken results and turns 401 responses
 * into ApiFixedError.AuthRequired. When a non-login request fails with AuthRequired, reLogin
 * starts one background job. That job tries the saved token pair and, if the pair is absent or
 * rejected, logs out and signs in by device id. Ordinary requests wait on barrier, the latest
 * re-login job, before being sent. bootstrap must run before setup, since setup needs the
 * AuthService that bootstrap's import binds.
 */
package ru.lorveren.moretv.common.modules.auth

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton
import pro.horovodovodo4ka.astaroth.Log
import pro.horovodovodo4ka.astaroth.LogType
import pro.horovodovodo4ka.astaroth.d
import pro.horovodovodo4ka.kodable.core.utils.dekode
import ru.lorveren.moretv.common.eventbus.EventBus
import ru.lorveren.moretv.common.eventbus.RefreshTokensEvent
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.profile.models.LoginToken
import ru.lorveren.moretv.common.modules.profile.network.AuthRequest
import ru.lorveren.moretv.common.modules.profile.network.isAuth
import ru.lorveren.moretv.common.services.authService.AuthCredential
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.authService.AuthServiceImpl
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService
import ru.lorveren.moretv.common.services.networkservice.api.ApiClient
import ru.lorveren.moretv.common.services.networkservice.api.MoreTvNetworkException
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiErrorKodable
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiErrors
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.common.services.networkservice.api.moreErrorPath
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.services.userservice.UserServiceImpl
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.user_api.UserService

/**
 * Imported into the global container by bootstrap; allowSilentOverride lets these bindings replace
 * earlier ones of the same type.
 */
val dataIoC = Kodein.Module(name = "Auth", allowSilentOverride = true) {
    bind<AuthService>() with singleton {
        AuthServiceImpl.getInstance(
                appSettings = instance<AppSettingsService>()
        )
    }

    bind<UserService>() with singleton {
        UserServiceImpl.getInstance(
                authService = instance<AuthService>(),
                networkReachabilityService = instance<NetworkReachabilityService>(),
                preferencesStorageRepository = instance<PreferencesStorageRepository>()
        )
    }
}

/**
 * Any 4xx or 5xx response becomes ApiErrors, and every other status gives null. The body is
 * decoded as UTF-8 into an ApiErrorKodable list; if decoding throws, details is empty. Example: a
 * 503 with an HTML body gives code "503", httpCode 503 and no details.
 */
fun Response.getApiError(): ApiErrors? {
    statusCode.takeIf { it in 400..599 }?.let {
        return ApiErrors(
            title = responseMessage,
            code = statusCode.toString(),
            details = runCatching {
                dekode(ApiErrorKodable.list, String(data, Charsets.UTF_8), moreErrorPath)
            }.getOrNull().orEmpty(),
            httpCode = statusCode
        )
    }
    return null
}

@get:JvmName("apiErrorOf")
val Response.apiError: ApiErrors? get() = getApiError()

/**
 * Renamed on the JVM because the extension above compiles to the same static getApiError(Response)
 * signature.
 */
@JvmName("apiErrorFor")
fun getApiError(response: Response): ApiErrors? = response.getApiError()

object AuthModule : ru.lorveren.moretv.common.modules.Module, KodeinGlobalAware, CoroutineScope by EntityScope(Dispatchers.IO) {

    object AuthLog : LogType

    // These delegates resolve from the global container on first access; authService can resolve
    // only after bootstrap imports dataIoC.
    private val client: ApiClient by instance()
    internal val appSettings: AppSettingsService by instance()
    internal val authService: AuthService by instance()
    private val eventBus: EventBus by instance()
    private val preferencesRepository: PreferencesStorageRepository by instance()

    // One-shot flag: set by each RefreshTokensEvent, cleared by the first 404 on a
    // check_401_exception URL.
    internal var checkAuthToken: Boolean = false
    // If reading the preference fails, the last value, initially false, is still sent with the
    // refresh.
    private var isPersonalDataAgreementEnabled = false

    // Starts as an empty job so barrier always has something to join; Volatile lets request
    // threads see the job reLogin swaps in.
    @Volatile private var authRequest = launch {}
    internal val authInProgress = AtomicBoolean(false)

    override fun bootstrap() {
        Kodein.global.addImport(dataIoC, true)
    }

    // Returns false only for AuthRequired; any other error is rethrown.
    internal suspend fun loginViaDeviceId(): Boolean {
        return try {
            Log.d(AuthLog, "DeviceId")
            authService.auth(AuthCredential.DeviceId(appSettings.deviceId), appSettings.deviceId)
            Log.d(AuthLog, "DeviceId +")
            true
        } catch (error: Throwable) {
            Log.d(AuthLog, "DeviceId -")
            if (error !is ApiFixedError.AuthRequired) throw error
            false
        }
    }

    internal suspend fun loginViaRefreshing(): Boolean {
        Log.d(AuthLog, "Refresh")
        val refreshToken = appSettings.apiRefreshToken
        val accessToken = appSettings.apiAccessToken
        // A half-present pair is unusable, so both are cleared: refresh set but access null still
        // drops the refresh token.
        return if (refreshToken == null || accessToken == null) {
            Log.d(AuthLog, "Refresh -")
            appSettings.apiRefreshToken = null
            appSettings.apiAccessToken = null
            false
        } else {
            try {
                isPersonalDataAgreementEnabled = preferencesRepository.isPersonalDataAgreementEnabled()
            } catch (e: Exception) {
                Log.d(AuthLog, "personal data agreement exception: ${e.localizedMessage}")
            }
            try {
                authService.auth(
                    AuthCredential.RefreshCredential(accessToken, refreshToken),
                    appSettings.deviceId,
                    isPersonalDataAgreementEnabled,
                )
                Log.d(AuthLog, "Refresh +")
                return true
            } catch (error: Throwable) {
                Log.d(AuthLog, "Refresh -")
                // Only a rejection clears the tokens; network and other errors keep them and
                // propagate.
                if (error !is ApiFixedError.AuthRequired) throw error
                appSettings.apiRefreshToken = null
                appSettings.apiAccessToken = null
                false
            }
        }
    }

    internal suspend fun barrier() {
        authRequest.join()
    }

    /**
     * The first caller sets the flag and starts the job; callers arriving while it runs return once
     * the job is in authRequest and can wait on barrier instead.
     */
    internal suspend fun reLogin() = synchronized(authInProgress) {
        if (authInProgress.getAndSet(true)) return
        Log.d(AuthLog, "Start login")
        val job = launch {
            try {
                val isTokenUpdated = loginViaRefreshing()
                Log.d(AuthLog, "Start login, isTokenUpdated: $isTokenUpdated")
                // Fallback to a fresh session: local logout, then device-id sign-in.
                if (!isTokenUpdated) {
                    authService.logout(Interactive.nonintercative)
                    loginViaDeviceId()
                }
            } catch (t: Throwable) {
                Log.d(AuthLog, "Catch error login Throwable $t")
            }
        }
        // Fires on any ending, cancellation included, so the flag cannot stay set; it runs at once
        // if the job already finished.
        job.invokeOnCompletion {
            authInProgress.set(false)
            Log.d(AuthLog, "Finish login")
        }
        authRequest = job
    }

    override fun setup() {

        client.addMiddleware {

            // The bearer header goes only on non-auth requests, and only when an access token is
            // stored.
            headers { decoder ->
                if (!decoder.isAuth() && appSettings.apiAccessToken != null) {
                    mapOf("Authorization" to "Bearer ${appSettings.apiAccessToken!!}")
                } else null

            }

            // Auth requests skip the barrier, so a login issued from the re-login job does not
            // wait on that same job.
            requestBarrier { decoder ->
                if (decoder !is AuthRequest<*>) {
                    barrier()
                }
            }

            validateResponse {
                // После RefreshTokensEvent ответ 404 на адрес с check_401_exception считается ответом 401
                if (checkAuthToken && it.statusCode == 404 && it.url.toString().contains("check_401_exception", true)) {
                    Log.d(AuthLog, "Test Http code 401. User not authorized!")
                    checkAuthToken = false
                    throw FuelError.wrap(ApiFixedError.AuthRequired(getApiError(it)), it)
                }
                if (it.statusCode == 401) {
                    Log.d(AuthLog, "User not authorized! http code 401")
                    throw FuelError.wrap(ApiFixedError.AuthRequired(getApiError(it)), it)
                }
            }
            // A LoginToken from any request replaces both stored tokens.
            success {
                if (it.first is LoginToken) {
                    appSettings.run {
                        Log.d(AuthLog, "Finish setup!")
                        (it.first as LoginToken).let { token ->
                            apiAccessToken = token.accessToken
                            apiRefreshToken = token.refreshToken
                        }
                    }
                }
            }

            recover { decoder, error ->
                if ((((error as? MoreTvNetworkException)?.error) ?: error) !is ApiFixedError.AuthRequired) return@recover null

                // Login requests with these credentials get the unwrapped error rethrown, so a
                // failed login reaches its caller as AuthRequired instead of triggering another
                // re-login.
                if (decoder.isAuth()) {
                    (decoder as AuthRequest<*>).let { authRequest ->
                        when (authRequest.credential) {
                            is AuthCredential.RefreshCredential, is AuthCredential.DeviceId, is AuthCredential.UserCredential -> throw ((error as? MoreTvNetworkException)?.error ?: error)
                            else -> Unit
                        }
                    }
                }

                // Starts a re-login, or does nothing if one is running, without waiting for it to
                // finish.
                reLogin()
            }

            // Collected in AuthModule's own scope; each event arms the one-shot 404 check above.
            eventBus.events
                .filterIsInstance<RefreshTokensEvent>()
                .onEach {
                    Log.d(AuthLog, "Event Update Refresh Token!")
                    checkAuthToken = true
                }
                .launchIn(this@AuthModule)
        }
    }

    // Creates both service singletons once the UI is up rather than on first use.
    override fun onUiReady() {
        Kodein.global.direct.instance<AuthService>()
        Kodein.global.direct.instance<UserService>()
    }
}
