/*
 * Wires a GetSaleInfoUseCase to three scope dependencies: the PurchaseService, the
 * SubscriptionModifierInteractor and the PreferencesStorageRepository. They are passed to the
 * constructor by position, in that order.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.profile.domain.use_case.GetSaleInfoUseCase
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor

/**
 * Has the same shape as a Koin definition, with the scope first and the call's parameters second.
 */
class GetSaleInfoUseCaseFactory : Function2<Scope, ParametersHolder, GetSaleInfoUseCase> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = GetSaleInfoUseCase(
        scope.get<PurchaseService>(),
        scope.get<SubscriptionModifierInteractor>(),
        scope.get<PreferencesStorageRepository>()
    )
}
