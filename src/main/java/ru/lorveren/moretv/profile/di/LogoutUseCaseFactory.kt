/*
 * Builds a LogoutUseCase from the AuthService and the EmailConfirmationRepository, both looked up
 * in the Koin scope given to invoke.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.profile.domain.EmailConfirmationRepository
import ru.lorveren.moretv.profile.domain.use_case.LogoutUseCase

internal class LogoutUseCaseFactory : Function2<Scope, ParametersHolder, LogoutUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): LogoutUseCase {
        // SendConfirmationEmailUseCaseFactory resolves the same EmailConfirmationRepository type,
        // so both use cases receive whatever that one definition yields.
        return LogoutUseCase(
            scope.get<AuthService>(),
            scope.get<EmailConfirmationRepository>()
        )
    }
}
