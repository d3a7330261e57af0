/*
 * Builds a GetGiftedDaysUseCase from the UserService and GiftedDaysRepository found in the Koin
 * scope passed to invoke.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.lorveren.moretv.profile.domain.GiftedDaysRepository
import ru.lorveren.moretv.profile.domain.use_case.GetGiftedDaysUseCase
import ru.lorveren.moretv.user_api.UserService

/**
 * It is shaped as a Function2 of Scope and ParametersHolder so that an instance can stand where
 * Koin expects a definition.
 */
internal class GetGiftedDaysUseCaseFactory : Function2<Scope, ParametersHolder, GetGiftedDaysUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetGiftedDaysUseCase {
        return GetGiftedDaysUseCase(
            scope.get<UserService>(),
            scope.get<GiftedDaysRepository>()
        )
    }
}
