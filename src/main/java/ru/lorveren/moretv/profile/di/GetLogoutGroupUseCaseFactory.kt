/*
 * Builds a GetLogoutGroupUseCase whose only dependency, a UserService, is looked up in the calling
 * Koin scope.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.lorveren.moretv.profile.domain.use_case.GetLogoutGroupUseCase
import ru.lorveren.moretv.user_api.UserService

internal class GetLogoutGroupUseCaseFactory : Function2<Scope, ParametersHolder, GetLogoutGroupUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetLogoutGroupUseCase {
        // This lookup throws a Koin exception when no UserService is defined for the scope.
        return GetLogoutGroupUseCase(
            scope.get<UserService>()
        )
    }
}
