/*
 * Finds an offer modifier by id, returning the first entry whose nested modifier id matches, or
 * null when the offer list is null or nothing matches.
 */
package ru.lorveren.moretv.subscription.offer.domain.useCases

import ru.lorveren.moretv.purchase_api.models.TariffModifier
import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor

class FindOfferModifierUseCase(
    private val subscriptionModifierInteractor: SubscriptionModifierInteractor
) {

    operator fun invoke(modifierId: Int): TariffModifier? =
        subscriptionModifierInteractor.getOfferModifiers()
            ?.firstOrNull { it.modifier?.id == modifierId }
}
