/*
 * Registers six subscription prolongation use cases in a Koin module, so that screens can get them
 * injected instead of building them by hand.
 */
package ru.lorveren.moretv.subscription.prolongation.di

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.core.module.dsl.factoryOf
import ru.lorveren.moretv.subscription.prolongation.domain.useCases.DisableAutoRenewSubscriptionUseCase
import ru.lorveren.moretv.subscription.prolongation.domain.useCases.ExecuteModifierUseCase
import ru.lorveren.moretv.subscription.prolongation.domain.useCases.FindTrialModifierUseCase
import ru.lorveren.moretv.subscription.prolongation.domain.useCases.GetErrorTextUseCase
import ru.lorveren.moretv.subscription.prolongation.domain.useCases.GetProlongationScreenInfoUseCase
import ru.lorveren.moretv.subscription.prolongation.domain.useCases.GetProlongationSuccessScreenInfoUseCase

/**
 * Koin can only resolve these use cases once this module is loaded, and their constructor
 * arguments must come from other loaded modules.
 */
val subscriptionProlongationUseCaseModule: Module = module {
    // factoryOf builds a new instance on each resolution, so callers never share use case state.
    factoryOf(::GetErrorTextUseCase)
    factoryOf(::GetProlongationScreenInfoUseCase)
    factoryOf(::GetProlongationSuccessScreenInfoUseCase)
    factoryOf(::DisableAutoRenewSubscriptionUseCase)
    factoryOf(::ExecuteModifierUseCase)
    factoryOf(::FindTrialModifierUseCase)
}
