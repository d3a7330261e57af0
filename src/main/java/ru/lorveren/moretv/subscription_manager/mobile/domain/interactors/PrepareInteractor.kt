/*
 * Bundles five use-case objects into one holder so callers receive them together instead of one by
 * one. It holds no logic or mutable state, and any order in which the use cases run is set by
 * whoever uses it.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.interactors

import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.PrepareActivatedOfferUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.PrepareBillingRetryUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.PrepareHoldInfoUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.PrepareOfferModifierUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.PrepareSubscriptionUseCase

/**
 * Every field is a public val, fixed when the holder is built.
 */
class PrepareInteractor(
    val prepareSubscriptionUseCase: PrepareSubscriptionUseCase,
    val prepareBillingRetryUseCase: PrepareBillingRetryUseCase,
    val prepareActivatedOfferUseCase: PrepareActivatedOfferUseCase,
    val prepareOfferModifierUseCase: PrepareOfferModifierUseCase,
    val prepareHoldInfoUseCase: PrepareHoldInfoUseCase,
)
