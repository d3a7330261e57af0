/*
 * Builds a GetUserAuthInfoUseCase from a UserService and a GetPromoInfoUseCase, both resolved from
 * the Koin scope, so one use case is composed from another.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.lorveren.moretv.profile.domain.use_case.GetPromoInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetUserAuthInfoUseCase
import ru.lorveren.moretv.user_api.UserService

internal class GetUserAuthInfoUseCaseFactory : Function2<Scope, ParametersHolder, GetUserAuthInfoUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetUserAuthInfoUseCase {
        // GetPromoInfoUseCase must itself be registered in a reachable scope, or this lookup
        // throws.
        return GetUserAuthInfoUseCase(
            scope.get<UserService>(),
            scope.get<GetPromoInfoUseCase>()
        )
    }
}
