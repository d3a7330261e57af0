/*
 * Returns the repository's observed mini-widget close count as a Flow, with no mapping or
 * filtering applied here.
 */
package ru.lorveren.moretv.continuewatching.domain.use_case

import kotlinx.coroutines.flow.Flow

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class GetMiniWidgetCloseCounterFlow(private val preferencesStorageRepository: PreferencesStorageRepository) {
    operator fun invoke(): Flow<Int> =
        preferencesStorageRepository.observeContinueWatchingMiniWidgetCloseCount()
}
