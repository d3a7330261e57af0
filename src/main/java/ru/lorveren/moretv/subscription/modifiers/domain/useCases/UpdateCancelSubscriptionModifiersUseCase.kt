/*
 * Copies the cancel-subscription modifiers saved in preferences into the interactor, so later
 * cancel lookups use the stored setting.
 */
package ru.lorveren.moretv.subscription.modifiers.domain.useCases

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor

class UpdateCancelSubscriptionModifiersUseCase(
    private val preferencesStorageRepository: PreferencesStorageRepository,
    private val subscriptionModifierInteractor: SubscriptionModifierInteractor
) {
    suspend operator fun invoke() {
        // If nothing is stored, the method returns early and the interactor is not called, so any
        // setting it already holds is kept rather than cleared.
        val cancelSubscriptionModifiers = preferencesStorageRepository.getCancelSubscriptionModifiers() ?: return

        subscriptionModifierInteractor.setCancelAutoRenewSubscriptionModifiers(cancelSubscriptionModifiers)
    }
}
