/*
 * Declares the contract for subscription modifiers: running one against a subscription, reading
 * trial, offer and cancel modifiers, and storing the cancel auto-renew setting. Most getters have
 * an observe counterpart of the same type, so callers can take a snapshot or follow changes as a
 * Flow. Every read is nullable, so callers must handle null.
 */
package ru.lorveren.moretv.subscription.modifiers.domain.interactor

import kotlinx.coroutines.flow.Flow
import ru.lorveren.moretv.common.models.CancelAutoRenewSubscriptionModifiersSetting
import ru.lorveren.moretv.purchase_api.models.TariffModifier

interface SubscriptionModifierInteractor {
    /**
     * Takes the subscription id first, then the modifier id, which is the reverse of
     * ExecuteModifierUseCase.
     */
    suspend fun executeModifier(subscriptionId: Int, modifierId: Int)
    fun getTrialModifiers(): List<TariffModifier>?
    fun observeTrialModifiers(): Flow<List<TariffModifier>?>
    fun getOfferModifiers(): List<TariffModifier>?
    fun observeOfferModifiers(): Flow<List<TariffModifier>?>
    fun getCurrentOfferModifier(): TariffModifier?
    fun observeCurrentOfferModifier(): Flow<TariffModifier?>
    fun getCurrentOfferGamification(): TariffModifier?
    fun observeCurrentGamificationOfferModifier(): Flow<TariffModifier?>
    fun getCurrentOfferModifierWith25Percent(): TariffModifier?
    fun getCurrentCancelOfferModifier(): TariffModifier?
    fun getCurrentCancelTrialModifier(): TariffModifier?
    fun observeCurrentCancelTrialModifier(): Flow<TariffModifier?>
    /**
     * Accepts null, so implementations must handle a cleared setting.
     */
    suspend fun setCancelAutoRenewSubscriptionModifiers(modifiers: CancelAutoRenewSubscriptionModifiersSetting?)
}
