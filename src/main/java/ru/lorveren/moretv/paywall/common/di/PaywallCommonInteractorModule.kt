/*
 * Registers three interactors with Koin as factories, so each injection builds a new instance
 * whose constructor arguments Koin resolves from the definitions loaded in the container.
 */
package ru.lorveren.moretv.paywall.common.di

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import ru.lorveren.moretv.paywall.common.domain.interactors.BuyGoogleSubscriptionInteractor
import ru.lorveren.moretv.paywall.common.domain.interactors.BuyMapSubscriptionInteractor
import ru.lorveren.moretv.paywall.common.domain.interactors.RestoreSubscriptionInteractor

val paywallCommonInteractorModule = module {
    factoryOf(::BuyMapSubscriptionInteractor)
    factoryOf(::BuyGoogleSubscriptionInteractor)
    factoryOf(::RestoreSubscriptionInteractor)
}
