/*
 * Builds a GetUserSubscriptionInfoUseCase that combines a PurchaseService with two other use
 * cases, for hold info and days left, each resolved from the Koin scope.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.lorveren.moretv.profile.domain.use_case.GetHoldInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetLeftDaysUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetUserSubscriptionInfoUseCase
import ru.lorveren.moretv.purchase_api.PurchaseService

internal class GetUserSubscriptionInfoUseCaseFactory : Function2<Scope, ParametersHolder, GetUserSubscriptionInfoUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetUserSubscriptionInfoUseCase {
        // All three arguments are resolved before the constructor runs, and the two nested use
        // cases come through their own registered definitions.
        return GetUserSubscriptionInfoUseCase(
            scope.get<PurchaseService>(),
            scope.get<GetHoldInfoUseCase>(),
            scope.get<GetLeftDaysUseCase>()
        )
    }
}
