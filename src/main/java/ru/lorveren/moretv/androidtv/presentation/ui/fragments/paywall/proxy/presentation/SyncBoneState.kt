/*
 * Closes steps left pending once the bone is active: an AuthStart becomes AuthEnd if isLoggedIn,
 * or else resets to Undefine and then shows a paywall or navigates back; a BuyStart then becomes
 * BuyStepEnd.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.states.AuthStepState
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.states.BuyStepState
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.states.ProxyPaywallTypeState

/**
 * Синхронизирует состояния бона с моделью.
 */
internal suspend fun ProxyPaywallViewModel.syncBoneState(isActive: Boolean) {
    // An inactive call returns at once, so pending steps wait for the next active call.
    if (!isActive) return

    if (_authStepState.value is AuthStepState.AuthStart) {
        val winkScreenInfo = _winkScreenInfoState.value

        if (isLoggedIn) {
            _authStepState.emit(AuthStepState.AuthEnd)
        } else {
            _authStepState.emit(AuthStepState.Undefine)

            if (skipBasePaywall) {
                if (winkScreenInfo != null) {
                    _paywallTypeState.emit(ProxyPaywallTypeState.ShowWinkPaywall)
                } else {
                    // Going back runs on the main dispatcher, while the state emits run in the
                    // caller's context.
                    withContext(Dispatchers.Main) {
                        hostBone.goBack()
                    }
                }
            } else {
                // Without skipBasePaywall, the Wink paywall is still preferred whenever its screen
                // info is loaded.
                if (winkScreenInfo != null) {
                    _paywallTypeState.emit(ProxyPaywallTypeState.ShowWinkPaywall)
                } else {
                    _paywallTypeState.emit(ProxyPaywallTypeState.ShowBasePaywall)
                }
            }
        }
    }
    if (_buyStepState.value is BuyStepState.BuyStart) {
        _buyStepState.emit(BuyStepState.BuyStepEnd)
    }
}
