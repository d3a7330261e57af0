/*
 * Stores the given value as the preference flag for whether the mini widget was closed in this
 * session, overwriting any earlier value.
 */
package ru.lorveren.moretv.continuewatching.domain.use_case

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class SetWasMiniWidgetClosedInThisSession(
    private val preferencesStorageRepository: PreferencesStorageRepository,
) {

    suspend operator fun invoke(wasClosed: Boolean) {
        preferencesStorageRepository.setWasContinueWatchingMiniWidgetClosedInThisSession(wasClosed)
    }
}
