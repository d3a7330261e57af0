/*
 * Toggles one stored setting by writing the negation of the item's enabled flag to preferences;
 * when the mini widget is turned on, its close counter is also disabled.
 */
package ru.lorveren.moretv.continuewatching.domain.use_case

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.continuewatching.domain.SettingItemType

class ChangeSettingValue(
    private val preferencesStorageRepository: PreferencesStorageRepository,
    private val disableMiniWidgetCloseCounter: DisableMiniWidgetCloseCounter
) {
    suspend operator fun invoke(setting: SettingItemType) {
        // Each SettingItemType subclass has its own branch.
        when (setting) {
            is SettingItemType.AutorunOnRotate ->
                preferencesStorageRepository.setAutorunContinueWatchingOnRotationEnabled(!setting.enabled)
            is SettingItemType.MiniWidget -> {
                preferencesStorageRepository.setMiniWidgetContinueWatchingEnabled(!setting.enabled)
                // Turning the widget on resets its close counter
                if (!setting.enabled) {
                    // This runs only after the new flag is saved, and it stores
                    // DISABLED_MINI_WIDGET_CLOSE_COUNT (-1).
                    disableMiniWidgetCloseCounter()
                }
            }
        }
    }
}
