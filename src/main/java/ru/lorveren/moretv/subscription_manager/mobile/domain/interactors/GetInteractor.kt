/*
 * Bundles five use-case objects into one holder that a caller receives as a single dependency. The
 * holder only exposes them; the caller invokes each use case directly, and any call order comes
 * from that caller.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.interactors

import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.FetchSettingConfigsUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.GetHoldDialogScreenInfoUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.GetModifierErrorTextUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.GetUpdateAutoRenewErrorCodeUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.ObserveSubscriptionUseCase

/**
 * All five references are public, non-null and fixed at construction, so the set of use cases
 * cannot change after creation.
 */
class GetInteractor(
    val getModifierErrorTextUseCase: GetModifierErrorTextUseCase,
    val getUpdateAutoRenewErrorCodeUseCase: GetUpdateAutoRenewErrorCodeUseCase,
    val getHoldDialogScreenInfoUseCase: GetHoldDialogScreenInfoUseCase,
    val observeSubscriptionUseCase: ObserveSubscriptionUseCase,
    val fetchSettingConfigsUseCase: FetchSettingConfigsUseCase,
)
