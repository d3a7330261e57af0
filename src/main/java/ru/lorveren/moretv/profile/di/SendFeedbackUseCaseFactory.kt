/*
 * Builds the profile module's SendFeedbackUseCase around an OpenFeedbackEmailAppUseCase resolved
 * from the Koin scope; that dependency comes from the support domain package.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.lorveren.moretv.profile.domain.use_case.SendFeedbackUseCase
import ru.lorveren.moretv.support.domain.use_case.OpenFeedbackEmailAppUseCase

internal class SendFeedbackUseCaseFactory : Function2<Scope, ParametersHolder, SendFeedbackUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SendFeedbackUseCase {
        return SendFeedbackUseCase(
            scope.get<OpenFeedbackEmailAppUseCase>()
        )
    }
}
