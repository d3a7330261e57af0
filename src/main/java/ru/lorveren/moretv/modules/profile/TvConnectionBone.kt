/*
 * Binds a TV to the signed-in account by PIN and reports the progress of that request to the
 * screen as view states. initialize either shows this bone straight away or sends the user to
 * login first, and onAuthorize shows this bone once login succeeds. tryToConnect runs the bind
 * request on the bone's own coroutine scope and emits Loading, then Success or Error with a
 * numeric code, through actionState. onOrphaned cancels that scope, so coroutines still running
 * stop when the bone leaves the tree.
 */
package ru.lorveren.moretv.modules.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.PageViewEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.PlugTvSuccessEvent
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.profile.models.PinCode
import ru.lorveren.moretv.common.modules.profile.network.BindPinRequest
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.networkservice.api.MoreTvNetworkException
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiError
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.common.services.userservice.UserService
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.states.UnitViewState

class TvConnectionBone: Phalanx(), KodeinGlobalAware,
    AuthService.Listener, CoroutineScope by EntityScope(Dispatchers.IO) {
    override val seed = { TvConnectionFragment() }

    val userService: UserService by instance()
    val authService: AuthService by instance()
    val analyticService: AnalyticService by instance()

    /**
     * With no replay, values emitted while nothing collects are dropped, so the UI must collect
     * before tryToConnect is called to see Loading.
     */
    private val _actionState = MutableSharedFlow<UnitViewState>()
    val actionState: SharedFlow<UnitViewState> = _actionState.asSharedFlow()

    // Pops the nearest finger (this bone or one of its parents) back to its root
    fun goBackToProfile(){
        (arrayOf<Bone>(this) + parents).find { it is Finger }?.let {
            (it as Finger).popToRoot()
        }
    }

    fun initialize(){
        // A null user gives null here, which is not false, so it takes the login branch just as an
        // anonymous user does.
        if (userService.currentUser?.isAnonymous == false){
            show(this)
        }
        else {
            // Registering as a listener is what lets onAuthorize open this screen after LoginBone
            // finishes.
            authService.listeners.addDelegate(this)
            show(LoginBone())
        }
    }

    override fun onAuthorize(
        isLogged: Boolean,
        isNewUser: Boolean,
        isBaseAuth: Boolean,
        interactive: Interactive
    ) {
        // The scope's default is IO, so showing the bone is moved to Main; a failed or cancelled
        // login leaves the user where they are.
        if (isLogged) launch(Dispatchers.Main) { show(this@TvConnectionBone) }
    }

    fun tryToConnect(pin: String){
        launch(Dispatchers.IO) {
            try {
                _actionState.emit(UnitViewState.Loading)
                // getOrThrow turns a failed result into an exception, so any failure skips the
                // analytics event and Success and lands in the catch.
                BindPinRequest().process(PinCode(pin)).getOrThrow()
                analyticService.post(PlugTvSuccessEvent())
                _actionState.emit(UnitViewState.Success)
            } catch (e: Exception) {
                // Maps the failure to a code: for example, an ApiError with httpCode 410 gives
                // Error(410), a missing httpCode gives -1, no network gives 0, and any other
                // exception gives -1.
                val code = when(e){
                    is ApiError -> e.httpCode ?: -1
                    is MoreTvNetworkException -> e.httpCode ?: -1
                    ApiFixedError.NetworkNotAvailable -> 0 //NoInternet
                    else -> -1
                }
                _actionState.emit(UnitViewState.Error(code))
            }
        }
    }

    override fun onAdopted() {
        super.onAdopted()
        analyticService.post(PageViewEvent("plug_tv"))
    }

    override fun onOrphaned() {
        super.onOrphaned()
        // Cancels every coroutine launched here, including a pending tryToConnect, so nothing
        // emits after the bone is removed.
        cancel()
    }
}
