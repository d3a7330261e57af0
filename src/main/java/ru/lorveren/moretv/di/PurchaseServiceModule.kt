/*
 * Two Koin modules each register an unqualified PurchaseService, so which implementation gets
 * resolved depends on which module is loaded. The Google module also registers a
 * GoogleStorePurchaseService and passes it into PurchaseServiceImpl. The AOSP module builds its
 * service without any store service.
 */
package ru.lorveren.moretv.di

import android.app.Application
import org.koin.dsl.module
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.purchase.google_api.GoogleStorePurchaseService
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.SeaBillingService
import ru.lorveren.moretv.services.purchases.AOSPPurchaseServiceImpl
import ru.lorveren.moretv.services.purchases.GooglePlayPurchaseServiceImpl
import ru.lorveren.moretv.services.purchases.PurchaseServiceImpl
import ru.lorveren.moretv.user_api.UserService

val googlePurchaseServiceModule = module {
    // Built once, on first request; the Application and AnalyticService must already be registered
    // in the container.
    single<GoogleStorePurchaseService> {
        GooglePlayPurchaseServiceImpl.getInstance(
            application = get<Application>(),
            analyticService = get<AnalyticService>()
        )
    }

    // Its storePurchaseService comes from the GoogleStorePurchaseService definition above in this
    // module.
    single<PurchaseService> {
        PurchaseServiceImpl.getInstance(
            application = get<Application>(),
            userService = get<UserService>(),
            seaBillingService = get<SeaBillingService>(),
            storePurchaseService = get<GoogleStorePurchaseService>(),
            preferencesStorageRepository = get<PreferencesStorageRepository>()
        )
    }
}

val aospPurchaseServiceModule = module {
    // Takes the same dependencies as the Google variant, except for the store purchase service.
    single<PurchaseService> {
        AOSPPurchaseServiceImpl.getInstance(
            application = get<Application>(),
            userService = get<UserService>(),
            seaBillingService = get<SeaBillingService>(),
            preferencesStorageRepository = get<PreferencesStorageRepository>()
        )
    }
}
