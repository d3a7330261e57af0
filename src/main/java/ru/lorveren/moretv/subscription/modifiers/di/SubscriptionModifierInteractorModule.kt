/*
 * Binds the SubscriptionModifierInteractor interface to SubscriptionModifierInteractorImpl in a
 * Koin module. The implementation is assembled from six use cases resolved from the container.
 * Anything that injects the interface receives this implementation. None of the use cases are
 * defined in this module, so it only works when loaded alongside one that defines them.
 */
package ru.lorveren.moretv.subscription.modifiers.di

import org.koin.dsl.module

import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor
import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractorImpl
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.ExecuteModifierUseCase
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.FetchModifiersUseCase
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.FetchSubscriptionUseCase
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.ObserveOfferGamificationUseCase
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.ObserveOfferModifierUseCase
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.ObserveSubscriptionUseCase

val subscriptionModifierInteractorModule = module {
    // A single shared instance is created. All six use cases must be defined in a loaded module,
    // or this fails when first resolved.
    single<SubscriptionModifierInteractor> {
        // The explicit type argument on each get names the definition Koin resolves, so each
        // constructor parameter receives the use case of that type.
        SubscriptionModifierInteractorImpl(
            get<FetchModifiersUseCase>(),
            get<FetchSubscriptionUseCase>(),
            get<ExecuteModifierUseCase>(),
            get<ObserveOfferModifierUseCase>(),
            get<ObserveSubscriptionUseCase>(),
            get<ObserveOfferGamificationUseCase>()
        )
    }
}
