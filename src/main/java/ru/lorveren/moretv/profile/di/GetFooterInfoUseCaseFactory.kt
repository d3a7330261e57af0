/*
 * Builds a GetFooterInfoUseCase by pulling four dependencies from the given Koin scope: the user
 * and purchase services, the config repository and the app version provider.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.lorveren.moretv.data.repository.ConfigRepository
import ru.lorveren.moretv.domain.AppVersionProvider
import ru.lorveren.moretv.profile.domain.use_case.GetFooterInfoUseCase
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService

internal class GetFooterInfoUseCaseFactory : Function2<Scope, ParametersHolder, GetFooterInfoUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetFooterInfoUseCase {
        // The arguments are resolved left to right and passed by position, so any reordering here
        // must follow the constructor's parameter order.
        return GetFooterInfoUseCase(
            scope.get<UserService>(),
            scope.get<PurchaseService>(),
            scope.get<ConfigRepository>(),
            scope.get<AppVersionProvider>()
        )
    }
}
