/*
 * Stores DISABLED_MINI_WIDGET_CLOSE_COUNT (-1) as the mini-widget close count in preferences,
 * replacing any count kept so far.
 */
package ru.lorveren.moretv.continuewatching.domain.use_case

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.continuewatching.domain.model.DISABLED_MINI_WIDGET_CLOSE_COUNT

class DisableMiniWidgetCloseCounter(private val preferencesStorageRepository: PreferencesStorageRepository) {
    suspend operator fun invoke() {
        preferencesStorageRepository.setContinueWatchingMiniWidgetCloseCount(
            DISABLED_MINI_WIDGET_CLOSE_COUNT
        )
    }
}
