/*
 * Restores continue-watching preferences to their starting values: autorun on rotation and the
 * mini widget enabled, close count zero, session-closed flag cleared.
 */
package ru.lorveren.moretv.continuewatching.domain.use_case

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class ResetContinueWatchingSettings(
    private val preferencesStorageRepository: PreferencesStorageRepository,
) {
    suspend operator fun invoke() {
        preferencesStorageRepository.setAutorunContinueWatchingOnRotationEnabled(true)
        preferencesStorageRepository.setMiniWidgetContinueWatchingEnabled(true)
        // Zeroing also replaces a stored -1, which otherwise stops UpdateMiniWidgetCloseCounter
        // from incrementing.
        preferencesStorageRepository.setContinueWatchingMiniWidgetCloseCount(0)
        preferencesStorageRepository.setWasContinueWatchingMiniWidgetClosedInThisSession(false)
    }
}
