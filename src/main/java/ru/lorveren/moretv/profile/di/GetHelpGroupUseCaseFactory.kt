/*
 * Builds a GetHelpGroupUseCase for Koin from two dependencies looked up by type in the supplied
 * scope, UserService and MobileConfigRepository, on every call.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.lorveren.moretv.data.repository.MobileConfigRepository
import ru.lorveren.moretv.profile.domain.use_case.GetHelpGroupUseCase
import ru.lorveren.moretv.user_api.UserService

internal class GetHelpGroupUseCaseFactory : (Scope, ParametersHolder) -> GetHelpGroupUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetHelpGroupUseCase {
        val userService = scope.get<UserService>()
        val mobileConfigRepository = scope.get<MobileConfigRepository>()

        // The arguments are positional, so their order must match the constructor's parameter
        // order.
        return GetHelpGroupUseCase(userService, mobileConfigRepository)
    }
}
