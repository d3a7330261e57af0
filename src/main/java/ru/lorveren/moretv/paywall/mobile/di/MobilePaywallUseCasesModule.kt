/*
 * Registers the mobile paywall's domain use cases with Koin so that other classes can receive them
 * through their constructors.
 */
package ru.lorveren.moretv.paywall.mobile.di

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import ru.lorveren.moretv.paywall.common.useCases.CanShowLongTariffsForUserUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.CanShowLongTariffBlockUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.FindPreSelectedProductUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetAvodPaywallScreenInfoUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetBasePaywallScreenInfoUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetLongTariffBlockUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetLongTariffsPaywallScreenInfoUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetPaywallProductsInfoUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetPaywallViewTypeUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetProductInfoUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetProductPaywallViewTypeUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetProductWithBestDiscountUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetProductsPaywallViewTypeUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetProductsUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetTariffInfoUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetTariffSelectedUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.GetWinkPaywallScreenInfoUseCase
import ru.lorveren.moretv.paywall.mobile.domain.useCases.PaywallSendAnalyticEventUseCase

/**
 * These definitions take effect only once this module is loaded into Koin. Declaration order does
 * not matter, because Koin resolves dependencies when an instance is requested.
 */
val mobilePaywallUseCasesModule = module {
    // factoryOf builds a new instance on every request and fills the constructor's parameters from
    // Koin by type. Each parameter type needs a definition in some loaded module, or resolution
    // fails at runtime.
    factoryOf(::GetAvodPaywallScreenInfoUseCase)
    factoryOf(::GetProductsUseCase)
    factoryOf(::GetProductWithBestDiscountUseCase)
    factoryOf(::GetTariffInfoUseCase)
    factoryOf(::GetTariffSelectedUseCase)
    factoryOf(::FindPreSelectedProductUseCase)
    factoryOf(::PaywallSendAnalyticEventUseCase)
    factoryOf(::GetBasePaywallScreenInfoUseCase)
    factoryOf(::GetLongTariffsPaywallScreenInfoUseCase)
    factoryOf ( ::GetWinkPaywallScreenInfoUseCase )
    // The old paywall's view type and texts (PreparePaywallInteractor's old-paywall states).
    factoryOf(::CanShowLongTariffsForUserUseCase)
    factoryOf(::CanShowLongTariffBlockUseCase)
    factoryOf(::GetProductPaywallViewTypeUseCase)
    factoryOf(::GetProductsPaywallViewTypeUseCase)
    factoryOf(::GetPaywallViewTypeUseCase)
    factoryOf(::GetLongTariffBlockUseCase)
    factoryOf(::GetProductInfoUseCase)
    // None of these definitions is a singleton or scoped, so each consumer gets its own fresh
    // instance rather than a shared one.
    factoryOf(::GetPaywallProductsInfoUseCase)

}
