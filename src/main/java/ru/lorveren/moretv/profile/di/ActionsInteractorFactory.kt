/*
 * Builds an ActionsInteractor by taking eight use cases from a Koin scope and passing them to its
 * constructor in a fixed order. Each dependency is looked up only when invoke runs. If the scope
 * has no definition for one of these types, this call fails rather than app startup.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.lorveren.moretv.profile.domain.interactor.ActionsInteractor
import ru.lorveren.moretv.profile.domain.use_case.ActivatePresentUseCase
import ru.lorveren.moretv.profile.domain.use_case.EnableAutoRenewingUseCase
import ru.lorveren.moretv.profile.domain.use_case.ExecuteSaleUseCase
import ru.lorveren.moretv.profile.domain.use_case.FetchPurchaseInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetOfferErrorTextUseCase
import ru.lorveren.moretv.profile.domain.use_case.LogoutUseCase
import ru.lorveren.moretv.profile.domain.use_case.SendConfirmationEmailUseCase
import ru.lorveren.moretv.profile.domain.use_case.SendFeedbackUseCase

/**
 * Shaped like a Koin definition: the scope comes in as the first argument and the call's
 * parameters as the second.
 */
class ActionsInteractorFactory : Function2<Scope, ParametersHolder, ActionsInteractor> {

        override fun invoke(
            scope: Scope,
            params: ParametersHolder
    ) = ActionsInteractor(
                scope.get<LogoutUseCase>(),
                scope.get<FetchPurchaseInfoUseCase>(),
                scope.get<SendFeedbackUseCase>(),
                scope.get<SendConfirmationEmailUseCase>(),
                scope.get<EnableAutoRenewingUseCase>(),
                scope.get<ExecuteSaleUseCase>(),
                scope.get<ActivatePresentUseCase>(),
                scope.get<GetOfferErrorTextUseCase>()
    )
}
