/*
 * Supplies a GetUserEmailConfirmationInfoUseCase built around the UserService from the given Koin
 * scope. If the scope has no UserService definition, Koin throws and no use case is created.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.lorveren.moretv.profile.domain.use_case.GetUserEmailConfirmationInfoUseCase
import ru.lorveren.moretv.user_api.UserService

class GetUserEmailConfirmationInfoUseCaseFactory : Function2<Scope, ParametersHolder, GetUserEmailConfirmationInfoUseCase> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = GetUserEmailConfirmationInfoUseCase(
        scope.get<UserService>()
    )
}
