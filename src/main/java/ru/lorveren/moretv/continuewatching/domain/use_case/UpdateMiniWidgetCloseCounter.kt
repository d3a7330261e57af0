package ru.lorveren.moretv.continuewatching.domain.use_case

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

/**
 * Increments close counter, or stores [manualValue] as is when given.
 *
 * A stored count of -1 is left untouched.
 * If the new count >= 5, the mini widget is disabled.
 */
class UpdateMiniWidgetCloseCounter(
    private val preferencesStorageRepository: PreferencesStorageRepository,
) {

    suspend operator fun invoke(manualValue: Int? = null): Int {
        // A manual value skips the -1 check and the disable threshold; storing -1 stops further
        // counting.
        if (manualValue != null) {
            preferencesStorageRepository.setContinueWatchingMiniWidgetCloseCount(manualValue)
            return manualValue
        }

        val currentCount = preferencesStorageRepository.getContinueWatchingMiniWidgetCloseCount()

        if (currentCount == -1) {
            return currentCount
        }

        val newCount = currentCount + 1
        preferencesStorageRepository.setContinueWatchingMiniWidgetCloseCount(newCount)

        // Example: stored 4 becomes 5 and disables the widget; each later close disables it again.
        if (newCount >= 5) {
            preferencesStorageRepository.setMiniWidgetContinueWatchingEnabled(false)
        }

        return newCount
    }
}
