/*
 * Sends AppMetricEvent instances to Yandex AppMetrica, and the constructor activates the SDK,
 * activity tracking and push. post ignores other event types. For a matching event it raises a
 * persisted event counter, then adds time zone, counter, user id and visitor id to the event's own
 * parameters. Events that also implement WithUserSubscriptionParameter get a subscription summary
 * as well. bootstrap asks the SDK for its device ID and passes the result to
 * deviceIDChangeCallback, so that callback should be set before bootstrap runs.
 */
package ru.lorveren.moretv.common.analytics.thot.analyticProviders.appMetrica

import android.app.Application
import com.yandex.metrica.AppMetricaDeviceIDListener
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import com.yandex.metrica.push.YandexMetricaPush
import ru.lorveren.moretv.analytics_api.AnalyticProvider
import ru.lorveren.moretv.analytics_api.events.AnalyticEvent
import ru.lorveren.moretv.analytics_api.events.appMetrica.AppMetricEvent
import ru.lorveren.moretv.analytics_api.events.appMetrica.WithUserSubscriptionParameter
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.utils.DateTimeUtil
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService

class MetricaAnalyticProvider(
    apiKey: String,
    mainAppContext: Application,
    private val appSettingsService: AppSettingsService,
    private val userService: UserService,
    private val purchaseService: PurchaseService
) : AnalyticProvider {

    /**
     * Receives the AppMetrica device ID requested in bootstrap, or null when that request fails;
     * while unset, the result is dropped.
     */
    var deviceIDChangeCallback: ((String?) -> Unit)? = null

    private val prefName = "AppMetricaEventCounter"

    /**
     * Read from settings on every access, with 0 when nothing is stored yet; post is the only
     * place here that writes it.
     */
    private val numOfEvent: Int
        get() = appSettingsService.int(prefName)?.toInt() ?: 0

    init {
        YandexMetrica.activate(
            mainAppContext,
            YandexMetricaConfig
                .newConfigBuilder(apiKey) // Здесь указывается ключ приложения.
                .withCrashReporting(false) // отключаем отчеты о сбоях
                .build() // Создание конфигурации библиотеки.
        )
        YandexMetrica.enableActivityAutoTracking(mainAppContext)
        YandexMetricaPush.init(mainAppContext)
    }


    override fun bootstrap() {
        requestAppMetricaDeviceID()
    }

    private fun requestAppMetricaDeviceID() {

        val listener = object : AppMetricaDeviceIDListener {
            override fun onLoaded(deviceId: String?) {
                // Both outcomes go through the same callback, so listeners tell failure apart from
                // success only by the null value.
                deviceIDChangeCallback?.invoke(deviceId)
            }

            override fun onError(reason: AppMetricaDeviceIDListener.Reason) {
                deviceIDChangeCallback?.invoke(null)
            }
        }

        YandexMetrica.requestAppMetricaDeviceID(listener)
    }

    override fun post(event: AnalyticEvent) {
        if (event is AppMetricEvent) {
            // Stores the counter plus one before the params are built; event_num below reads
            // numOfEvent again instead of reusing this sum.
            appSettingsService.set(numOfEvent + 1, prefName)
            val user = userService.currentUser
            var params = event.metricaParams
                .plus("tz" to DateTimeUtil.timeZone)
                .plus("event_num" to numOfEvent)
                .plus("user_id" to (user?.id ?: -1))
                .plus("visitor_id" to appSettingsService.deviceId)

            // This check is separate from the AppMetricEvent one, so only events that implement
            // both get the user_subscription entry.
            if (event is WithUserSubscriptionParameter) {
                params = params.plus("user_subscription" to purchaseService.generateAnalyticsUserSubscription())
            }
            android.util.Log.d(
                "MORE_ANALYTICS",
                "AppMetrica: ${event::class.java.simpleName}(name:${event.name}, parameters:$params)"
            )
            YandexMetrica.reportEvent(event.name, params)
        }
    }
}
