/*
 * Wires up analytics at startup. It pulls shared services from the global Kodein container and
 * initialises Firebase. It then builds the AppsFlyer, AppMetrica, Horus and Google Analytics
 * providers, registers them with the AnalyticService and bootstraps it. setup() needs the
 * container to already hold the Application and every service it resolves. The AppMetrica
 * provider's device-ID callback links AppMetrica to AppsFlyer and to the stored settings.
 */
package ru.lorveren.moretv.analytics

import android.app.Application
import com.google.firebase.FirebaseApp
import org.kodein.di.Kodein
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.conf.global
import ru.lorveren.moretv.BuildConfig
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appsFlyer.AppsFlyerProvider
import ru.lorveren.moretv.common.analytics.horus.provider.HorusProvider
import ru.lorveren.moretv.common.analytics.thot.analyticProviders.appMetrica.MetricaAnalyticProvider
import ru.lorveren.moretv.common.analytics.thot.analyticProviders.googleAnalytics.GoogelAnalyticsProvider
import ru.lorveren.moretv.common.modules.Module
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService

object AnalyticsModule : Module, KodeinGlobalAware {

    override fun setup() {
        val analyticService: AnalyticService = Kodein.global.direct.instance()
        val application: Application = Kodein.global.direct.instance()
        val appSettingsService: AppSettingsService = Kodein.global.direct.instance()
        val purchaseService: PurchaseService = Kodein.global.direct.instance()
        val userService: UserService = Kodein.global.direct.instance()

        // Same Application binding as application above; it serves as the Context for Firebase and
        // for the AppsFlyer and AppMetrica providers.
        val appContext = Kodein.global.direct.instance<Application>()
        FirebaseApp.initializeApp(appContext)
        val appsFlyerProvider = AppsFlyerProvider(BuildConfig.APPSFLYER_KEY, appContext)
        val metricaAnalyticProvider = MetricaAnalyticProvider(
            BuildConfig.APPMETRICA_KEY,
            appContext,
            appSettingsService,
            userService,
            purchaseService
        )
        analyticService.register(appsFlyerProvider, metricaAnalyticProvider)
        // Each reported AppMetrica device ID becomes the AppsFlyer customer user ID and is saved
        // in settings, looking the settings service up again on every call.
        metricaAnalyticProvider.deviceIDChangeCallback = {
            appsFlyerProvider.setCustomerUserId(it)
            Kodein.global.direct.instance<AppSettingsService>().appMetricaDeviceId = it
        }
        analyticService.register(HorusProvider())
        analyticService.register(GoogelAnalyticsProvider(application, userService))
        // Runs only after all providers are registered.
        analyticService.bootstrap()
    }

}
