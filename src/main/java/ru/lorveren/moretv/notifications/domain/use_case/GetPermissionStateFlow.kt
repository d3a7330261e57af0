/*
 * Returns the repository's permission StateFlow unchanged. With NotificationsRepositoryImpl every
 * call gives the same flow, which changes only after FetchPermissionState runs.
 */
package ru.lorveren.moretv.notifications.domain.use_case

import kotlinx.coroutines.flow.StateFlow
import ru.lorveren.moretv.notifications.domain.NotificationsRepository

class GetPermissionStateFlow(private val notificationsRepository: NotificationsRepository) {

    operator fun invoke(): StateFlow<Boolean> {
        return notificationsRepository.getPermissionStateFlow()
    }
}
