/*
 * Builds offer screen info by combining the active subscription, the offer setting parsed with the
 * given Gson, and the current offer modifier. combine waits until each flow has emitted once, then
 * re-evaluates on every later emission from any of them. getOfferScreenInfoUseCase runs only when
 * all four conditions hold.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import com.google.gson.Gson

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.OfferScreenInfo

class PrepareOfferModifierUseCase(
    private val observeOfferSettingUseCase: ObserveOfferSettingUseCase,
    private val getOfferScreenInfoUseCase: GetOfferScreenInfoUseCase,
    private val purchaseService: PurchaseService,
    private val modifierInteractor: SubscriptionModifierInteractor
) {
    operator fun invoke(gson: Gson): Flow<OfferScreenInfo?> =
        combine(
            purchaseService.activeSubscriptionState,
            observeOfferSettingUseCase.invoke(gson),
            modifierInteractor.observeCurrentOfferModifier()
        ) { subscription, offerSetting, modifier ->
            // Offer is shown only for an active subscription without a modifier yet
            if (subscription != null && subscription.subscriptionModifier == null && offerSetting != null && modifier != null) {
                getOfferScreenInfoUseCase(subscription, modifier, offerSetting)
            } else {
                // Any missing input, or a subscription that already has a modifier, emits null.
                null
            }
        }
}
