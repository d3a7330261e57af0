/*
 * Provides an IsEmailConfirmationSentUseCase over the EmailConfirmationRepository resolved from
 * the Koin scope. The repository lookup happens on each invoke, not when the factory is created.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.lorveren.moretv.profile.domain.EmailConfirmationRepository
import ru.lorveren.moretv.profile.domain.use_case.IsEmailConfirmationSentUseCase

class IsEmailConfirmationSentUseCaseFactory : Function2<Scope, ParametersHolder, IsEmailConfirmationSentUseCase> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = IsEmailConfirmationSentUseCase(scope.get<EmailConfirmationRepository>())
}
