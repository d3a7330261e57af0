/*
 * Gives a boolean permission flow and a call that refreshes it.
 */
package ru.lorveren.moretv.notifications.domain

import kotlinx.coroutines.flow.StateFlow

interface NotificationsRepository {

    fun getPermissionStateFlow(): StateFlow<Boolean>

    fun fetchPermissionState()
}
