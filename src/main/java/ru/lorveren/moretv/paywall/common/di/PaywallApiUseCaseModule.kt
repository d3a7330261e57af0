/*
 * Registers three paywall use cases as Koin singletons, each built once on first request; every
 * get() resolves a constructor argument by type from the running Koin graph.
 */
package ru.lorveren.moretv.paywall.common.di

import org.koin.dsl.module
import ru.lorveren.moretv.paywall.common.useCases.CanShowLongTariffsForUserUseCase
import ru.lorveren.moretv.paywall.common.useCases.CanShowNewLongTariffsPaywallUseCase
import ru.lorveren.moretv.paywall.common.useCases.FetchLongTariffPropertyUseCase

val paywallApiUseCaseModule = module {
    single { CanShowLongTariffsForUserUseCase(get(), get()) }
    single { CanShowNewLongTariffsPaywallUseCase(get(), get(), get()) }
    single { FetchLongTariffPropertyUseCase() }
}
