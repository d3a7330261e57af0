/*
 * Builds a GetSubscriptionScreenUseCase by resolving a PurchaseService from the Koin scope each
 * time invoke runs.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.lorveren.moretv.profile.domain.use_case.GetSubscriptionScreenUseCase
import ru.lorveren.moretv.purchase_api.PurchaseService

internal class GetSubscriptionScreenUseCaseFactory : Function2<Scope, ParametersHolder, GetSubscriptionScreenUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetSubscriptionScreenUseCase {
        // The service comes from the scope, so whether it is shared with other use cases depends
        // on how PurchaseService is registered.
        return GetSubscriptionScreenUseCase(
            scope.get<PurchaseService>()
        )
    }
}
