/*
 * Declares access to trial and offer tariff modifiers. Each kind has a list and a current item,
 * observable through StateFlow, and the current item is also readable as a plain property.
 * SharedFlow streams report the status of executing and fetching modifiers.
 */
package ru.lorveren.moretv.subscription_manager.api.repositories

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import ru.lorveren.moretv.purchase_api.annotations.SubscriptionModifierType
import ru.lorveren.moretv.purchase_api.models.TariffModifier

interface SubscriptionModifierRepository {
    /**
     * A SharedFlow has no required current value, so a late collector may miss earlier statuses
     * unless the flow replays them.
     */
    val executeTrialModifierState: SharedFlow<ExecuteModifierState>
    val executeOfferModifierState: SharedFlow<ExecuteModifierState>
    val currentTrialModifier: TariffModifier?
    val currentOfferModifier: TariffModifier?
    val trialModifiersState: StateFlow<List<TariffModifier>?>  // Список триалов
    val offerModifiersState: StateFlow<List<TariffModifier>?>  // Список акционных предложений
    val currentTrialModifierState: StateFlow<TariffModifier?>  // Текущий триал
    val currentOfferModifierState: StateFlow<TariffModifier?>  // Текущее акционное предложение

    /**
     * Both ids may be null, and modifierType carries the SubscriptionModifierType annotation.
     */
    suspend fun executeModifier(
        @SubscriptionModifierType modifierType: String,
        subscriptionId: Int?,
        modifierId: Int?
    )

    val fetchModifiersState: SharedFlow<FetchModifiersState>
}
