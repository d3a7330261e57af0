/*
 * Immutable screen state holding the setting entries to show, empty by default.
 */
package ru.lorveren.moretv.continuewatching.presentation.settingsScreen

import ru.lorveren.moretv.continuewatching.domain.SettingItemType

data class ContinueWatchingSettingsScreenState(
    val settings: List<SettingItemType> = emptyList()
)
