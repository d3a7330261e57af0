/*
 * Returns the id of the interactor's current cancel-offer modifier, or null when there is no
 * current one or it carries no inner modifier.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor

class GetCancelOfferModifierUseCase(private val subscriptionModifierInteractor: SubscriptionModifierInteractor) {
    operator fun invoke(): Int? {
        val modifier = subscriptionModifierInteractor.getCurrentCancelOfferModifier()
        return modifier?.modifier?.id
    }
}
