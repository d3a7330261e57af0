/*
 * Builds a reactive list of continue-watching setting items from the purchase service's
 * subscription state and two stored preference flags. The three sources are merged with combine,
 * so a fresh list is emitted whenever any one of them changes.
 */
package ru.lorveren.moretv.continuewatching.domain.use_case

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.continuewatching.domain.SettingItemType
import ru.lorveren.moretv.purchase_api.PurchaseService

/**
 * Flow of [SettingItemType]:
 * - If NO active subscription: only AutorunOnRotate (MiniWidget is hidden).
 * - If HAS active subscription: AutorunOnRotate + MiniWidget.
 */
class GetSettingsFlow(
    private val preferencesStorageRepository: PreferencesStorageRepository,
    private val purchaseService: PurchaseService,
) {
    operator fun invoke(): Flow<List<SettingItemType>> {
        // Any non-null subscription state counts as active; the state object itself is not
        // inspected.
        val hasActiveSubscriptionFlow =
            purchaseService.activeSubscriptionState
                .map { it != null } // Flow<Boolean>

        // combine emits nothing until each of the three flows has produced a value, then rebuilds
        // the whole list on each later emission.
        return combine(
            hasActiveSubscriptionFlow,
            preferencesStorageRepository.observeAutorunContinueWatchingOnRotationEnabled(), // Flow<Boolean>
            preferencesStorageRepository.observeMiniWidgetContinueWatchingEnabled(), // Flow<Boolean>
        ) { hasActiveSubscription, isAutorunOnRotate, isMiniWidgetVisible ->

            buildList {
                // The autorun item is added unconditionally and first, so it stays at index 0
                // whether or not the mini widget entry follows.
                add(SettingItemType.AutorunOnRotate(isAutorunOnRotate))

                if (hasActiveSubscription) {
                    // Without a subscription the item is only left out of the list; the stored
                    // flag is not changed here.
                    add(SettingItemType.MiniWidget(isMiniWidgetVisible))
                }
            }
        }
    }
}
