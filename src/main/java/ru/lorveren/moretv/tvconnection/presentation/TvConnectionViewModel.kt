/*
 * Drives the TV-connection screen: it sends a pin code through the use case and reports loading,
 * success and error outcomes to the view as shared flows, posting analytics on page view and
 * success. On creation it registers itself as the host bone's state callback and, for an anonymous
 * user, opens the login screen. The userLoginStart flag links login navigation to
 * boneStateChanged, so the screen closes itself when it becomes active again while a started login
 * was never finished through a callback.
 */
package ru.lorveren.moretv.tvconnection.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.services.networkservice.api.MoreTvNetworkException
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiError
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiErrors
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen
import ru.lorveren.moretv.tvconnection.analytics.PlugTvPageViewEvent
import ru.lorveren.moretv.tvconnection.analytics.PlugTvSuccessEvent
import ru.lorveren.moretv.tvconnection.data.models.PinCode
import ru.lorveren.moretv.tvconnection.domain.TvConnectionUseCase
import ru.lorveren.moretv.user_api.UserService

class TvConnectionViewModel(
    private val hostBone: TvConnectionBone,
    private val useCase: TvConnectionUseCase,
    private val router: BoneRouter,
    private val analyticService: AnalyticService,
    userService: UserService
) : ViewModel(), OnBoneStateChanged {
    /**
     * These flows have no replay, so a value emitted while nothing collects is lost and a late
     * collector sees nothing.
     */
    private val _showLoadingState = MutableSharedFlow<Boolean>()
    /**
     * A non-null value is the error code to show; null hides the error dialog.
     */
    private val _showErrorDialogState = MutableSharedFlow<Int?>()
    private val _showSuccessDialogState = MutableSharedFlow<Boolean>()

    val showLoadingState: SharedFlow<Boolean> = _showLoadingState.asSharedFlow()
    val showErrorDialogState: SharedFlow<Int?> = _showErrorDialogState.asSharedFlow()
    val showSuccessDialogState: SharedFlow<Boolean> = _showSuccessDialogState.asSharedFlow()

    /**
     * True from opening the login screen until either login callback clears it; only
     * boneStateChanged reads it.
     */
    private var userLoginStart = false

    init {
        hostBone.boneStateCallback = this
        analyticService.post(PlugTvPageViewEvent())
        if (userService.isUserAnonymous()) navigateToLoginScreen()
    }

    override fun boneStateChanged(isActive: Boolean) {
        // The flag is cleared only by the login callbacks, so being active while it is still set
        // means the user came back from login without either callback running, and the screen
        // closes.
        if (isActive && userLoginStart) viewModelScope.launch(Dispatchers.Main) { hostBone.goBack() }
    }

    fun clickActionBack() {
        viewModelScope.launch(Dispatchers.Main) { hostBone.goBack() }
    }

    fun clickActionSuccess() {
        viewModelScope.launch(Dispatchers.Main) {
            // The success dialog is hidden before leaving the screen.
            _showSuccessDialogState.emit(false)
            hostBone.goBack()
        }
    }

    fun clickActionError() {
        viewModelScope.launch(Dispatchers.Main) { _showErrorDialogState.emit(null) }
    }

    fun sendPinCode(pinCode: String) {
        // Each run emits loading true, then loading false, followed by either success true or an
        // error code.
        viewModelScope.launch(Dispatchers.IO) {
            _showLoadingState.emit(true)
            runCatching { useCase(PinCode(pinCode)) }
                .onSuccess {
                    _showLoadingState.emit(false)
                    _showSuccessDialogState.emit(true)
                    analyticService.post(PlugTvSuccessEvent())
                }
                .onFailure { throwable ->
                    _showLoadingState.emit(false)
                    // Missing network is reported as code 0, unknown failures as -1
                    val code = when (throwable) {
                        is ApiError -> throwable.httpCode ?: -1
                        is ApiErrors -> throwable.httpCode ?: -1
                        is MoreTvNetworkException -> throwable.httpCode ?: -1
                        // Unlike the type checks above, this branch compares by equality, and it
                        // is checked only after them. For example, an ApiError with httpCode 404
                        // gives 404, and one with a null httpCode gives -1.
                        ApiFixedError.NetworkNotAvailable -> 0
                        else -> -1
                    }
                    _showErrorDialogState.emit(code)
                }
        }
    }

    // Pops the nearest Finger in the bone hierarchy back to this screen
    internal fun navigateToRootScreen() {
        // The search starts with hostBone itself, then its parents in order; if none is a Finger,
        // nothing is popped.
        viewModelScope.launch(Dispatchers.Main) {
            (arrayOf<Bone>(hostBone) + hostBone.parents)
                .firstOrNull { it is Finger }
                ?.let { root -> root as Finger }
                ?.popTo(hostBone)
        }
    }

    private fun navigateToLoginScreen() {
        viewModelScope.launch(Dispatchers.Main) {
            // The flag is set before navigating, so boneStateChanged already sees it when this
            // screen goes inactive and later returns.
            userLoginStart = true
            router.navigateTo(
                hostBone, Screen.LoginScreen(
                    {
                        userLoginStart = false
                        navigateToRootScreen()
                    },
                    {
                        userLoginStart = false
                        navigateToRootScreen()
                    }
                )
            )
        }
    }
}
