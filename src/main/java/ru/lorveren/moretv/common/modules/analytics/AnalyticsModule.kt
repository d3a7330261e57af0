/*
 * Registers analytics providers with the shared AnalyticService from the global Kodein container
 * and then bootstraps it. Because dependencies are fetched directly, AnalyticService and
 * Application must already be bound in the global container when setup is called. AppsFlyer and
 * Metrica providers are registered together, then HorusProvider, then GoogelAnalyticsProvider, and
 * bootstrap runs last.
 */
package ru.lorveren.moretv.common.modules.analytics

import android.app.Application

import com.elbenia.videomore.R

import org.kodein.di.Kodein
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appsFlyer.AppsFlyerProvider
import ru.lorveren.moretv.common.analytics.horus.provider.HorusProvider
import ru.lorveren.moretv.common.analytics.thot.analyticProviders.appMetrica.MetricaAnalyticProvider
import ru.lorveren.moretv.common.analytics.thot.analyticProviders.googleAnalytics.GoogelAnalyticsProvider
import ru.lorveren.moretv.common.modules.Module
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

object AnalyticsModule : Module, KodeinGlobalAware {

    override fun setup() {
        val analyticService = Kodein.global.direct.instance<AnalyticService>()
        val context = Kodein.global.direct.instance<Application>()
        val application = Kodein.global.direct.instance<Application>()
        val resources = application.resources
        val appsFlayerKey = resources.getString(R.string.apps_flyer_dev_key)
        val appsFlayerProvider = AppsFlyerProvider(appsFlayerKey, application)
        val metricaKey = resources.getString(R.string.app_metrica_key)
        // The three trailing instance() calls are resolved by type inference from the
        // constructor's parameter types.
        val metricaAnalyticsProvider = MetricaAnalyticProvider(metricaKey, application, Kodein.global.direct.instance(), Kodein.global.direct.instance(), Kodein.global.direct.instance())
        analyticService.register(appsFlayerProvider, metricaAnalyticsProvider)
        // Each device id reported by the Metrica provider becomes AppsFlyer's customer user id and
        // is saved in AppSettingsService, which is looked up on every call.
        metricaAnalyticsProvider.deviceIDChangeCallback = {deviceId->

            appsFlayerProvider.setCustomerUserId(deviceId)
            Kodein.global.direct.instance<AppSettingsService>().appMetricaDeviceId = deviceId
        }
        analyticService.register(HorusProvider())
        analyticService.register(GoogelAnalyticsProvider(context, Kodein.global.direct.instance()))
        // bootstrap is called only after all four providers have been registered.
        analyticService.bootstrap()
    }
}
