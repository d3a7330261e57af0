/*
 * Registers the app's shared services in a Koin module, so that each one is created once and then
 * reused: routers, push-token sending, billing, store purchases, network reachability, user,
 * analytics, auth and playback progress. Entries that use singleOf with bind can be looked up both
 * by their own class and by the bound interface. Entries that use single with a lambda build their
 * instance through get(), which looks up other definitions when the entry is first requested.
 * Because of that, the order of the entries does not matter. A Context definition must exist
 * elsewhere in the Koin graph.
 */
package ru.lorveren.moretv.androidtv.di

import android.content.Context
import android.net.ConnectivityManager
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.AnalyticServiceImpl
import ru.lorveren.moretv.common.modules.player.progress.ProgressService
import ru.lorveren.moretv.common.modules.player.progress.RemoteProgressService
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.authService.AuthServiceImpl
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityServiceImpl
import ru.lorveren.moretv.common.services.purchaseservice.refactor.more.CommonSeaBillingService
import ru.lorveren.moretv.common.services.sendpushtokenservice.SendPushTokenService
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.services.userservice.UserServiceImpl
import ru.lorveren.moretv.common.widgets_new.router.Router
import ru.lorveren.moretv.androidtv.navigation.BoneTvRouterImpl
import ru.lorveren.moretv.androidtv.navigation.TvDeepLinkRouter
import ru.lorveren.moretv.androidtv.navigation.TvRouter
import ru.lorveren.moretv.androidtv.services.SendPushTokenServiceImpl
import ru.lorveren.moretv.services.purchases.GooglePlayPurchaseServiceImpl
import ru.lorveren.moretv.linkingcardtv.data.AospAnalyticsManager
import ru.lorveren.moretv.linkingcardtv.domain.SberAnalyticsManager
import ru.lorveren.moretv.purchase.google_api.GoogleStorePurchaseService
import ru.lorveren.moretv.purchase_api.SeaBillingService
import ru.lorveren.moretv.router_tv.BoneTvRouter
import ru.lorveren.moretv.user_api.UserService

val appServiceModule: Module = module {
    // Only TvDeepLinkRouter itself can be requested, since no interface is bound.
    singleOf(::TvDeepLinkRouter)
    // One TvRouter instance answers requests for both TvRouter and Router.
    singleOf(::TvRouter) { bind<Router>() }
    singleOf(::BoneTvRouterImpl) { bind<BoneTvRouter>() }
    singleOf(::SendPushTokenServiceImpl) { bind<SendPushTokenService>() }
    singleOf(::CommonSeaBillingService) { bind<SeaBillingService>() }
    // The two get() calls take their types from the parameters of getInstance.
    single<GoogleStorePurchaseService> { GooglePlayPurchaseServiceImpl.getInstance(get(), get()) }
    single<NetworkReachabilityService> {
        val connectivityManager = get<Context>().getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        // The same Context supplies the system service and is also passed to the implementation.
        NetworkReachabilityServiceImpl(connectivityManager, get<Context>())
    }

    // AuthService is declared further down; Koin finds it when UserService is first requested, not
    // when the module loads.
    single<UserService> {
        UserServiceImpl.getInstance(
            get<AuthService>(),
            get<NetworkReachabilityService>(),
            get<PreferencesStorageRepository>()
        )
    }
    single<AnalyticService> { AnalyticServiceImpl.getInstance() }

    single<AuthService> { AuthServiceImpl.getInstance(get<AppSettingsService>()) }

    // Requests for AospAnalyticsManager receive the SberAnalyticsManager single.
    singleOf(::SberAnalyticsManager) { bind<AospAnalyticsManager>() }

    singleOf(::RemoteProgressService) { bind<ProgressService>() }

}
