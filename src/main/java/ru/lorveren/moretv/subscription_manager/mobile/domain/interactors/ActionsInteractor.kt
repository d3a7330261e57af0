/*
 * Bundles four use-case objects into one constructor-injected holder, so a caller can take them as
 * a single dependency. It has no methods or state of its own and runs nothing itself.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.interactors

import ru.lorveren.moretv.subscription.modifiers.domain.useCases.UpdateCancelSubscriptionModifiersUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.ChangeAutoRenewSubscriptionUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.ExecuteOfferModifierUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.UpdateSubscriptionUseCase

/**
 * Each use case is a public val, set once at construction and never reassigned.
 */
class ActionsInteractor(
    val changeAutoRenewSubscriptionUseCase: ChangeAutoRenewSubscriptionUseCase,
    val executeOfferModifierUseCase: ExecuteOfferModifierUseCase,
    val updateSubscriptionUseCase: UpdateSubscriptionUseCase,
    val updateCancelSubscriptionModifiersUseCase: UpdateCancelSubscriptionModifiersUseCase,
)
