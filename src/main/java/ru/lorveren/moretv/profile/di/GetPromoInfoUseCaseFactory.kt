/*
 * Assembles a GetPromoInfoUseCase for Koin from the user service, the purchase service and the
 * preferences storage, each looked up by type in the passed scope.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.profile.domain.use_case.GetPromoInfoUseCase
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService

internal class GetPromoInfoUseCaseFactory : (Scope, ParametersHolder) -> GetPromoInfoUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetPromoInfoUseCase {
        val userService = scope.get<UserService>()
        val purchaseService = scope.get<PurchaseService>()
        val preferencesStorageRepository = scope.get<PreferencesStorageRepository>()

        // The arguments are positional, so any reordering of the constructor's parameters needs
        // the same change here.
        return GetPromoInfoUseCase(userService, purchaseService, preferencesStorageRepository)
    }
}
