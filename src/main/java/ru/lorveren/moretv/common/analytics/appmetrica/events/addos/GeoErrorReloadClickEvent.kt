/*
 * Parameterless AppMetrica event with constant screen, block and name; it differs from
 * GeoErrorShowEvent only in its name string.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events.addos

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class GeoErrorReloadClickEvent : BaseAppMetricaEvent() {
    override val screen: String = "main"
    override val name: String = "geolocation_reload_error"
    override val block: String = "error"
}
