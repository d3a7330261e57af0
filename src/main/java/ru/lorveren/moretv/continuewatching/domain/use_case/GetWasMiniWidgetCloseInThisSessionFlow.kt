/*
 * Exposes, as a flow, the stored flag saying whether the continue-watching mini widget was closed
 * in this session, passed straight from preferences.
 */
package ru.lorveren.moretv.continuewatching.domain.use_case

import kotlinx.coroutines.flow.Flow
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

internal class GetWasMiniWidgetCloseInThisSessionFlow(
    private val preferencesStorageRepository: PreferencesStorageRepository,
) {

    operator fun invoke(): Flow<Boolean> {
        return preferencesStorageRepository.observeWasContinueWatchingMiniWidgetCloseInThisSession()
    }
}
