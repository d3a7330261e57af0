/*
 * Assembles a NotificationsInteractor for Koin from four collaborators found in the passed scope.
 * These are the banner info use case and three notification permission use cases: one fetches the
 * permission state, one counts how often the reminder was shown and one turns the reminder off for
 * good. The interactor is then built in a single constructor call.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.lorveren.moretv.notifications.domain.use_case.DisableNotificationPermissionReminderForever
import ru.lorveren.moretv.notifications.domain.use_case.FetchPermissionState
import ru.lorveren.moretv.notifications.domain.use_case.IncreaseNotificationPermissionReminderShownCount
import ru.lorveren.moretv.profile.domain.interactor.NotificationsInteractor
import ru.lorveren.moretv.profile.domain.use_case.GetNotificationsBannerInfoUseCase

internal class NotificationsInteractorFactory : (Scope, ParametersHolder) -> NotificationsInteractor {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NotificationsInteractor {
        // This resolves another profile use case from the scope, so a
        // GetNotificationsBannerInfoUseCase definition must be registered alongside this one or
        // resolution fails.
        val getNotificationsBannerInfo = scope.get<GetNotificationsBannerInfoUseCase>()
        val fetchPermissionState = scope.get<FetchPermissionState>()
        val increaseNotificationPermissionReminderShownCount =
            scope.get<IncreaseNotificationPermissionReminderShownCount>()
        val disableNotificationPermissionReminderForever =
            scope.get<DisableNotificationPermissionReminderForever>()

        return NotificationsInteractor(
            getNotificationsBannerInfo,
            fetchPermissionState,
            increaseNotificationPermissionReminderShownCount,
            disableNotificationPermissionReminderForever,

        )
    }
}
