/*
 * Builds an ExecuteSaleUseCase from two scope dependencies, the SubscriptionModifierInteractor and
 * the PurchaseService. Both are looked up on every invoke, so the use case gets whatever instances
 * the scope holds at that moment.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.lorveren.moretv.profile.domain.use_case.ExecuteSaleUseCase
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor

class ExecuteSaleUseCaseFactory : Function2<Scope, ParametersHolder, ExecuteSaleUseCase> {

    override fun invoke(
            scope: Scope,
            params: ParametersHolder
    ) = ExecuteSaleUseCase(
            scope.get<SubscriptionModifierInteractor>(),
            scope.get<PurchaseService>()
    )
}
