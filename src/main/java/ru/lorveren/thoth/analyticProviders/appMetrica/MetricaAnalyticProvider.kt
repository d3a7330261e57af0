/*
 * Reports events to Yandex AppMetrica. The constructor activates the SDK with the given key and
 * crash reporting turned off, then enables activity auto-tracking, so creating this provider is
 * what starts the SDK. bootstrap asks the SDK for its device ID and passes the result to
 * deviceIDChangeCallback, or passes null if the request fails. post reports only events that
 * implement AppMetricEvent, and it uses their metrica-specific parameters.
 */
package ru.lorveren.thoth.analyticProviders.appMetrica

import android.app.Application

import com.yandex.metrica.AppMetricaDeviceIDListener
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

import ru.lorveren.thoth.analyticEvents.AnalyticEvent
import ru.lorveren.thoth.analyticEvents.AppMetricEvent
import ru.lorveren.thoth.analyticProviders.AnalyticProvider

class MetricaAnalyticProvider(apiKey: String, mainAppContext: Application): AnalyticProvider {
    /**
     * The callback is read only when the SDK answers; if it is still null then, the device ID is
     * dropped.
     */
    var deviceIDChangeCallback: ((deviceID: String?) -> Unit)? = null

    init {
        val config: YandexMetricaConfig = YandexMetricaConfig.newConfigBuilder(apiKey).withCrashReporting(false)
                .build()
        YandexMetrica.activate(mainAppContext, config)
        YandexMetrica.enableActivityAutoTracking(mainAppContext)
    }

    override fun bootstrap() {
        requestAppMetricaDeviceID()
    }

    private fun requestAppMetricaDeviceID(){
        YandexMetrica.requestAppMetricaDeviceID(object : AppMetricaDeviceIDListener {
            override fun onLoaded(appMetricaDeviceID: String?) {
                deviceIDChangeCallback?.invoke(appMetricaDeviceID)
            }

            override fun onError(reason: AppMetricaDeviceIDListener.Reason) {
                deviceIDChangeCallback?.invoke(null)
            }

        })
    }

    override fun post(event: AnalyticEvent) {
        if(event !is AppMetricEvent) return
        YandexMetrica.reportEvent(event.name,event.metricaParams)
    }
}
