/*
 * Closed set of screen events: a back press, or a click that carries the chosen setting.
 */
package ru.lorveren.moretv.continuewatching.presentation.settingsScreen

import ru.lorveren.moretv.continuewatching.domain.SettingItemType

sealed class ContinueWatchingSettingsUserAction() {
    object BackButtonClicked : ContinueWatchingSettingsUserAction()
    data class OnSettingClick(val setting: SettingItemType) : ContinueWatchingSettingsUserAction()
}
