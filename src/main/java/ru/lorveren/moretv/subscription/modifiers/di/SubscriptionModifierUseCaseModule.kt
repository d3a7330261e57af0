/*
 * Registers the subscription modifier use cases with Koin as factories, so each injection builds a
 * new instance and nothing is shared between callers; any constructor arguments come from get(),
 * which resolves them from the rest of the loaded Koin graph.
 */
package ru.lorveren.moretv.subscription.modifiers.di

import org.koin.dsl.module
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.ExecuteModifierUseCase
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.FetchModifiersUseCase
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.FetchSubscriptionUseCase
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.GetModifierErrorCodeUseCase
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.ObserveOfferGamificationUseCase
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.ObserveOfferModifierUseCase
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.ObserveSubscriptionUseCase
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.UpdateCancelSubscriptionModifiersUseCase

val subscriptionModifierUseCaseModule = module {
    factory { ExecuteModifierUseCase() }
    factory { FetchModifiersUseCase() }
    // get() resolves the argument by its parameter type when the use case is created, so a missing
    // definition fails at injection time rather than at startup.
    factory { FetchSubscriptionUseCase(get()) }
    factory { GetModifierErrorCodeUseCase() }
    factory { ObserveOfferGamificationUseCase(get()) }
    factory { ObserveOfferModifierUseCase(get()) }
    factory { ObserveSubscriptionUseCase(get()) }
    // Each get() is resolved separately against its own constructor parameter type.
    factory { UpdateCancelSubscriptionModifiersUseCase(get(), get()) }
}
