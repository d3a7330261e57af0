/*
 * AppsFlyer event contract whose generic and AppsFlyer-specific parameter maps both default to
 * empty.
 */
package ru.lorveren.moretv.common.analytics.appsFlyer

import ru.lorveren.thoth.analyticEvents.AnalyticEvent

interface AppsFlyerEvent : AnalyticEvent {
    override val params: Map<String, Any>
        get() = mapOf()
    val appsFlyerParams: Map<String, Any>
        get() = mutableMapOf()
}
