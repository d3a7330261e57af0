/*
 * Koin module that wires the paywall's common use cases to PurchaseService and UserService, which
 * get() resolves from other loaded modules at injection time, so a missing definition fails only
 * when a use case is first requested.
 */
package ru.lorveren.moretv.paywall.common.di

import org.koin.dsl.module
import ru.lorveren.moretv.paywall.common.domain.useCases.CanShowLongTariffsPaywallUseCase
import ru.lorveren.moretv.paywall.common.domain.useCases.FetchLongTariffPropertyUseCase
import ru.lorveren.moretv.paywall.common.domain.useCases.FetchProductUseCase
import ru.lorveren.moretv.paywall.common.domain.useCases.FetchProductsUseCase
import ru.lorveren.moretv.paywall.common.domain.useCases.FetchSettingConfigsUseCase
import ru.lorveren.moretv.paywall.common.domain.useCases.ObserveAvailableForBuyProductUseCase
import ru.lorveren.moretv.paywall.common.domain.useCases.ObserveAvailableForBuyProductsUseCase
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService

val paywallCommonUseCaseModule = module {

    // UseCase
    single { ObserveAvailableForBuyProductsUseCase(get<PurchaseService>()) }
    // Both observe use cases are declared with single, so every consumer shares one instance for
    // the container's lifetime.
    single { ObserveAvailableForBuyProductUseCase(get<PurchaseService>()) }
    // Factories build a fresh instance on each injection.
    factory { CanShowLongTariffsPaywallUseCase(get<UserService>(), get<PurchaseService>()) }
    factory { FetchSettingConfigsUseCase() }
    factory { FetchLongTariffPropertyUseCase() }
    factory { FetchProductUseCase(get<PurchaseService>()) }
    factory { FetchProductsUseCase(get<PurchaseService>()) }

}
