/*
 * Routes the result of a purchase attempt: a non-null subscription closes the host bone as a
 * success, and otherwise skipBasePaywall chooses between the Wink paywall, going back, or the base
 * paywall through _paywallTypeState.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation

import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.domain.models.WinkPaywallScreenInfo
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.states.ProxyPaywallTypeState
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3

/**
 * Обрабатывает результат покупки подписки — закрытие бона, возврат назад либо переход на paywall.
 */
internal suspend fun ProxyPaywallViewModel.handleBuyResult(
    subscription: PaymentSubscriptionV3?,
    winkPaywall: WinkPaywallScreenInfo?
) {
    when {
        subscription != null -> hostBone.closeAfterSuccess()
        // The Wink paywall is chosen only when skipping the base paywall; without skipBasePaywall,
        // winkPaywall is ignored and the base paywall is emitted.
        skipBasePaywall && winkPaywall != null -> _paywallTypeState.emit(ProxyPaywallTypeState.ShowWinkPaywall)
        skipBasePaywall -> hostBone.goBack()
        else -> _paywallTypeState.emit(ProxyPaywallTypeState.ShowBasePaywall)
    }
}
