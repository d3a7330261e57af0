/*
 * Registers the offer use cases with Koin so that their constructor dependencies are resolved from
 * the container; each registration is a factory, so every injection builds a new instance.
 */
package ru.lorveren.moretv.subscription.offer.di

import org.koin.dsl.module
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.subscription.offer.domain.useCases.DisableAutoRenewSubscriptionUseCase
import ru.lorveren.moretv.subscription.offer.domain.useCases.ExecuteModifierUseCase
import ru.lorveren.moretv.subscription.offer.domain.useCases.FindOfferModifierUseCase
import ru.lorveren.moretv.subscription.offer.domain.useCases.GetErrorTextUseCase
import ru.lorveren.moretv.subscription.offer.domain.useCases.GetScreenInfoUseCase
import ru.lorveren.moretv.subscription.offer.domain.useCases.GetSuccessScreenInfoUseCase

val offerUseCaseModule = module {
    // The requested type is given explicitly here, while the other get() calls infer it from the
    // constructor parameter types.
    factory { DisableAutoRenewSubscriptionUseCase(get<PurchaseService>()) }
    factory {
        // Resolution fails at runtime if no loaded module defines a matching type.
        ExecuteModifierUseCase(
            get(),
            get()
        )
    }
    factory { FindOfferModifierUseCase(get()) }
    factory {
        GetErrorTextUseCase(
            get(),
            get()
        )
    }
    factory { GetScreenInfoUseCase(get(), get()) }
    factory { GetSuccessScreenInfoUseCase(get(), get()) }
}
