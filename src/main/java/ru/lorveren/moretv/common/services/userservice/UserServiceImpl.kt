/*
 * Keeps the current user in step with sign-in and network events: it reads the user through
 * UserRequest and publishes it to listeners, a StateFlow and AppsFlyer. Auth callbacks, network
 * recovery and refreshUser all go through startProcess, where a new fetch or logout cancels the
 * one in flight. Fetches are limited to one a minute by userUpdatedTimestamp, which auth events
 * and reconnects reset and a failed read clears. A second flow derives the email-verification
 * badge from the user and a stored next-reminder time, which updateNextEmailNotification places
 * fourteen days ahead.
 */
package ru.lorveren.moretv.common.services.userservice

import android.util.Log

import com.appsflyer.AppsFlyerLib
import com.github.debop.kodatimes.startOfDay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.joda.time.Minutes
import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.common.extensions.launchCatching
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.profile.network.UserRequest
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachability
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core_base.MulticastDelegate
import ru.lorveren.moretv.user_api.User
import ru.lorveren.moretv.user_api.UserService

/**
 * The constructor is private, so instances come from getInstance.
 */
class UserServiceImpl private constructor(
    authService: AuthService,
    private val networkReachabilityService: NetworkReachabilityService,
    internal val preferencesStorageRepository: PreferencesStorageRepository,
) : UserService, AuthService.Listener, NetworkReachabilityService.Listener, KodeinGlobalAware,
    CoroutineScope by EntityScope() {

    companion object {
        private const val EMAIL_REPEAT_AFTER_DAYS = 14
        private var instance: UserService? = null

        fun getInstance(
            authService: AuthService,
            networkReachabilityService: NetworkReachabilityService,
            preferencesStorageRepository: PreferencesStorageRepository,
        ): UserService {
            // Later calls return the first instance and ignore their arguments.
            return instance ?: UserServiceImpl(authService, networkReachabilityService, preferencesStorageRepository).also {
                instance = it
            }
        }
    }

    private var activeProcessJob: Job? = null

    override var currentUser: User? = null
        /**
         * Every assignment emits to userState, sets the AppsFlyer customer id and notifies
         * listeners, so a null user is announced too.
         */
        internal set(value) {
            Log.d("#user", "currentUser: $value")
            field = value
            _userState.tryEmit(value)
            // A non-anonymous user with a confirmed email drops any stored reminder time.
            if (value != null && !value.isAnonymous && value.isEmailConfirmed) {
                launch(Dispatchers.IO) {
                    preferencesStorageRepository.releaseValue(PreferenceScheme.FIELD_NEXT_EMAIL_VERIFIED_NOTIFICATION)
                }
            }
            // A null user is reported to AppsFlyer as "anonymous", and a user with id 42 as "42".
            val userId = value?.id?.toString() ?: "anonymous"
            AppsFlyerLib.getInstance().setCustomerUserId(userId)
            multicast { userWasChanged() }
        }

    /**
     * Written and read from network callbacks and kept volatile so each call sees the last stored
     * status.
     */
    @Volatile
    private var previousNetworkStatus: NetworkReachability.Status? = null

    @Volatile
    internal var userUpdatedTimestamp: LocalDateTime? = null

    override val multicast = MulticastDelegate<UserService.Listener>()
    override fun isUserAnonymous(): Boolean =
        currentUser?.isAnonymous ?: true

    private val _userState = MutableStateFlow<User?>(null)
    override val userState: StateFlow<User?> = _userState.asStateFlow()

    private val _showEmailNotificationState = MutableStateFlow(false)

    private val _emailNotificationBadgeState = MutableStateFlow(false)
    override val emailNotificationBadgeState: StateFlow<Boolean> = _emailNotificationBadgeState.asStateFlow()

    /**
     * Keyed by user id, so each account keeps its own flag; with no user the key is null.
     */
    private val resendEmailVerification = HashMap<Int?, Boolean>()

    init {
        Log.d("#user", "init!")
        authService.listeners.addDelegate(this)
        networkReachabilityService.multicast.addDelegate(this)
        // Seeds previousNetworkStatus from the current status. Because the previous value is still
        // null here, this call never starts a fetch.
        networkStatusChanged(networkReachabilityService.status)

        // The badge shows only for a signed-in, non-anonymous user whose email is unconfirmed and
        // whose reminder is due.
        combine(
            _userState,
            _showEmailNotificationState
        ) { user, showEmailNotification ->
            user != null && !user.isAnonymous && !user.isEmailConfirmed && showEmailNotification
        }
            .distinctUntilChanged()
            .onEach(_emailNotificationBadgeState::emit)
            .launchIn(this)

        // Example: a stored time an hour from now maps to false and hides the badge; a null value
        // or a past time maps to true.
        preferencesStorageRepository
            .observeShowEmailNotificationBadge()
            .map {
                // The notification is due when no next time is stored or that time has passed
                it == null || it <= System.currentTimeMillis()
            }
            .onEach(_showEmailNotificationState::emit)
            .launchIn(this)

        // The first fetch runs at construction, with no timestamp set yet, so the throttle lets it
        // through.
        startProcess {
            fetchUser()
        }
    }

    override fun networkStatusChanged(status: NetworkReachability.Status) {
        Log.d("#user", "networkStatusChanged: $status")
        val last = previousNetworkStatus
        previousNetworkStatus = status
        // Fetches only on a move from a known non-Reachable status to Reachable. Unreachable then
        // Reachable fetches; null then Reachable and Reachable then Reachable do not.
        val needFetchUser = status is NetworkReachability.Status.Reachable && last != null && last !is NetworkReachability.Status.Reachable && last != status
        if (needFetchUser) {
            // Clears the throttle so the fetch after reconnecting is not skipped.
            userUpdatedTimestamp = null
            startProcess {
                fetchUser()
            }
        }
    }

    override fun onAuthorize(isLogged: Boolean, isNewUser: Boolean, isBaseAuth: Boolean, interactive: Interactive) {
        Log.d("#user", "onAuthorize, isLogged: $isLogged, interactive: $interactive")
        // Auth changes reset the throttle so the new session's user is read at once.
        userUpdatedTimestamp = null
        if (isLogged) {
            startProcess {
                fetchUser()
            }
        } else if (currentUser !== null) {
            startProcess {
                logout(interactive)
            }
        }
    }

    override fun refreshUser() {
        // Fetches only while reachable, and not within a minute of the last fetch, which a new process would cancel while in
        // flight and then skip. The stale-reminder cleanup below runs either way.
        if (networkReachabilityService.status is NetworkReachability.Status.Reachable && canUpdateUser(userUpdatedTimestamp)) {
            Log.d("#user", "refreshUser: fetchUser!")
            startProcess {
                fetchUser()
            }
        }
        // Runs on IO whether or not a fetch started.
        launch(Dispatchers.IO) {
            if (!preferencesStorageRepository.isNextEmailNotificationValid()) {
                preferencesStorageRepository.releaseValue(PreferenceScheme.FIELD_NEXT_EMAIL_VERIFIED_NOTIFICATION)
            }
        }
    }

    override fun updateNextEmailNotification() {
        launch(Dispatchers.IO) {
            val user = currentUser ?: return@launch
            if (user.isAnonymous || user.isEmailConfirmed) return@launch
            // A valid stored time is kept, so repeated calls don't push the reminder further away.
            if (!preferencesStorageRepository.isNextEmailNotificationValid()) {
                // Example: called at 15:30 on the 1st gives local midnight at the start of the
                // 15th, in milliseconds.
                val nextEmailNotificationTime = DateTime.now()
                    .plusDays(EMAIL_REPEAT_AFTER_DAYS)
                    .startOfDay()
                    .millis
                preferencesStorageRepository.savePrimitive(
                    key = PreferenceScheme.FIELD_NEXT_EMAIL_VERIFIED_NOTIFICATION,
                    value = nextEmailNotificationTime
                )
            }
        }
    }

    override fun updateResendEmailState(send: Boolean) {
        resendEmailVerification[currentUser?.id] = send
    }

    /**
     * Returns false when nothing was recorded for the current user's id.
     */
    override val resendEmailState: Boolean
        get() = resendEmailVerification[currentUser?.id] ?: false

    // Only one user process runs at a time; a new one cancels the previous
    private fun startProcess(block: suspend () -> Unit) {
        activeProcessJob?.cancel()
        // The job is kept so the next startProcess can cancel it.
        activeProcessJob = launchCatching {
            block()
        }
    }

    /**
     * Clears the user on Main, drops the stored reminder on IO, then reads the user again. The
     * read is not blocked because onAuthorize has just reset the timestamp.
     */
    private suspend fun logout(interactive: Interactive?) {
        withContext(Dispatchers.Main) {
            currentUser = null
        }
        withContext(Dispatchers.IO) {
            preferencesStorageRepository.releaseValue(PreferenceScheme.FIELD_NEXT_EMAIL_VERIFIED_NOTIFICATION)
        }
        fetchUser()
    }

    // Allows updating the user at most once per minute
    private fun canUpdateUser(previousTimestamp: LocalDateTime?): Boolean {
        if (previousTimestamp == null) return true
        val currentTimestamp = LocalDateTime.now()
        // Example: 59 seconds after the last fetch gives 0 minutes and false; 61 seconds gives 1
        // and true.
        return Minutes.minutesBetween(previousTimestamp, currentTimestamp).minutes >= 1
    }

    private suspend fun fetchUser() {
        withContext(Dispatchers.IO) {
            // A fetch within a minute of the last one returns without touching currentUser.
            if (!canUpdateUser(previousTimestamp = userUpdatedTimestamp)) return@withContext
            withContext(Dispatchers.Main) {
                // The timestamp is set before the request, so a refresh made during the request is
                // throttled.
                userUpdatedTimestamp = LocalDateTime.now()
            }
            val user = UserRequest()
                .read()
                .getOrNull()
            // A failed read clears the timestamp, so the next refresh can retry at once.
            if (user == null) {
                withContext(Dispatchers.Main) {
                    userUpdatedTimestamp = null
                }
            }
            withContext(Dispatchers.Main) {
                // A failed read still assigns null here, which clears the current user and
                // notifies listeners.
                currentUser = user
            }
        }
    }

}
