/*
 * Asks the repository to read the permission again, which puts the result into the flow that
 * GetPermissionStateFlow returns.
 */
package ru.lorveren.moretv.notifications.domain.use_case

import ru.lorveren.moretv.notifications.domain.NotificationsRepository

class FetchPermissionState(private val notificationsRepository: NotificationsRepository) {

    operator fun invoke() {
        notificationsRepository.fetchPermissionState()
    }
}
