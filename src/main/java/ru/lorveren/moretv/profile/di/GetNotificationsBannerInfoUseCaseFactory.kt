/*
 * Creates a GetNotificationsBannerInfoUseCase for Koin from three dependencies resolved out of the
 * given scope: the preferences storage, the notification permission state flow use case and the
 * permission reminder check. A new use case is constructed on each invoke.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.notifications.domain.use_case.GetPermissionStateFlow
import ru.lorveren.moretv.notifications.domain.use_case.ShouldShowNotificationPermissionReminder
import ru.lorveren.moretv.profile.domain.use_case.GetNotificationsBannerInfoUseCase

internal class GetNotificationsBannerInfoUseCaseFactory : (Scope, ParametersHolder) -> GetNotificationsBannerInfoUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetNotificationsBannerInfoUseCase {
        // Each scope.get fails if the scope has no definition for the requested type, so all three
        // types must be registered wherever this factory runs.
        val preferencesStorageRepository = scope.get<PreferencesStorageRepository>()
        val getPermissionStateFlow = scope.get<GetPermissionStateFlow>()
        val shouldShowNotificationPermissionReminder = scope.get<ShouldShowNotificationPermissionReminder>()

        return GetNotificationsBannerInfoUseCase(
            preferencesStorageRepository,
            getPermissionStateFlow,
            shouldShowNotificationPermissionReminder
        )
    }
}
