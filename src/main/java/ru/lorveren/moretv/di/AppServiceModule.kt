/*
 * Registers the app's service singletons in a Koin module, so each interface resolves to one
 * shared object in the container. Some entries wrap a getInstance factory instead of a
 * constructor. Their dependencies, such as Context, AppSettingsService and
 * PreferencesStorageRepository, come from get() lookups in the wider graph. Koin creates singles
 * lazily on first request, so the order of declarations here does not matter.
 */
package ru.lorveren.moretv.di

import android.content.Context
import android.net.ConnectivityManager
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.AnalyticServiceImpl
import ru.lorveren.moretv.common.modules.config.MoreTvConfig
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.authService.AuthServiceImpl
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesNotificationScheduler
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityServiceImpl
import ru.lorveren.moretv.common.services.purchaseservice.refactor.more.CommonSeaBillingService
import ru.lorveren.moretv.common.services.sendpushtokenservice.SendPushTokenService
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.services.userservice.UserServiceImpl
import ru.lorveren.moretv.purchase_api.SeaBillingService
import ru.lorveren.moretv.services.notificationService.SendPushTokenServiceImpl
import ru.lorveren.moretv.user_api.UserService

val appServiceModule = module {
    // singleOf fills each constructor parameter through get(). bind also registers the instance
    // under the interface type, so callers can ask for SendPushTokenService.
    singleOf(::SendPushTokenServiceImpl) { bind<SendPushTokenService>() }
    singleOf(::CommonSeaBillingService){ bind<SeaBillingService>() }
    single<NetworkReachabilityService> {
        // Context must already be defined in the container. The cast assumes the system service
        // returned is a ConnectivityManager.
        val connectivityManager =
            get<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        NetworkReachabilityServiceImpl(connectivityManager, get())
    }
    single<UserService> {
        // Koin infers each get() from the type of its named parameter. Changing a parameter type
        // therefore changes which definition is looked up.
        UserServiceImpl.getInstance(
            authService = get(),
            networkReachabilityService = get(),
            preferencesStorageRepository = get(),
        )
    }
    single<AnalyticService> { AnalyticServiceImpl.getInstance() }
    single<AuthService> { AuthServiceImpl.getInstance(get<AppSettingsService>()) }
    single<MoreTvConfig> { MoreTvConfig.getInstance(get<AppSettingsService>()) }
    // Only preferencesStorageRepository names its type explicitly. The other arguments rely on the
    // same parameter-type inference.
    single<FavoritesNotificationScheduler> {
        FavoritesNotificationScheduler.getInstance(
            context = get(),
            preferencesStorageRepository = get<PreferencesStorageRepository>(),
            moreTvConfig = get(),
            analyticService = get()
        )
    }
}
