/*
 * Constant-valued AppMetrica event; its screen and block match GeoErrorReloadClickEvent, and only
 * the name string differs.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events.addos

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class GeoErrorShowEvent : BaseAppMetricaEvent() {
    override val screen: String = "main"
    override val name: String = "geolocation_error"
    override val block: String = "error"
}
