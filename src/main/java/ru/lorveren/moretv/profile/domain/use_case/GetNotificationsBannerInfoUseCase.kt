/*
 * Maps each value of the notification permission state flow to a Boolean that tells whether the
 * notifications banner should be shown. The Boolean depends on the emitted state, a stored
 * preference and the reminder use case.
 */
package ru.lorveren.moretv.profile.domain.use_case

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.notifications.domain.use_case.GetPermissionStateFlow
import ru.lorveren.moretv.notifications.domain.use_case.ShouldShowNotificationPermissionReminder

class GetNotificationsBannerInfoUseCase(
    private val prefs: PreferencesStorageRepository,
    private val getNotificationPermissionStateFlow: GetPermissionStateFlow,
    private val shouldShowNotificationPermissionReminder: ShouldShowNotificationPermissionReminder
) {
    operator fun invoke(): Flow<Boolean> {
        return getNotificationPermissionStateFlow()
            .map { shouldGetPermission ->
                // The stored permission is read for every emitted state
                val isDefaultDesign = prefs.getNotificationPermission()?.designVariant == 0
                // All three checks must hold. The emitted value must be exactly false, so null
                // does not count. A missing stored permission makes isDefaultDesign false. The
                // reminder check runs last, only when the first two pass.
                shouldGetPermission == false &&
                    isDefaultDesign &&
                    shouldShowNotificationPermissionReminder()
            }
    }
}
