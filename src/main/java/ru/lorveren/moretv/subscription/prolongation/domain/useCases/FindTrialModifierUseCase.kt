/*
 * Looks up a trial modifier by id among the trial modifiers the interactor reports.
 */
package ru.lorveren.moretv.subscription.prolongation.domain.useCases

import ru.lorveren.moretv.purchase_api.models.TariffModifier
import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor

class FindTrialModifierUseCase(
    private val subscriptionModifierInteractor: SubscriptionModifierInteractor
) {

    operator fun invoke(modifierId: Int): TariffModifier? {
        val trialModifiers = subscriptionModifierInteractor.getTrialModifiers()
        // Returns null when the trial list is null, when no entry matches, or when an entry's
        // inner modifier is null.
        return trialModifiers?.find { modifier -> modifier.modifier?.id == modifierId }
    }
}
