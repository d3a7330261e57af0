/*
 * Registers with Koin how to build the two offer-screen view models, resolving each constructor
 * dependency from the container by its type. Both are factories, so every lookup builds a new view
 * model and resolves its dependencies again; nothing in this module holds state shared between
 * them.
 */
package ru.lorveren.moretv.subscription.offer.di

import androidx.lifecycle.SavedStateHandle
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.subscription.offer.domain.useCases.DisableAutoRenewSubscriptionUseCase
import ru.lorveren.moretv.subscription.offer.domain.useCases.ExecuteModifierUseCase
import ru.lorveren.moretv.subscription.offer.domain.useCases.FindOfferModifierUseCase
import ru.lorveren.moretv.subscription.offer.domain.useCases.GetErrorTextUseCase
import ru.lorveren.moretv.subscription.offer.domain.useCases.GetScreenInfoUseCase
import ru.lorveren.moretv.subscription.offer.domain.useCases.GetSuccessScreenInfoUseCase
import ru.lorveren.moretv.subscription.offer.presentation.main.OfferBone
import ru.lorveren.moretv.subscription.offer.presentation.main.OfferViewModel
import ru.lorveren.moretv.subscription.offer.presentation.success.OfferSuccessBone
import ru.lorveren.moretv.subscription.offer.presentation.success.OfferSuccessViewModel

/**
 * With createdAtStart = false nothing here is built eagerly at startup; the factories only run
 * when a view model is requested.
 */
public val offerViewModelModule: Module = module(createdAtStart = false) {
  // Resolution needs a SavedStateHandle from the container or the caller's parameters; if none is
  // available, Koin throws at lookup.
  factory<OfferViewModel> {
    OfferViewModel(
      hostBone = get<OfferBone>(),
      analyticService = get<AnalyticService>(),
      disableAutoRenewSubscriptionUseCase = get<DisableAutoRenewSubscriptionUseCase>(),
      executeModifierUseCase = get<ExecuteModifierUseCase>(),
      findOfferModifierUseCase = get<FindOfferModifierUseCase>(),
      getErrorTextUseCase = get<GetErrorTextUseCase>(),
      getScreenInfoUseCase = get<GetScreenInfoUseCase>(),
      getSuccessScreenInfoUseCase = get<GetSuccessScreenInfoUseCase>(),
      savedStateHandle = get<SavedStateHandle>(),
    )
  }
  // Resolves the same success-screen use case type as the main view model, looked up separately
  // for each instance.
  factory<OfferSuccessViewModel> {
    OfferSuccessViewModel(
      hostBone = get<OfferSuccessBone>(),
      getOfferSuccessScreenInfoUseCase = get<GetSuccessScreenInfoUseCase>(),
    )
  }
}
