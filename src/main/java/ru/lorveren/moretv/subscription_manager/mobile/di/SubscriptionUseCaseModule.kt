/*
 * Registers the subscription manager's use cases in a Koin module, so they can be resolved by type
 * through get(). ObserveSubscriptionUseCase and ObserveOfferSettingUseCase are singles: one
 * instance is shared by every consumer. All other use cases are factories, so each resolution
 * builds a fresh object. PurchaseService, PreferencesStorageRepository, Application,
 * SubscriptionModifierInteractor and GetModifierErrorCodeUseCase are not defined here, so the Koin
 * graph must provide them when these definitions are resolved.
 */
package ru.lorveren.moretv.subscription_manager.mobile.di

import android.app.Application
import org.koin.dsl.module
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.GetModifierErrorCodeUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.ChangeAutoRenewSubscriptionUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.ExecuteOfferModifierUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.FetchSettingConfigsUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.GetActivatedOfferScreenInfoUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.GetBillingRetryUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.GetCancelOfferModifierUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.GetCancelProlongationModifierUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.GetHoldBlockScreenInfoUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.GetHoldDialogScreenInfoUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.GetHoldScreenInfoUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.GetModifierErrorTextUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.GetOfferScreenInfoUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.GetSubscriptionScreenInfoUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.GetUpdateAutoRenewErrorCodeUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.GetWinkInfoCancelSubscriptionSettingUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.GetWinkSubscriptionScreenInfoUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.ObserveOfferSettingUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.ObserveSubscriptionUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.PrepareActivatedOfferUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.PrepareBillingRetryUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.PrepareHoldInfoUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.PrepareOfferModifierUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.PrepareSubscriptionUseCase
import ru.lorveren.moretv.subscription_manager.mobile.domain.useCases.UpdateSubscriptionUseCase

/**
 * Definition lambdas run only when a type is requested, so the order of entries in this block does
 * not matter. A missing dependency surfaces only when that definition is resolved, not when the
 * module is loaded.
 */
val subscriptionUseCaseModule = module {
    // Because this is single, PrepareHoldInfoUseCase and any other consumer receive the same
    // observer instance.
    single { ObserveSubscriptionUseCase(get<PurchaseService>()) }
    // A single, so PrepareOfferModifierUseCase gets this shared instance even though it is itself
    // a factory.
    single { ObserveOfferSettingUseCase(get<PreferencesStorageRepository>()) }
    // Screen-info use cases receive the Application context rather than an Activity, so a factory
    // instance does not keep a screen alive.
    factory { GetSubscriptionScreenInfoUseCase(get<Application>()) }
    factory { GetOfferScreenInfoUseCase(get<Application>()) }
    factory { GetActivatedOfferScreenInfoUseCase(get<Application>()) }
    factory { GetBillingRetryUseCase(get<Application>()) }
    // Each resolution also builds a new GetActivatedOfferScreenInfoUseCase, because that
    // dependency is a factory.
    factory { PrepareActivatedOfferUseCase(get<GetActivatedOfferScreenInfoUseCase>(),get<PurchaseService>()) }
    // The offer modifier mixes lifetimes. The setting observer is shared, while the screen-info
    // use case is a new instance on every call.
    factory { PrepareOfferModifierUseCase(get<ObserveOfferSettingUseCase>(),get<GetOfferScreenInfoUseCase>(),get<PurchaseService>(),get<SubscriptionModifierInteractor>()) }
    factory { PrepareSubscriptionUseCase(get<GetSubscriptionScreenInfoUseCase>(),get<PurchaseService>()) }
    factory { PrepareBillingRetryUseCase(get<GetBillingRetryUseCase>(),get<PurchaseService>()) }
    factory { ChangeAutoRenewSubscriptionUseCase(get<PurchaseService>()) }
    factory { ExecuteOfferModifierUseCase(get<SubscriptionModifierInteractor>()) }
    // GetModifierErrorCodeUseCase is resolved from the graph like the other external dependencies,
    // not built here.
    factory { GetModifierErrorTextUseCase(get<Application>(),get<GetModifierErrorCodeUseCase>()) }
    // Has no constructor dependencies, so resolving it never fails on a missing binding.
    factory { GetUpdateAutoRenewErrorCodeUseCase() }
    factory { UpdateSubscriptionUseCase(get<PurchaseService>()) }
    factory { GetCancelOfferModifierUseCase(get<SubscriptionModifierInteractor>()) }
    factory { GetCancelProlongationModifierUseCase(get<SubscriptionModifierInteractor>()) }
    // Reads the same PreferencesStorageRepository binding that ObserveOfferSettingUseCase uses.
    factory { GetWinkInfoCancelSubscriptionSettingUseCase(get<PreferencesStorageRepository>()) }
    factory { GetWinkSubscriptionScreenInfoUseCase() }
    factory { FetchSettingConfigsUseCase() }
    factory { GetHoldBlockScreenInfoUseCase(get<Application>()) }
    factory { GetHoldScreenInfoUseCase(get<Application>(),get<PurchaseService>()) }
    // Each resolution gets the shared ObserveSubscriptionUseCase but its own new
    // GetHoldBlockScreenInfoUseCase.
    factory { PrepareHoldInfoUseCase(get<ObserveSubscriptionUseCase>(), get<GetHoldBlockScreenInfoUseCase>()) }
    // Like GetHoldScreenInfoUseCase, it takes both the Application context and PurchaseService.
    factory { GetHoldDialogScreenInfoUseCase(get<Application>(),get<PurchaseService>()) }

}
