/*
 * Creates an ActivatePresentUseCase from the scope's BillingApplicationIdProvider and
 * PurchaseService. They are resolved in that order and passed to the constructor by position.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.lorveren.moretv.domain.BillingApplicationIdProvider
import ru.lorveren.moretv.profile.domain.use_case.ActivatePresentUseCase
import ru.lorveren.moretv.purchase_api.PurchaseService

class ActivatePresentUseCaseFactory : Function2<Scope, ParametersHolder, ActivatePresentUseCase> {

    /**
     * If either lookup fails, construction stops, so no partly built use case is returned.
     */
    override fun invoke(
            scope: Scope,
            params: ParametersHolder
    ) = ActivatePresentUseCase(
            scope.get<BillingApplicationIdProvider>(),
            scope.get<PurchaseService>()
    )
}
