package ru.lorveren.moretv.common.analytics.appsFlyer

import android.app.Application

import com.appsflyer.AppsFlyerLib

import org.kodein.di.Kodein
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import ru.lorveren.moretv.analytics_api.AnalyticProvider
import ru.lorveren.moretv.analytics_api.events.AnalyticEvent
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

/**
 * Провайдер метрики AppsFlyer.
 *
 * @param afDevKey Ключ разработчика AppsFlyer.
 * @param appContext Контекст приложения. Используется для инициализации AppsFlyer.
 */
class AppsFlyerProvider(
    private val afDevKey: String,
    private val appContext: Application
) : AnalyticProvider, KodeinGlobalAware {

    /**
     * Set after the first setCustomerUserId call initializes AppsFlyer and never reset.
     */
    private var isReady: Boolean = false

    /**
     * Both are no-ops, so posted events are not sent. AppsFlyer starts only in setCustomerUserId.
     */
    override fun bootstrap() {}
    override fun post(event: AnalyticEvent) {}

    /**
     * Установка в AppsFlyer ClientID AppMetrica. При первом вызове инициализирует AppsFlyer.
     *
     * @param customerUserId ClientID AppMetrica.
     */
    fun setCustomerUserId(customerUserId: String?) {
        val map = HashMap<String, Any>()
        // A null id goes into the map as an empty string.
        map["appmetrica_device_id"] = customerUserId ?: ""
        // The first call passes the id only as additional data. The SDK's setCustomerUserId runs
        // from the second call on, and it gets null as is.
        if (!isReady) {
            initAppsFlyer(map)
            isReady = true
        } else {
            AppsFlyerLib.getInstance().setAdditionalData(map)
            AppsFlyerLib.getInstance().setCustomerUserId(customerUserId)
        }
    }

    /**
     * Инициализация AppsFlyer и сохранение AppsFlyer UID в настройках приложения.
     *
     * @param customDataMap Дополнительные данные с ClientID AppMetrica.
     */
    private fun initAppsFlyer(customDataMap: HashMap<String, Any>) {
        // Order: init, then additional data, then start, then read the UID. The UID is saved
        // through AppSettingsService from the global Kodein container.
        val conversionDataListener = ConversionDataListener()
        AppsFlyerLib.getInstance().init(afDevKey, conversionDataListener, appContext)
        AppsFlyerLib.getInstance().setAdditionalData(customDataMap)
        AppsFlyerLib.getInstance().start(appContext)
        val uid = AppsFlyerLib.getInstance().getAppsFlyerUID(appContext)
        Kodein.global.direct.instance<AppSettingsService>().appsflyerId = uid
    }
}
