/*
 * Builds a FetchPurchaseInfoUseCase for Koin by resolving its one PurchaseService dependency from
 * the scope passed to invoke.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.lorveren.moretv.profile.domain.use_case.FetchPurchaseInfoUseCase
import ru.lorveren.moretv.purchase_api.PurchaseService

internal class FetchPurchaseInfoUseCaseFactory : Function2<Scope, ParametersHolder, FetchPurchaseInfoUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): FetchPurchaseInfoUseCase {
        // Each call makes a new instance, and Koin throws if no PurchaseService definition can be
        // reached from this scope.
        return FetchPurchaseInfoUseCase(
            scope.get<PurchaseService>()
        )
    }
}
