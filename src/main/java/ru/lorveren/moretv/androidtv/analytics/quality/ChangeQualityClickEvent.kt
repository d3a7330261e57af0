/*
 * AppMetrica event for clicking the player settings button, with fixed screen, block, name and
 * value, and the caller's project and track ids; event_type "click" is added to the base
 * parameters.
 */
package ru.lorveren.moretv.androidtv.analytics.quality

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

internal class ChangeQualityClickEvent(
    override val projectId: Int?,
    override val trackId: Int?
) : BaseAppMetricaEvent() {
    override val screen: String = "player"
    override val block: String = "default"
    override val name: String = "button"
    override val eventValue: String = "player_settings"

    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf("event_type" to "click")
    }
}
