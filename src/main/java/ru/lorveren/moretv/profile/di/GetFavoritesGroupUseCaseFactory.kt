/*
 * Builds a GetFavoritesGroupUseCase for Koin by taking the UserService from the supplied scope and
 * passing it to the use case's constructor.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.lorveren.moretv.profile.domain.use_case.GetFavoritesGroupUseCase
import ru.lorveren.moretv.user_api.UserService

internal class GetFavoritesGroupUseCaseFactory : (Scope, ParametersHolder) -> GetFavoritesGroupUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetFavoritesGroupUseCase {
        val userService = scope.get<UserService>()
        return GetFavoritesGroupUseCase(userService)
    }
}
