/*
 * Builds a SendConfirmationEmailUseCase whose single dependency, an EmailConfirmationRepository,
 * is taken from the Koin scope on each invoke.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.lorveren.moretv.profile.domain.EmailConfirmationRepository
import ru.lorveren.moretv.profile.domain.use_case.SendConfirmationEmailUseCase

internal class SendConfirmationEmailUseCaseFactory : Function2<Scope, ParametersHolder, SendConfirmationEmailUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SendConfirmationEmailUseCase {
        // If the repository has no definition, this get call throws rather than returning null.
        return SendConfirmationEmailUseCase(
            scope.get<EmailConfirmationRepository>()
        )
    }
}
