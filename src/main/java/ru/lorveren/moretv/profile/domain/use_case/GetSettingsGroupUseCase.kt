/*
 * Builds the profile screen's settings group as a flow that emits one ProfileGroupData each time
 * the notification permission state flow emits. On each emission it reads the stored design
 * variant, the tablet flag and possibly the reminder check fresh, rather than observing them.
 * Items keep a fixed order: manage subscription, continue watching unless on a tablet, one
 * notifications item, connect TV.
 */
package ru.lorveren.moretv.profile.domain.use_case

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.data.repository.MobileConfigRepository
import ru.lorveren.moretv.notifications.domain.use_case.GetPermissionStateFlow
import ru.lorveren.moretv.notifications.domain.use_case.ShouldShowNotificationPermissionReminder
import ru.lorveren.moretv.profile.R
import ru.lorveren.moretv.profile.domain.model.ProfileGroupData
import ru.lorveren.moretv.profile.domain.model.ProfileItemType

class GetSettingsGroupUseCase(
    private val prefs: PreferencesStorageRepository,
    private val getNotificationPermissionStateFlow: GetPermissionStateFlow,
    private val shouldShowNotificationPermissionReminder: ShouldShowNotificationPermissionReminder,
    private val mobileConfigRepository: MobileConfigRepository,
) {

    /**
     * transform emits exactly once per permission value; the granted Boolean only decides which
     * notifications item is added.
     */
    operator fun invoke(): Flow<ProfileGroupData> = getNotificationPermissionStateFlow().transform { granted ->
        val designVariant = prefs.getNotificationPermission()?.designVariant
        // A missing preference gives a null variant, which is not 1, so the flag is false and the
        // plain item is used.
        val showExplanationAltVariant = designVariant == 1
        val items = mutableListOf<ProfileItemType>()
        items.add(ProfileItemType.ManageSubscription)
        if (!mobileConfigRepository.isTablet()) {
            items.add(ProfileItemType.ContinueWatching)
        }
        // The accented item is only offered for the alternative design while permission is not granted
        when {
            granted || !showExplanationAltVariant -> {
                items.add(ProfileItemType.Notifications)
            }

            // Reached only when permission is not granted and the variant is 1; for example,
            // granted=false, variant 1 and reminder true gives NotificationsAccent, while reminder
            // false falls through to the plain item.
            shouldShowNotificationPermissionReminder() -> {
                items.add(ProfileItemType.NotificationsAccent)
            }

            else -> {
                items.add(ProfileItemType.Notifications)
            }
        }
        items.add(ProfileItemType.ConnectTv)
        emit(
            ProfileGroupData(
                title = R.string.pi_category_settings,
                items = items.toList(),
                isAvailable = true
            )
        )
    }
}
