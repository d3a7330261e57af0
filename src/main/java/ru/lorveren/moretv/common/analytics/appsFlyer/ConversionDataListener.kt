/*
 * AppsFlyer conversion listener handed to the SDK's init by AppsFlyerProvider; all four callbacks
 * are empty, so conversion, attribution and failure results are ignored.
 */
package ru.lorveren.moretv.common.analytics.appsFlyer

import com.appsflyer.AppsFlyerConversionListener

/**
 * Слушатель AppsFlyer.
 */
class ConversionDataListener : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
    }

    override fun onConversionDataFail(errorMessage: String?) {
    }

    override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
    }

    override fun onAttributionFailure(errorMessage: String?) {
    }
}
