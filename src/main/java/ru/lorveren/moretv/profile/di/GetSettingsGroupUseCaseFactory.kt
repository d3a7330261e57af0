/*
 * Builds a GetSettingsGroupUseCase for Koin. It takes the same three notification-related
 * dependencies as the banner info factory, plus MobileConfigRepository. All four are resolved by
 * type from the passed scope and passed to the constructor in a fixed order.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.data.repository.MobileConfigRepository
import ru.lorveren.moretv.notifications.domain.use_case.GetPermissionStateFlow
import ru.lorveren.moretv.notifications.domain.use_case.ShouldShowNotificationPermissionReminder
import ru.lorveren.moretv.profile.domain.use_case.GetSettingsGroupUseCase

internal class GetSettingsGroupUseCaseFactory : (Scope, ParametersHolder) -> GetSettingsGroupUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetSettingsGroupUseCase {
        val preferencesStorageRepository = scope.get<PreferencesStorageRepository>()
        val getPermissionStateFlow = scope.get<GetPermissionStateFlow>()
        val shouldShowNotificationPermissionReminder = scope.get<ShouldShowNotificationPermissionReminder>()
        val mobileConfigRepository = scope.get<MobileConfigRepository>()

        // Each call returns a new instance built from whatever the scope yields at that moment,
        // and the argument order must follow the constructor.
        return GetSettingsGroupUseCase(
            preferencesStorageRepository,
            getPermissionStateFlow,
            shouldShowNotificationPermissionReminder,
            mobileConfigRepository
        )
    }
}
