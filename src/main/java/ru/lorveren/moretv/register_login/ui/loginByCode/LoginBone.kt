/*
 * Drives a login-by-code screen: it fetches a pin code for this device, shows it, and keeps
 * re-sending an auth request with that code until the user is logged in, the code expires or
 * polling stops. getAuthCode clears the code, restarts a ten-minute expiry timer and stores the
 * fetched code. Setting isPinCodeChecking to true restarts the polling loop, and the user,
 * minimize and timer paths decide when that happens. A successful authorization goes back and
 * calls onAuthSuccess, while a failed one blanks the code. Losing primacy cancels the coroutine
 * scope, and regaining it rebuilds the scope.
 */
package ru.lorveren.moretv.register_login.ui.loginByCode

import com.github.debop.kodatimes.duration
import com.github.debop.kodatimes.minutes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.Primacy
import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.LogoutEvent
import ru.lorveren.moretv.common.extensions.launchCatching
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.services.authService.AuthCredential
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.types.UsersAlarmsFirstLvlBone
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.register_login.analytics.AuthWithCodeSuccessfulEvent
import ru.lorveren.moretv.user_api.User
import ru.lorveren.moretv.user_api.UserService

class LoginBone(
    var closeCallback: (() -> Unit)? = null,
    val onAuthSuccess: (() -> Unit)? = null
) : Phalanx(), KodeinGlobalAware,
    UserService.Listener,
    CoroutineScope, AuthService.Listener,
    UsersAlarmsFirstLvlBone {
    override val seed = { LoginFragment() }

    private val user: User?
        get() = userService.currentUser
    val userService: UserService by instance()

    /**
     * Anonymous users count as not logged in, so polling continues for them.
     */
    private fun isNotLogged() = user == null || user?.isAnonymous == true

    private val appSettings: AppSettingsService by instance()

    private val authService: AuthService by instance()
    private val purchaseService: PurchaseService by instance()
    val analyticService: AnalyticService by instance()

    /**
     * start replaces this context after a cancel. SupervisorJob keeps one failed child from
     * cancelling the others.
     */
    override var coroutineContext = Dispatchers.Default + SupervisorJob()
        private set

    /**
     * Ten minutes in milliseconds, 600000. It is declared before pinCodeTimerJob because that
     * initializer already reads it.
     */
    private val pollingDelay = 10.minutes().duration.millis

    var code: String = ""
        set(value) {
            field = value
            notifyChange()
        }

    init {
        userService.multicast.addDelegate(this)
        authService.listeners.addDelegate(this)
    }

    /**
     * Starts at construction, so an expiry countdown runs before any code is requested.
     * startPinCodeTimer cancels and replaces it.
     */
    private var pinCodeTimerJob: Job = GlobalScope.launch {
        delay(pollingDelay)
        isPinCodeOutdated = true
        withContext(Dispatchers.Main) { code = "" }
    }
    var isPinCodeOutdated = true

    private fun start(): Unit {
        // пересоздаём контекст, если прежний был отменён
        if (coroutineContext.isActive) return
        // Only reached when the old context is no longer active, so the purchase refresh runs only
        // on a rebuilt scope.
        coroutineContext.cancel()
        coroutineContext = Dispatchers.Default + SupervisorJob()
        launchCatching { purchaseService.refresh() }
    }

    private var isPinCodeChecking = false
        set(value) {
            field = value
            // Only true restarts the loop. Setting false leaves the running loop to exit at its
            // next check.
            if (value) {
                pinCodeCheckJob?.cancel()
                pinCodeCheckJob = launch { repeatPinCodeRequest() }
            }
        }
    private var pinCodeCheckJob: Job? = null

    private var pinCodeRequestJob: Job? = null

    fun getAuthCodeAsync() {
        launch { getAuthCode() }
    }

    private suspend fun repeatPinCodeRequest() {
        while (true) {
            // Exits once the user is logged in, when checking is switched off, or when the code
            // has expired.
            if (!isNotLogged() || !isPinCodeChecking || isPinCodeOutdated) return
            // While there is no code yet, the loop yields and retries until getAuthCode stores
            // one.
            if (code.isEmpty()) {
                yield()
                continue
            }
            // Reuses an auth request that is still in flight instead of starting a second one. Its
            // outcome arrives through onAuthorize.
            val job =
                pinCodeRequestJob?.takeIf { !it.isCompleted }
                    ?: launchCatching {
                        authService.auth(AuthCredential.PinCodeCredential(code, appSettings.deviceId), appSettings.deviceId)
                    }.also {
                        pinCodeRequestJob = it
                    }
            job.join()
            // Waits five seconds between attempts.
            delay(5000)
        }
    }

    private suspend fun getAuthCode() {
        // Cleared before the timer starts so that the polling loop can run for the new code.
        this.isPinCodeOutdated = false
        withContext(Dispatchers.Main) { code = "" }

        startPinCodeTimer()

        // A failed request or a missing pinCode gives null, and the method then posts a
        // LogoutEvent instead of storing a code.
        val result = PinCodeRequest(appSettings.deviceId).process().getOrNull()?.pinCode
        if (result != null) {
            withContext(Dispatchers.Main) { code = result }
        } else {
            analyticService.post(LogoutEvent(Interactive.nonintercative))
        }
    }

    override fun userWasChanged() {
        if (!isNotLogged()) {
            // Once the user is logged in, the expiry timer is no longer needed.
            pinCodeTimerJob.cancel()
        }
        isPinCodeChecking = isNotLogged() && !isApplicationMinimized
    }

    fun onCancelOrBack() {
        goBack()
        closeCallback?.invoke()
    }

    override fun onStateChange(state: BoneStateValue) {
        // Primacy false cancels every coroutine of this scope; true calls start to rebuild it.
        super.onStateChange(state)
        (state as? Primacy)?.let { if (!it.value) this.cancel() else start() }
    }

    var isApplicationMinimized: Boolean = false
        set(value) {
            field = value
            // Returning to the app with an expired code blanks that code.
            if (!field && isPinCodeOutdated) {
                code = ""
            }
            isPinCodeChecking = !value
        }

    private fun startPinCodeTimer() {
        pinCodeTimerJob.cancel()
        pinCodeTimerJob = GlobalScope.launch {
            delay(pollingDelay)
            isPinCodeOutdated = true
            withContext(Dispatchers.Main) { code = "" }
        }
        // Polling starts right away unless the app is minimized.
        isPinCodeChecking = !isApplicationMinimized
    }

    override fun onOrphaned() {
        super.onOrphaned()
        closeCallback?.invoke()
    }

    override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) {
        if (isLogged) {
            // The analytics post, the navigation and the callback run on Dispatchers.Main.
            launch(Dispatchers.Main) {
                analyticService.post(AuthWithCodeSuccessfulEvent())
                goBack()
                onAuthSuccess?.invoke()
            }
        } else launch(Dispatchers.Main) { code = "" }
    }

}
