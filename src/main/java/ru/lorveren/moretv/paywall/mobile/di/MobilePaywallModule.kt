/*
 * Registers the mobile paywall's Koin bindings. It pulls in mobilePaywallUseCasesModule and
 * declares the use cases and interactors as factories, so each injection gets a fresh instance. It
 * also declares the three view models through viewModelOf, and Koin resolves their constructor
 * parameters from this graph.
 */
package ru.lorveren.moretv.paywall.mobile.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import ru.lorveren.moretv.paywall.mobile.domain.interactors.NewLongTariffsPaywallInteractor
import ru.lorveren.moretv.paywall.mobile.domain.interactors.PreparePaywallInteractor
import ru.lorveren.moretv.paywall.mobile.domain.useCases.FetchProductsUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetAvailableForBuyProductsStateUseCase
import ru.lorveren.moretv.paywall.mobile.presentation.new_.LongTariffsPaywallViewModel
import ru.lorveren.moretv.paywall.mobile.presentation.new_.PaywallViewModel
import ru.lorveren.moretv.paywall.mobile.presentation.old.PaywallViewModel as OldPaywallViewModel
import ru.lorveren.moretv.paywall.mobile.domain.interactors.RestoreSubscriptionInteractor as OldRestoreSubscriptionInteractor
import ru.lorveren.moretv.paywall.mobile.domain.interactors.BuyMapSubscriptionInteractor as OldBuyMapSubscriptionInteractor

val mobilePaywallModule = module {
    // includes merges the other module's definitions into this one, so loading mobilePaywallModule
    // alone is enough for its dependencies to resolve.
    includes(mobilePaywallUseCasesModule)
    factoryOf(::FetchProductsUseCase)
    factoryOf(::GetAvailableForBuyProductsStateUseCase)
    factoryOf(::PreparePaywallInteractor)
    factoryOf(::NewLongTariffsPaywallInteractor)
    // The old paywall and the old player paywall use the restore and card buy interactors with the old states.
    factoryOf(::OldRestoreSubscriptionInteractor)
    factoryOf(::OldBuyMapSubscriptionInteractor)
    // The hosting PaywallBone comes from parametersOf, the SavedStateHandle from the extras.
    viewModelOf(::PaywallViewModel)
    viewModelOf(::LongTariffsPaywallViewModel)
    // Koin keys this binding by its own class, so it does not clash with the new PaywallViewModel
    // even though the two share a simple name.
    viewModelOf(::OldPaywallViewModel)
}
